/*
 * Base for message payloads: subclasses serialize themselves with getByteArray, and byteToString
 * renders that output, e.g. bytes 1 and -1 give "0x01 , 0xFF , ".
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.util.Locale

abstract class SMsgAVIoctrlBase {

    abstract fun getByteArray():ByteArray

    // hex dump of the payload bytes
    fun byteToString(): String {
        var result = ""
        for (b in getByteArray()) {
            result = java.lang.String.format(Locale.getDefault(), "%s0x%02X , ", result, b)
        }
        return result
    }

}
