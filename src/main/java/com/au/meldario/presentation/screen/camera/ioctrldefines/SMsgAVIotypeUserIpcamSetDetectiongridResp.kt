/*
 * Extracts a result from a reply of at least 8 bytes, using -1 when the reply is shorter.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 *Motion grid
 * */
class SMsgAVIotypeUserIpcamSetDetectiongridResp(data: ByteArray) {
    val result: Int

    init {
        if (data.size < DATA_SIZE) {
            this.result = -1
        } else {
            // Reads bytes 0..1 as an unsigned little-endian value, so 01 00 gives 1 and the range
            // is 0..65535.
            this.result =
                ByteBuffer.wrap(data, 0, DATA_SIZE)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .char.code
        }
    }

    companion object {
        const val ID = 2350
        private const val DATA_SIZE = 8
    }
}
