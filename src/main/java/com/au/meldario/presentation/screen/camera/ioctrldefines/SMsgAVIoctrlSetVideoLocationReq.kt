/*
 * Encodes a location as the single meaningful byte of an 8-byte message and decodes it from the
 * first byte of incoming data.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlSetVideoLocationReq(val location: Int) : SMsgAVIoctrlBase() {
    companion object {
        const val ID: Int = 2320

        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE - 1
    }

    /**
     * Reads byte 0 only; extra bytes are ignored and an empty array throws.
     */
    constructor(daya: ByteArray) : this(ByteBuffer.wrap(daya).get(0).toInt())


    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        byteBuffer.put(location.toByte())
        byteBuffer.position(0)
        val byteData = ByteArray(byteBuffer.remaining())
        byteBuffer[byteData, 0, byteData.size]
        return byteData
    }

}
