/*
 * Holds a one-byte location for request 0x0312, taken from byte 0 of incoming data or given
 * directly; getByteArray writes it into byte 0 of an 8-byte array and leaves the rest zero.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlGetRecordModeReq : SMsgAVIoctrlBase {

    val location: Int

    constructor(location: Int) {
        this.location = location
    }

    constructor(data: ByteArray) {
        location = ByteBuffer.wrap(data).get(0).toInt()
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(RESERVED_SIZE)
        // toByte keeps only the low 8 bits, so a location of 300 is sent as 44.
        byteBuffer.put(location.toByte())

        byteBuffer.position(0)
        val remaining = byteBuffer.remaining()
        val buf = ByteArray(remaining)
        byteBuffer.get(buf, 0, remaining)
        return buf
    }

    companion object {
        const val ID = 0x0312
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = DATA_SIZE
    }

}
