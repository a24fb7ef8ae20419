/*
 * Builds the 8-byte request 0x8004: the int32_t.toByteArray bytes of channel go in bytes 0–3,
 * ledMode goes in byte 4, and bytes 5–7 stay zero.
 */
package com.au.meldario.presentation.screen.camera

import com.tutk.avioctrldefine.int32_t

class SMsgAVIoctrlSetLedModeReq {
    companion object {
        const val ID = 0x8004
        fun parseContent(channel: Int, ledMode: Byte): ByteArray {
            val byteBuf = ByteArray(8)
            System.arraycopy(int32_t.toByteArray(channel), 0, byteBuf, 0, 4)
            byteBuf[4] = ledMode
            return byteBuf
        }
    }
}
