/*
 * Holds a one-byte result read from byte 0 of an 8-byte frame, and writes it back the same way
 * with seven zero bytes after it.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer

class SMsgAVIoctrlSetLedResp(
    val result: Int
) : SMsgAVIoctrlBase() {

    /**
     * Only index 0 is read, so longer input is accepted and its extra bytes are ignored.
     */
    constructor(data: ByteArray) : this(
        ByteBuffer.wrap(data).get(0).toInt()
    )

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE)
        buffer.put(result.toByte())
        (buffer as Buffer).position(0)
        return ByteArray(buffer.remaining()).also {
            buffer.get(it, 0, it.size)
        }
    }

    companion object {
        const val RESERVED_SIZE = 7
        const val ID = 2330
        const val DATA_SIZE = 1 + RESERVED_SIZE
    }
}
