/*
 * Sends a request with no fields: getByteArray returns 8 zero bytes, and no constructor parses
 * data.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlStopIpcamRecordReq : SMsgAVIoctrlBase() {
    companion object {
        const val ID: Int = 2354

        const val DATA_SIZE: Int = 8
        const val RESERVED_SIZE = DATA_SIZE
    }

    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }

}
