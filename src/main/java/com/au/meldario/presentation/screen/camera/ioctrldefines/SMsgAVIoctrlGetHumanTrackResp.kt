/*
 * Holds one result value sent as byte 0 of an 8-byte body, with bytes 1 to 7 zero. Decoding
 * sign-extends byte 0, so a value of 255 comes back as -1.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetHumanTrackResp : SMsgAVIoctrlBase {
    val result: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(result.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(result: Int) {
        this.result = result
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // Only byte 0 is read; anything in the trailing seven bytes is ignored.
        result = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2405
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
