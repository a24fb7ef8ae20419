/*
 * Holds the one-byte result of a 0x913 response, taken from byte 0 of the data or given directly,
 * and encodes it back into an 8-byte array.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlGetPhotoLocationResp : SMsgAVIoctrlBase {

    val result: Int


    constructor(result: Int) {
        this.result = result
    }

    constructor(data: ByteArray) {
        result = ByteBuffer.wrap(data).get(0).toInt()
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        byteBuffer.put(result.toByte())

        // Rewinds to the start so the copy takes all 8 bytes, including the result; without this
        // only the 7 bytes after it would be read.
        byteBuffer.position(0)
        val remaining = byteBuffer.remaining()
        val buf = ByteArray(remaining)
        byteBuffer.get(buf, 0, remaining)
        return buf
    }

    companion object {
        const val ID = 0x913
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }

}
