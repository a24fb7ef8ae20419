/*
 * Carries a size, format and result in a 16-byte body. Size is an 8-byte big-endian long at offset
 * 0, format is byte 8, result is byte 9, and bytes 10 to 15 stay zero. The byte-array constructor
 * reads the same offsets back.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetPhotoResp : SMsgAVIoctrlBase {
    val size: Long
    val format: Int
    val result: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.putLong(size)
        // The relative puts fill the body in order, so swapping the size, format and result lines
        // would change the layout.
        bb.put(format.toByte())
        bb.put(result.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(size: Long, format: Int, result: Int) {
        this.size = size
        this.format = format
        this.result = result
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // Absolute reads leave the buffer position alone, so these three reads can come in any
        // order; input shorter than 10 bytes throws.
        size = byteBuffer.getLong(0)
        format = byteBuffer[8].toInt()
        result = byteBuffer[9].toInt()
    }

    companion object {
        const val ID = 2387
        const val DATA_SIZE = 16
        const val RESERVED_SIZE = 6
    }
}
