/*
 * Represents one page of photo records: a 12-byte big-endian header (channel, total, index, end
 * flag, count, pad byte) followed by 24-byte SAvPhoto entries. Serializing sizes the buffer from
 * stPhoto. Parsing works out how many entries there are from the array length, not from the count
 * byte, so count and stPhoto.size can differ in either direction.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlListPhotoResp : SMsgAVIoctrlBase {
    companion object {
        const val ID = 2385 //0x951
        const val PHOTO_START_BYTE = 12
        /**
         * The header plus exactly one photo entry.
         */
        const val DATA_SIZE = 24 + PHOTO_START_BYTE
    }

    val stPhoto: ArrayList<SAvPhoto> = ArrayList()

    val channel: Int
    val total: Int
    val index: Int
    val endflag: Int
    val count: Int


    override fun getByteArray(): ByteArray {
        // each photo entry is 24 bytes
        val extra_photo_size = 24 * stPhoto.size
        // Two photos need 12 + 48 = 60 bytes.
        val bbuf = ByteBuffer.allocate(PHOTO_START_BYTE + extra_photo_size)
        (bbuf.putInt(channel))
        (bbuf.putInt(total))
        (bbuf.put(index.toByte()))
        (bbuf.put(endflag.toByte()))
        (bbuf.put(count.toByte()))
        (bbuf.put(0.toByte()))
        for (photo in stPhoto) {
            bbuf.put(photo.getByteArray())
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
        endflag: Int,
        count: Int,
        photoList: ArrayList<SAvPhoto>
    ) : super() {
        this.channel = channel
        this.total = total
        this.index = index
        this.endflag = endflag
        this.count = count
        // The caller's entries are copied into the fixed stPhoto list.
        stPhoto.clear()
        stPhoto.addAll(photoList)
    }

    constructor(data: ByteArray) : super() {
        val bbuf = ByteBuffer.wrap(data)
        channel = bbuf.getInt(0)
        total = bbuf.getInt(4)
        index = bbuf[8].toInt()
        endflag = bbuf[9].toInt()
        count = bbuf[10].toInt()
        // Trailing bytes short of a full entry are dropped: a 62-byte array gives (62 - 12) / 24 =
        // 2 photos.
        val extra_photo_size = data.size - PHOTO_START_BYTE
        if (extra_photo_size >= 24) {
            val photo_count = extra_photo_size / 24
            bbuf.position(PHOTO_START_BYTE)
            for (i in 0 until photo_count) {
                val byteArrayPhoto = ByteArray(24)
                bbuf[byteArrayPhoto, 0, 24]
                val photo = SAvPhoto(byteArrayPhoto)
                stPhoto.add(photo)
            }
        }
    }
}
