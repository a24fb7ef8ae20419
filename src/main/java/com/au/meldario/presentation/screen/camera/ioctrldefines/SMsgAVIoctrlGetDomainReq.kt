/*
 * Builds an empty domain request whose body is eight zero bytes; it has no fields to set or
 * decode.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlGetDomainReq : SMsgAVIoctrlBase() {
    override fun getByteArray(): ByteArray {
        return ByteArray(8)
    }

    companion object {
        const val ID = 2337
        const val DATA_SIZE = 8
    }
}
