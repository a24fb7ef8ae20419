/*
 * Same layout and ID (0x931) as SMsgAVIoctrlCallIpcamPhotoResp: a result code in byte 0 of 8
 * bytes, with the rest zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlCallIpcamRecordResp: SMsgAVIoctrlBase {

    val result :Int

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        // This is truncated to its low byte, so the value must fit -128..127 to survive a round
        // trip.
        byteBuffer.put(result.toByte())

        //复位上标
        byteBuffer.position(0)

        // 处理刚才写入的
        val byteTemp = ByteArray(byteBuffer.remaining())
        byteBuffer[byteTemp,0, byteTemp.size]

        return byteTemp
    }
    @JvmOverloads
    constructor(param: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(param)
        // param must not be empty, or this read throws.
        result = byteBuffer[0].toInt()
    }

    constructor(resultIn: Int) {
        result = resultIn
    }


    companion object{
        const val ID = 0x931
        const val DATA_SIZE = 8
        const val RESERVED_SIZE =7
    }

}
