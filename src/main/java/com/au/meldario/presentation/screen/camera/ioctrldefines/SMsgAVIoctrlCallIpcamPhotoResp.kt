/*
 * Carries a single result code as byte 0 of an 8-byte payload, with the other 7 bytes reserved and
 * zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlCallIpcamPhotoResp : SMsgAVIoctrlBase {

    val result //0: 成功*    1:失败
            : Int

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        // Only the low byte of result is written.
        byteBuffer.put(result.toByte())

        //复位上标
        byteBuffer.position(0)

        // 处理刚才写入的
        val byteTemp = ByteArray(byteBuffer.remaining())
        byteBuffer[byteTemp, 0, byteTemp.size]

        return byteTemp
    }
    @JvmOverloads
    constructor(param: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(param)
        // The byte is sign-extended, so result round-trips only for -128..127; 255 would come back
        // as -1.
        result = byteBuffer[0].toInt()
    }

    constructor(resultIn: Int) {
        result = resultIn
    }

    companion object {
        const val ID = 0x931
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
