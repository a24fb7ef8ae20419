/*
 * Holds a location code sent as byte 0 of an 8-byte body, with the other seven bytes zero. Only
 * the low eight bits survive, so a location of 258 is sent as 2.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetFileLocationResp : SMsgAVIoctrlBase {
    val location: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(location.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(result: Int) {
        this.location = result
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // Reading byte 0 of an empty array throws IndexOutOfBoundsException.
        location = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2323
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
