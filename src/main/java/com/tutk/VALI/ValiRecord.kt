/*
 * Deprecated recording stubs: startRecording always returns false and stopRecording does nothing,
 * whatever the arguments.
 */
package com.tutk.VALI

@Deprecated("Not support")
class ValiRecord(private val uid: String) {

    @Deprecated("Not support")
    fun startRecording(channel: Int, path: String, wait_iframe: Boolean, mute: Boolean): Boolean {
        return false
    }

    @Deprecated("Not support")
    fun stopRecording(channel: Int): Unit {

    }
}
