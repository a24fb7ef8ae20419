/*
 * Decodes a 26-byte little-endian reply into an on flag and ten 16-bit rows, falling back to fixed
 * defaults instead of throwing when the reply is short.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 *Motion grid
 * */
class SMsgAVIotypeUserIpcamGetDetectiongridResp {
    var isOn = false
        private set
    val row = IntArray(10)

    constructor(data: ByteArray) {
        if (data.size < DATA_SIZE) {
            isOn = false
            Arrays.fill(row, 0x3ff)
            return
        }

        val byteBuffer = ByteBuffer.wrap(data, 0, DATA_SIZE)
            .order(ByteOrder.LITTLE_ENDIAN)
        isOn = (byteBuffer.get() != 0.toByte())
        byteBuffer.get() // reserved
        for (i in 0..9) {
            // Masking keeps rows unsigned, so bytes FF 03 give 1023 rather than a negative value;
            // bytes 22..25 are not read.
            row[i] = byteBuffer.getShort().toInt() and 0xFFFF
        }
    }

    companion object {
        const val ID = 2348
        private const val DATA_SIZE = 26
    }

}
