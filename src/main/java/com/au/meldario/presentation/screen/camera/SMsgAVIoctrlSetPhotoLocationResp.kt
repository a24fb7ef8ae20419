/*
 * Packs a result value into an 8-byte message body and rebuilds the object from a received byte
 * array; both directions use only byte 0.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlSetPhotoLocationResp(val result : Int) : SMsgAVIoctrlBase() {
    /**
     * Byte 0 is read as a signed byte, so 255 comes back as -1; an empty array throws.
     */
    constructor(data : ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {

        val buf = ByteBuffer.allocate(DATA_SIZE)

        buf.put(result.toByte())
        // Rewinding to 0 makes the copy span all DATA_SIZE bytes, so the returned array is always
        // 8 bytes long.
        buf.position(0)

        val dest = ByteArray(buf.remaining())
        buf.get(dest, 0, dest.size)
        return dest
    }

    companion object {
        const val ID = 2326
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 8
    }
}
