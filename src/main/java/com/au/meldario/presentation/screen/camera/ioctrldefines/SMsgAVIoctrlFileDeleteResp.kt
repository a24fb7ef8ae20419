/*
 * Carries a single result int for the delete request: it is written little-endian into a 12-byte
 * buffer and read back from offset 0.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlFileDeleteResp : SMsgAVIoctrlBase{

    val result :Int

    @JvmOverloads
    constructor(result: Int) {
        this.result = result
    }

    override fun getByteArray(): ByteArray {
        // Allocates 12 bytes (8 + 4). result goes at offset 0 in little-endian
        // order, and the rest stays zero.
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE + RESERVED_SIZE).order(ByteOrder.LITTLE_ENDIAN)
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
        // Only the first 4 bytes matter here, so a 12-byte payload from getByteArray reads back
        // the same result.
        result = byteBuffer.getInt(0)
    }

    companion object{
        /**
         * Matches Defines.IOTYPE_USER_IPCAM_FILEDEL_RESP.
         */
        const val ID = 0x0971
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 4
    }
}
