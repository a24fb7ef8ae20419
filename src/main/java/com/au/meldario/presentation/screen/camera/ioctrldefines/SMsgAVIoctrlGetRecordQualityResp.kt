/*
 * Holds a quality value sent as byte 0 of an 8-byte body, with the other seven bytes zero. The
 * value is narrowed to a signed byte, so 256 is sent as 0 and decodes as 0.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetRecordQualityResp : SMsgAVIoctrlBase {
    val quality: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(quality.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(quality: Int) {
        this.quality = quality
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // Only byte 0 is read, so a longer input carries no more quality information.
        this.quality = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2305
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
