/*
 * Packs a channel number and an STimeDay into a 16-byte request. The channel is a 4-byte int at
 * offset 0, the time bytes follow from offset 4, and any unused tail stays zero. Decoding reverses
 * this layout.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetPhotoReq : SMsgAVIoctrlBase {
    val channel: Int
    val stTimeDay: STimeDay

    override fun getByteArray(): ByteArray {
        // No byte order is set, so ByteBuffer's default big-endian order applies; channel 1 is
        // written as 00 00 00 01.
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.putInt(channel)
        // If STimeDay's bytes run past offset 15, this put throws BufferOverflowException.
        bb.put(stTimeDay.getByteArray())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(channel: Int, time: STimeDay) {
        this.channel = channel
        this.stTimeDay = time
    }

    constructor(byteArray: ByteArray) {
        val bb = ByteBuffer.wrap(byteArray)
        channel = bb.getInt(0)
        // getInt(0) does not move the position, so it has to be moved to 4 before the time bytes
        // are read.
        bb.position(4)
        // Decoding reads the time from offsets 4 to 11 and ignores bytes 12 to 15.
        val timeBytes = ByteArray(8)
        bb.get(timeBytes, 0, 8)
        stTimeDay = STimeDay(timeBytes)
    }

    companion object {
        const val ID = 2386
        const val DATA_SIZE = 16
        const val RESERVED_SIZE = 4
    }
}
