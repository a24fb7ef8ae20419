/*
 * Builds an 8-byte request frame of all zeros; it has no fields and no constructor that parses
 * bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlSetIPCamReq : SMsgAVIoctrlBase() {

    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }

    companion object {
        const val ID = 2341
        const val RESERVED_SIZE = 8
        const val DATA_SIZE = RESERVED_SIZE
    }
}
