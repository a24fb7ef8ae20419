/*
 * Builds the 8-byte request 0x8006: the int32_t.toByteArray bytes of channel fill bytes 0–3, and
 * bytes 4–7 stay zero.
 */
package com.au.meldario.presentation.screen.camera

import com.tutk.avioctrldefine.int32_t

class SMsgAVIoctrlGetLedModeReq {
    companion object {
        const val ID = 0x8006
        fun parseContent(channel: Int): ByteArray {
            val byteBuf = ByteArray(8)
            System.arraycopy(int32_t.toByteArray(channel), 0, byteBuf, 0, 4)
            return byteBuf
        }
    }
}
