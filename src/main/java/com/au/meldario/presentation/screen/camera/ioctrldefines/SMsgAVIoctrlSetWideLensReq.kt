/*
 * Places ldc in the first byte of an 8-byte message and reads it back from the first byte of
 * received data.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer

class SMsgAVIoctrlSetWideLensReq(val ldc: Int) : SMsgAVIoctrlBase() {

    companion object {
        const val ID: Int = 2339

        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE
    }

    constructor(data: ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE)
        byteBuffer.put(ldc.toByte())
        byteBuffer.position(0)
        val byteData = ByteArray(DATA_SIZE)
        // Copying DATA_SIZE bytes after rewinding returns all 8, the rest zero.
        byteBuffer[byteData, 0, DATA_SIZE]
        return byteData
    }
}
