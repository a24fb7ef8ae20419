/*
 * Serializes and parses the 12-byte little-endian download response, three ints with no reserved
 * bytes: channel at 0, fileSize at 4 and result at 8. Both directions use the same offsets, so a
 * value read back equals the one written.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlDownloadFilesResp : SMsgAVIoctrlBase {

    val channel:Int
    val fileSize :Int
    val result :Int

    @JvmOverloads
    constructor(channel: Int, fileSize: Int, result: Int) {
        this.channel = channel
        this.fileSize = fileSize
        this.result = result
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.putInt(channel)
        byteBuffer.putInt(fileSize)
        byteBuffer.putInt(result)

        //复位上标
        byteBuffer.position(0)

        // 处理刚才写入的
        val byteTemp = ByteArray(byteBuffer.remaining())
        byteBuffer[byteTemp, 0, byteTemp.size]
        return byteTemp
    }

    constructor(param: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(param).order(ByteOrder.LITTLE_ENDIAN)

         channel = byteBuffer.getInt(0)
        // The offsets are 4 and 8 because Integer.SIZE / 8 is 4; param needs at least 12 bytes or
        // getInt throws.
        fileSize = byteBuffer.getInt(java.lang.Integer.SIZE / 8)
        result = byteBuffer.getInt(2 * java.lang.Integer.SIZE / 8)
    }
    companion object {

        const val ID = 0x969 // 下载文件
        const val DATA_SIZE = 12 // data size
        const val RESERVED_SIZE = 0 // 保留字节
    }
}
