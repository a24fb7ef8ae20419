/*
 * Holds a result that is decoded as a 4-byte little-endian Int but encoded as a single byte inside
 * an 8-byte body.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlSetRecordModeResp(val result : Int) : SMsgAVIoctrlBase() {
    /**
     * Reads bytes 0–3 as a little-endian Int. Fewer than 4 bytes throws.
     */
    constructor(data : ByteArray) : this(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(0)) {
    }

    override fun getByteArray(): ByteArray {

        val buf = ByteBuffer.allocate(DATA_SIZE)

        // Only the low byte of result is written. A result of 0x0102 becomes byte 0x02 with the
        // other seven bytes zero, and decoding that gives 2.
        buf.put(result.toByte())
        buf.position(0)

        val dest = ByteArray(buf.remaining())
        buf.get(dest, 0, dest.size)
        return dest
    }

    companion object {
        const val ID = 256 * 3 + 17
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 4
    }
}
