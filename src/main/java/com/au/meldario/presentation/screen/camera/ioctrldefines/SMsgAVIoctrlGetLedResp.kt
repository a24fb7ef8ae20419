/*
 * Wraps one value that travels as byte 0 of an 8-byte body, with the rest zero. Both directions go
 * through a signed byte, so 130 is encoded as -126 and decodes as -126.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetLedResp : SMsgAVIoctrlBase {
    val temperature: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(temperature.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(result: Int) {
        this.temperature = result
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // The indexed get is absolute, so the wrapped buffer's position stays at 0.
        temperature = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2328
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
