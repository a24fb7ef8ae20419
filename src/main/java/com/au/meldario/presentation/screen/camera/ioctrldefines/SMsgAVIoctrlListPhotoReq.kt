/*
 * Photo-list query holding a channel and a start and end time. It writes them big-endian as the
 * channel int followed by the two times' bytes into a DATA_SIZE buffer. The array constructor
 * reads the same layout back from fixed offsets 0, 4 and 12.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlListPhotoReq : SMsgAVIoctrlBase {
    companion object {
        const val ID = 2384 //0x950
        const val RESERVED_SIZE = 4
        const val DATA_SIZE = 24
    }

    val channel: Int
    val startTime: STimeDay
    val endTime: STimeDay


    override fun getByteArray(): ByteArray {
        val bbuf = ByteBuffer.allocate(DATA_SIZE)
        (bbuf.putInt(channel))
        (bbuf.put(startTime.getByteArray()))
        (bbuf.put(endTime.getByteArray()))
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data)
        channel = buffer.getInt(0)
        // The explicit position calls make each 8-byte read independent of the one before it, even
        // though the relative gets advance the position.
        buffer.position(4)
        val byteArrayStartTime = ByteArray(8)
        buffer[byteArrayStartTime, 0, 8]
        startTime = STimeDay(byteArrayStartTime)
        buffer.position(12)
        val byteArrayEndTime = ByteArray(8)
        buffer[byteArrayEndTime, 0, 8]
        endTime = STimeDay(byteArrayEndTime)
    }

    /**
     * Both times are stored by reference as given.
     */
    constructor(channel: Int, startTime: STimeDay, endTime: STimeDay) : super() {
        this.channel = channel
        this.startTime = startTime
        this.endTime = endTime
    }
}
