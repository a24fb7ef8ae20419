/*
 * Base for message classes that supply their payload bytes; byteToString turns them into hex, e.g.
 * [1, -1] gives "0x01 , 0xFF , ".
 */
package com.au.meldario.presentation.screen.camera

import java.util.Locale

abstract class SMsgAVIoctrlBase {
    fun byteToString(): String {
        var stringBuilder = ""
        for (b in getByteArray()) {
            stringBuilder = String.format(Locale.getDefault(), "%s0x%02X , ", stringBuilder, b)
        }
        return stringBuilder
    }

    abstract fun getByteArray(): ByteArray
}
