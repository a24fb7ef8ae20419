/*
 * Event-list query carrying a channel, a start and end time and three one-byte filters. It
 * converts them to and from a 24-byte big-endian payload laid out as: channel int at 0, start time
 * at 4..11, end time at 12..19, event type at 20, status at 21, location at 22, with byte 23 left
 * zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlListEvent2Req : SMsgAVIoctrlBase {
    companion object {
        const val ID = 798 //0x31E
        const val RESERVED_SIZE = 1
        const val DATA_SIZE = 24
    }

    val channel: Int
    val startTime: STimeDay
    val endTime: STimeDay
    val eventType: Int
    val status: Int
    val location: Int

    override fun getByteArray(): ByteArray {
        val bbuf = ByteBuffer.allocate(DATA_SIZE)
        (bbuf.putInt(channel))
        (bbuf.put(startTime.getByteArray()))
        (bbuf.put(endTime.getByteArray()))
        (bbuf.put(eventType.toByte()))
        (bbuf.put(status.toByte()))
        (bbuf.put(location.toByte()))
        // Rewind so the whole DATA_SIZE buffer, including the untouched final byte, is copied out.
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    /**
     * The times come in as Long values and are wrapped in STimeDay here.
     */
    constructor(
        channel: Int,
        startTime: Long,
        endTime: Long,
        eventType: Int,
        status: Int,
        location: Int
    ) {
        this.channel = channel
        this.startTime = STimeDay(startTime)
        this.endTime = STimeDay(endTime)
        this.eventType = eventType
        this.status = status
        this.location = location
    }

    constructor(data: ByteArray) : super() {
        // Absolute-index reads leave the position alone, so each field comes from its fixed
        // offset; data must hold at least 23 bytes.
        val bbuf = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
        channel = bbuf.getInt(0)
        startTime = STimeDay(data.copyOfRange(4, 12))
        endTime =
            STimeDay(data.copyOfRange(12, 20))
        eventType = bbuf[20].toInt()
        status = bbuf[21].toInt()
        location = bbuf[22].toInt()
    }
}
