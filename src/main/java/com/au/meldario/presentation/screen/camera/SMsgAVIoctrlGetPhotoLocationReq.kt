/*
 * Request 0x912 carries no fields: getByteArray returns a new array of DATA_SIZE (8) zero bytes.
 */
package com.au.meldario.presentation.screen.camera

class SMsgAVIoctrlGetPhotoLocationReq : SMsgAVIoctrlBase() {

    companion object {
        const val ID = 0x912
        const val DATA_SIZE = 8
        const val RESERVED_SIZE = DATA_SIZE
    }

    override fun getByteArray(): ByteArray {
        return ByteArray((DATA_SIZE))
    }
}
