/*
 * Encodes and decodes a single-byte setting as an 8-byte message body. The value goes in byte 0
 * and bytes 1 to 7 stay zero. Decoding reads only byte 0, so 200 is sent as the byte -56 and comes
 * back as -56.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetAutoDeleteResp : SMsgAVIoctrlBase {
    val auto: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(auto.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(auto: Int) {
        this.auto = auto
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        auto = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2328
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
