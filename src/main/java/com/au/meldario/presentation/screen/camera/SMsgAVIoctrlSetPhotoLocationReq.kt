/*
 * Packs a location value into an 8-byte message body and rebuilds the object from a received byte
 * array; both directions use only byte 0.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlSetPhotoLocationReq(val location : Int) : SMsgAVIoctrlBase() {
    /**
     * Byte 0 is read as a signed byte, so 200 sent comes back as -56; an empty array throws.
     */
    constructor(data : ByteArray) : this(ByteBuffer.wrap(data).get(0).toInt()) {
    }

    override fun getByteArray(): ByteArray {

        val buf = ByteBuffer.allocate(DATA_SIZE)

        buf.put(location.toByte())
        // Rewinding makes remaining() the whole zero-filled buffer, so all 8 bytes are returned,
        // not just the one written.
        buf.position(0)

        val dest = ByteArray(buf.remaining())
        buf.get(dest, 0, dest.size)
        return dest
    }

    companion object {
        const val ID = 2325
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 8
    }
}
