/*
 * Empty request whose payload is always eight zero bytes; it has no fields to read or write.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlGetTemperatureReq : SMsgAVIoctrlBase() {
    companion object {
        const val ID = 2400 //0x960
        const val RESERVED_SIZE = 8
        const val DATA_SIZE = 8
    }

    override fun getByteArray(): ByteArray {
        return ByteArray(8)
    }
}
