/*
 * Builds an 8-byte request carrying volume in its first byte and can recreate the request from
 * those bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlSetVolumeReq(val volume: Int) : SMsgAVIoctrlBase() {
    companion object {
        const val ID: Int = 2310

        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE - 1
    }

    constructor(data: ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        // toByte keeps the low 8 bits, so a round trip preserves only values in -128..127.
        byteBuffer.put(volume.toByte())
        byteBuffer.position(0)
        val byteData = ByteArray(byteBuffer.remaining())
        byteBuffer[byteData, 0, byteData.size]
        return byteData
    }
}
