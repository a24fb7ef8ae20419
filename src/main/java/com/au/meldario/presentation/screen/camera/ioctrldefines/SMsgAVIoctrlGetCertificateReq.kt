/*
 * Carries a one-byte type in an 8-byte request body, with bytes 1 to 7 left zero. The byte-array
 * constructor reads the type back from byte 0 alone.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlGetCertificateReq : SMsgAVIoctrlBase {
    val type: Byte

    override fun getByteArray(): ByteArray {
        // Little-endian order does not change a single byte, so the layout is the same as it would
        // be without it.
        val bb = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        bb.put(type)

        // Rewinding to 0 makes remaining() cover the whole buffer, so the copy is always DATA_SIZE
        // bytes, not just the one byte that was written.
        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(type: Byte) {
        this.type = type
    }

    constructor(byteArray: ByteArray) {
        val bb = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN)
        // The absolute get(0) ignores the buffer position, and it throws if the input array is
        // empty.
        this.type = bb.get(0)
    }

    private fun byteToString(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            if (b.equals(0.toByte())) {
                break
            }
            result.append(b.toInt().toChar())
        }
        return result.toString()
    }

    companion object {
        const val ID = 2341
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
