/*
 * Carries the minimum, maximum and current volume in the first three payload bytes, in that order,
 * with the other five bytes of the 8-byte block left zero. One constructor parses a received array
 * and the other takes the three values directly.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetVolumeResp : SMsgAVIoctrlBase {
    companion object {
        const val ID = 2309 //0x905
        const val RESERVED_SIZE = 5
        const val DATA_SIZE = 8
    }

    val volumeMin: Int
    val volumeMax: Int
    val volumeCurrent: Int

    override fun getByteArray(): ByteArray {
        val bbuf = ByteBuffer.allocate(DATA_SIZE)
        // Each value is cut to its low byte, so anything above 255 wraps.
        bbuf.put(volumeMin.toByte())
        bbuf.put(volumeMax.toByte())
        bbuf.put(volumeCurrent.toByte())
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    /**
     * Needs at least three bytes; each one is sign-extended, so 0xC8 reads as -56.
     */
    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data)
        volumeMin = buffer[0].toInt()
        volumeMax = buffer[1].toInt()
        volumeCurrent = buffer[2].toInt()
    }

    constructor(volumeMin: Int, volumeMax: Int, volumeCurrent: Int) {
        this.volumeMin = volumeMin
        this.volumeMax = volumeMax
        this.volumeCurrent = volumeCurrent
    }
}
