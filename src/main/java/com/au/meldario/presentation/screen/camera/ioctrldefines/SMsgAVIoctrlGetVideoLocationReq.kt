/*
 * Request with no fields; its payload is always a block of DATA_SIZE (eight) zero bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlGetVideoLocationReq : SMsgAVIoctrlBase() {
    companion object {
        const val ID = 2312 //0x908
        const val RESERVED_SIZE = 8
        const val DATA_SIZE = 8
    }

    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }
}
