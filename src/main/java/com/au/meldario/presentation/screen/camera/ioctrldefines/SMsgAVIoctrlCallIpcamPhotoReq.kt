/*
 * Request with no fields: its payload is always DATA_SIZE (8) zero bytes, sent under ID 0x930.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlCallIpcamPhotoReq : SMsgAVIoctrlBase() {
    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }

    companion object {
        const val ID = 0x930
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 8
    }
}
