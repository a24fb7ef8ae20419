/*
 * Returns the signed byte at index 4 of a 0x8007 response, so 0xFF gives -1; data shorter than 5
 * bytes throws IndexOutOfBoundsException.
 */
package com.au.meldario.presentation.screen.camera

import java.nio.ByteBuffer

class SMsgAVIoctrlGetLedModeRes {
    companion object {
        const val ID = 0x8007
        fun getMode(data: ByteArray): Int {
            return ByteBuffer.wrap(data).get(4).toInt()
        }
    }
}
