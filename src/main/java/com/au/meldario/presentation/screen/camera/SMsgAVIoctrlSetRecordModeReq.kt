/*
 * Builds an 8-byte request body whose byte 0 is channel and byte 1 is location. The byte-array
 * constructor fills location from byte 0.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlSetRecordModeReq(val location : Int) : SMsgAVIoctrlBase() {
    constructor(data : ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    /**
     * Only readable from outside, and nothing in this class assigns it, so byte 0 is written as 0.
     */
    var channel = 0
        private set

    override fun getByteArray(): ByteArray {

        val buf = ByteBuffer.allocate(DATA_SIZE)

        buf.put(channel.toByte())
        // Only the low 8 bits are kept; a location of 257 is written as 1.
        buf.put(location.toByte())
        buf.position(0)

        val dest = ByteArray(buf.remaining())
        buf.get(dest, 0, dest.size)
        return dest
    }

    companion object {
        const val ID = 256 * 3 + 16
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 8
    }
}
