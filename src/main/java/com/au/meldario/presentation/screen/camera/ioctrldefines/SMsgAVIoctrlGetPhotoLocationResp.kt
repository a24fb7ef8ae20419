/*
 * Holds one result value sent as byte 0 of an 8-byte body, with bytes 1 to 7 zero. Values outside
 * -128 to 127 lose their high bits, so 300 is sent and read back as 44.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlGetPhotoLocationResp : SMsgAVIoctrlBase {
    val result: Int


    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE)
        bb.put(result.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(result: Int) {
        this.result = result
    }

    constructor(byteArray: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // An empty input array makes this read throw.
        result = byteBuffer[0].toInt()
    }

    companion object {
        const val ID = 2323
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 7
    }
}
