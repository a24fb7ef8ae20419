/*
 * Request with no fields: always 8 zero bytes, under ID 0x917, which Defines also assigns to
 * IOTYPE_USER_IPCAM_GETLED_REQ.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class SMsgAVIoctrlGetAutoDeleteReq : SMsgAVIoctrlBase() {


    override fun getByteArray(): ByteArray {
        return ByteArray(DATA_SIZE)
    }
    companion object {
        const val ID = 0x917 // 取得
        const val DATA_SIZE = 8 // data size
        const val RESERVED_SIZE = 8 // 保留字节
    }
}
