/*
 * Holds one signed temperature value, built from a received payload or given directly, and
 * serializes it as an 8-byte block with the value in the first byte and zeros after it.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetTemperatureResp : SMsgAVIoctrlBase {
    companion object {
        const val ID = 2401 //0x961
        const val RESERVED_SIZE = 7
        const val DATA_SIZE = 8
    }

    val temperature: Int

    override fun getByteArray(): ByteArray {
        val bbuf = ByteBuffer.allocate(DATA_SIZE)
        // Only the low 8 bits are kept, so 300 is written as 44.
        bbuf.put(temperature.toByte())
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data)
        // The byte is sign-extended, so 0xF6 reads back as -10.
        temperature = buffer[0].toInt()
    }

    constructor(temperature: Int) {
        this.temperature = temperature
    }
}
