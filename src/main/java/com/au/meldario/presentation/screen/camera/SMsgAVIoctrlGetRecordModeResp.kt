/*
 * Holds the result of response 0x313. The byte-array constructor reads the signed byte at index 4,
 * while getByteArray puts result at index 0 of an 8-byte array, e.g. result 2 gives [2, 0, 0, 0,
 * 0, 0, 0, 0].
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlGetRecordModeResp : SMsgAVIoctrlBase {

    val result: Int

    constructor(result: Int) {
        this.result = result
    }

    constructor(data: ByteArray) {
        result = ByteBuffer.wrap(data).get(4).toInt()
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(RESERVED_SIZE)
        byteBuffer.put(result.toByte())

        byteBuffer.position(0)
        val remaining = byteBuffer.remaining()
        val buf = ByteArray(remaining)
        byteBuffer.get(buf, 0, remaining)
        return buf
    }

    companion object {
        const val ID = 0x313
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = DATA_SIZE
    }
}
