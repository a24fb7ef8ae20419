/*
 * Wraps a one-byte result in a fixed 8-byte frame, decoded from byte 0 and encoded as that byte
 * followed by zeros.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer

class SMsgAVIoctrlSetPhotoLocationResp(
    val result: Int
) : SMsgAVIoctrlBase() {

    constructor(data: ByteArray) : this(
        ByteBuffer.wrap(data).get(0).toInt()
    )

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE)
        // Values outside -128 to 127 wrap, so 128 is sent as 0x80 and decodes as -128.
        buffer.put(result.toByte())
        (buffer as Buffer).position(0)
        return ByteArray(buffer.remaining()).also {
            buffer.get(it, 0, it.size)
        }
    }

    companion object {
        const val RESERVED_SIZE = 8
        const val ID = 2326
        const val DATA_SIZE = 8
    }
}
