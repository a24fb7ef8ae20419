/*
 * Sends a location as byte 0 of an 8-byte frame whose other seven bytes stay zero, and the
 * byte-array constructor reads it back from byte 0.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer

class SMsgAVIoctrlSetFileLocationReq(
    val location: Int
) : SMsgAVIoctrlBase() {

    constructor(data: ByteArray) : this(
        ByteBuffer.wrap(data).get(0).toInt()
    )

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE)
        // Only the low 8 bits survive, so location 256 is sent as 0.
        buffer.put(location.toByte())
        (buffer as Buffer).position(0)
        return ByteArray(buffer.remaining()).also {
            buffer.get(it, 0, it.size)
        }
    }

    companion object {
        const val RESERVED_SIZE = 7
        const val ID = 2325
        const val DATA_SIZE = 1 + RESERVED_SIZE
    }
}
