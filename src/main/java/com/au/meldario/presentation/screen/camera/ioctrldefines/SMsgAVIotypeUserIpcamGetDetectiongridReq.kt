/*
 * Builds the body of a request with no fields: getByteData returns 8 zero bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIotypeUserIpcamGetDetectiongridReq {

    companion object {
        const val ID = 2347
        private const val DATA_SIZE = 8
    }

    fun getByteData(): ByteArray {
        return ByteArray(DATA_SIZE)
    }
}
