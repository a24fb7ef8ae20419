/*
 * Encodes an on flag and exactly ten rows into a 26-byte little-endian request, rebuilt on each
 * read of byteData.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 *Motion grid
 * */
class SMsgAVIotypeUserIpcamSetDetectiongridReq(val isOn: Boolean, val row: IntArray) {

    companion object {
        const val ID = 2349

        private const val DATA_SIZE = 26
    }

    val byteData: ByteArray
        get() {
            if (row.size != 10) {
                throw IllegalArgumentException()
            }
            val on = if (isOn) 1 else 0
            val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
                .order(ByteOrder.LITTLE_ENDIAN)
            byteBuffer.put(on.toByte())
            byteBuffer.put(0.toByte()) // reserved
            for (i in row) {
                // Each row keeps its low 16 bits, so 0x12345 is sent as 0x2345; bytes 22..25 stay
                // zero.
                byteBuffer.putShort((i and 0xFFFF).toShort())
            }
            return byteBuffer.array()
        }
}
