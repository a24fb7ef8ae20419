/*
 * Represents a request with no fields, whose body is always eight zero bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlGetHumanTrackReq : SMsgAVIoctrlBase() {
    override fun getByteArray(): ByteArray {
        return ByteArray(8)
    }

    companion object {
        const val ID = 2404
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = 8
    }
}
