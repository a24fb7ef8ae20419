/*
 * Wraps a one-byte result: the secondary constructor reads byte 0, and getByteArray writes it back
 * at offset 0 of 8 zeroed bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlSetVolumeResp(val result: Int) : SMsgAVIoctrlBase() {
    companion object {
        const val ID: Int = 2311

        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE - 1
    }

    /**
     * Sign extension maps bytes 0x80..0xFF to -128..-1; the other bytes are not read.
     */
    constructor(data: ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        byteBuffer.put(result.toByte())
        byteBuffer.position(0)
        val byteData = ByteArray(byteBuffer.remaining())
        byteBuffer[byteData, 0, byteData.size]
        return byteData
    }
}
