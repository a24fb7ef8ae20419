/*
 * Writes location into byte 0 of an 8-byte frame and leaves bytes 1 to 7 zero; decoding reads byte
 * 0. Here DATA_SIZE is set directly to 8.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer

class SMsgAVIoctrlSetPhotoLocationReq(
    val location: Int
) : SMsgAVIoctrlBase() {

    constructor(data: ByteArray) : this(
        ByteBuffer.wrap(data).get(0).toInt()
    )

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE)
        // Location 3, for example, encodes as 03 followed by seven 00 bytes.
        buffer.put(location.toByte())
        (buffer as Buffer).position(0)
        return ByteArray(buffer.remaining()).also {
            buffer.get(it, 0, it.size)
        }
    }

    companion object {
        const val RESERVED_SIZE = 8
        const val ID = 2325
        const val DATA_SIZE = 8
    }
}
