/*
 * Holds one location value and converts it to and from an 8-byte payload: the value sits in byte 0
 * and the other seven bytes are zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetVideoLocationResp : SMsgAVIoctrlBase {
    companion object {
        const val ID = 2313 //0x909
        const val RESERVED_SIZE = 7
        const val DATA_SIZE = 8
    }

    val location: Int


    override fun getByteArray(): ByteArray {
        val bbuf = ByteBuffer.allocate(DATA_SIZE)
        // Truncated to one byte, so values outside -128..255 lose their high bits.
        bbuf.put(location.toByte())
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data)
        // Sign-extended read: 0xFF comes back as -1, not 255.
        location = buffer[0].toInt()
    }

    constructor(location: Int) {
        this.location = location
    }
}
