/*
 * Sends 8 zero bytes under ID 0x930, byte for byte the same request as
 * SMsgAVIoctrlCallIpcamPhotoReq.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlCallIpcamRecordReq : SMsgAVIoctrlBase() {

    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }

    companion object {
        const val ID = 0x930
        const val DATA_SIZE = 8
        private const val RESERVED_SIZE = 8
    }
}
