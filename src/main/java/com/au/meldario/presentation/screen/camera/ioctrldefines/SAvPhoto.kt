/*
 * Packs a photo entry (time, size, format) into a 24-byte payload and parses one back. The layout
 * puts the time bytes at 0, size as a big-endian long at 8, format as one byte at 16, and leaves
 * the 7 reserved bytes up to 24 zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SAvPhoto : SMsgAVIoctrlBase {

    var stTime //时间*
            : STimeDay
    var size // 文件大小 *(bytes)
            : Long = 0
    var format // 文件类型 *(1=*.png,2=*.jpg 3=*.mp4)
            : Int = 0

    override fun getByteArray(): ByteArray {
            val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
            byteBuffer.put(stTime.getByteArray())
            byteBuffer.putLong(size)
            // Only the low byte of format is written; the constructor sign-extends it, so 200
            // reads back as -56.
            byteBuffer.put(format.toByte())

            //复位上标
            byteBuffer.position(0)

            // 处理刚才写入的
            val byteTemp = ByteArray(byteBuffer.remaining())
            byteBuffer[byteTemp, 0, byteTemp.size]

            return byteTemp
        }
    @JvmOverloads
    constructor(param: ByteArray) {
        val bb = ByteBuffer.wrap(param)

        //init time day
        var timeBytes = ByteArray(8)
        bb[timeBytes, 0, timeBytes.size]
        stTime = STimeDay(timeBytes)
        // This read and the next are absolute, so param needs at least 17 bytes or they throw.
        size = bb.getLong(8)
        format = bb[8 + java.lang.Long.SIZE / 8].toInt()
    }

    constructor(stTime: STimeDay, size: Long, format: Int) {
        this.stTime = stTime
        this.size = size
        this.format = format
    }

    companion object {
        const val DATA_SIZE = 24
        const val RESERVED_SIZE: Int = 7
    }
}
