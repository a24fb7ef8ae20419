/*
 * Serializes and parses the 72-byte little-endian download request: an action int at 0, a
 * NUL-padded name in the 64 bytes from 4, a destination byte at 68, then 3 zero reserved bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlDownloadFilesReq : SMsgAVIoctrlBase {

    val action:Int
    val name:String
    @JvmOverloads
    constructor(action: Int, name: String, destination: Int) {
        this.action = action
        this.name = name
        this.destination = destination
    }
    val destination:Int

    constructor(param: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(param).order(ByteOrder.LITTLE_ENDIAN)

        action = byteBuffer.getInt(0)
        // 图片存储位置(1字节)
         destination = byteBuffer[68].toInt()

        //file path
        val byteTemp = ByteArray(64)
        // Integer.SIZE / 8 is 4, which skips the action int; param needs at least 68 bytes here
        // and 69 for the read at index 68.
        byteBuffer.position(java.lang.Integer.SIZE / 8)
        byteBuffer[byteTemp, 0, byteTemp.size]

        name = byteToString(ByteBuffer.wrap(byteTemp).array())
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)

        byteBuffer.putInt(action)
        val listFileName = ByteArray(64)
        var i = 0
        // The name is encoded as UTF-8 and copied from index 0; more than 64 encoded bytes throws,
        // and exactly 64 leaves no terminating zero.
        name.toByteArray().forEach {
            listFileName.set(i,it)
            i++
        }
        byteBuffer.put(listFileName)
        byteBuffer.put(destination.toByte())


        //复位上标
        byteBuffer.position(0)

        // 处理刚才写入的
        val byteTemp = ByteArray(byteBuffer.remaining())
        byteBuffer[byteTemp, 0, byteTemp.size]
        return byteTemp
    }

    private fun byteToString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (aByte in bytes) {
            if (aByte.toInt() == 0x00) {
                break
            }
            // Each byte becomes one char, so only ASCII names decode back unchanged; the scan
            // stops at the first zero or after 64 bytes.
            stringBuilder.append(aByte.toInt().toChar())
        }
        return stringBuilder.toString()
    }

    companion object {
        const val ID = 0x968 // 下载文件
        const val DATA_SIZE = 72 // data size
        const val RESERVED_SIZE = 3 // 保留字节
    }
}
