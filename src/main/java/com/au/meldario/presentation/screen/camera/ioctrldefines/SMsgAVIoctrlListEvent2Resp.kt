/*
 * Represents one page of an event list in little-endian form: a 12-byte header (channel int, total
 * int, then index, end and count bytes and one pad byte) followed by a 12-byte entry per event.
 * getByteArray sizes its buffer from the events list, while the array constructor lets the count
 * byte decide how many entries to read. EventInfo holds one entry's time, type and status.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlListEvent2Resp : SMsgAVIoctrlBase {
    companion object {
        const val ID = 793 //0x319
        const val RESERVED_SIZE = 1
        private const val BASE_SIZE = 12
    }

    /**
     * The list constructor copies the caller's list into this one, so later changes to the
     * caller's list are not seen here.
     */
    val events: ArrayList<EventInfo> = ArrayList()
    var channel: Int = 0
    var total: Int = 0
    var index: Int = 0
    var end: Int = 0
    var count: Int = 0


    override fun getByteArray(): ByteArray {
        // each event entry: 8-byte time, type, status, 2 padding bytes
        val extraeventbytecount = 12 * events.size
        // The header's count byte comes from the count field, not from events.size, so keep the
        // two equal; 3 events give 12 + 36 = 48 bytes.
        val bbuf =
            ByteBuffer.allocate(12 + extraeventbytecount).order(ByteOrder.LITTLE_ENDIAN)
        (bbuf.putInt(channel))
        (bbuf.putInt(total))
        (bbuf.put(index.toByte()))
        (bbuf.put(end.toByte()))
        (bbuf.put(count.toByte()))
        (bbuf.put(0.toByte()))
        for (info in events) {
            val byteArrayEventTime = info.eventTime.getByteArray()
            val byteEventType = info.eventType.toByte()
            val byteStatus = info.status.toByte()
            bbuf.put(byteArrayEventTime)
            bbuf.put(byteEventType)
            bbuf.put(byteStatus)
            bbuf.put(0.toByte())
            bbuf.put(0.toByte())
        }
        bbuf.position(0)
        val buf = ByteArray(bbuf.remaining())
        bbuf.get(buf, 0, buf.size)
        return buf
    }

    constructor(
        channel: Int,
        total: Int,
        index: Int,
        end: Int,
        count: Int,
        events: ArrayList<EventInfo>
    ) {
        this.channel = channel
        this.total = total
        this.index = index
        this.end = end
        this.count = count
        this.events.clear()
        this.events.addAll(events)
    }

    constructor(data: ByteArray) : super() {
        // Arrays shorter than 12 bytes leave every field at 0 and events empty.
        if (data.size >= BASE_SIZE) {
            val bbuf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            channel = bbuf.getInt(0)
            total = bbuf.getInt(4)
            index = bbuf[8].toInt()
            end = bbuf[9].toInt()
            count = bbuf[10].toInt()
            // count is a sign-extended byte, so values 0x80 and above read as negative and no
            // entries are parsed.
            if (count > 0) {
                for (i in 0 until count) {
                    val dataTime = ByteArray(8)
                    // Entry i starts at 12 + 12*i, with BASE_SIZE reused as the entry stride. For
                    // i = 1 the time is bytes 24..31, the type is byte 32 and the status is byte
                    // 33. data must cover 12 + 12*count bytes or the copy throws.
                    System.arraycopy(data, BASE_SIZE + i * BASE_SIZE, dataTime, 0, 8)
                    val eventTime = STimeDay(dataTime)
                    val eventType =
                        data[BASE_SIZE + 8 + i * BASE_SIZE].toInt()
                    val status = bbuf[BASE_SIZE + 9 + i * BASE_SIZE].toInt()
                    events.add(EventInfo(eventTime, eventType, status))
                }
            }
        }
    }

    class EventInfo {
        val eventTime: STimeDay
        val eventType: Int
        val status: Int

        constructor(eventTime: STimeDay, eventType: Int, status: Int) {
            this.eventTime = eventTime
            this.eventType = eventType
            this.status = status
        }
    }
}
