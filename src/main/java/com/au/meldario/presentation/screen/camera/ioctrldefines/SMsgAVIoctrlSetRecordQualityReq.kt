/*
 * Packs quality into an 8-byte message, low byte first and seven zero bytes after, and parses it
 * back from the first received byte.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlSetRecordQualityReq(val quality: Int) : SMsgAVIoctrlBase() {

    companion object {
        const val ID: Int = 2306
        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE - 1
    }

    constructor(data: ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        byteBuffer.put(quality.toByte())
        // Rewinding lets remaining() cover all 8 bytes; quality 300 is truncated to byte 44.
        byteBuffer.position(0)
        val byteData = ByteArray(byteBuffer.remaining())
        byteBuffer[byteData, 0, byteData.size]
        return byteData
    }
}
