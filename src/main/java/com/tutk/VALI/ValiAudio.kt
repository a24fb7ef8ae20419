/*
 * Forwards speaking and listening calls for one device to native code, always passing the uid
 * given at construction together with the caller's channel. Listening wraps the caller's
 * OnAudioListener in a native listener that turns each received Bundle into an AudioFormat. Format
 * queries let native code fill an empty Bundle and then wrap it.
 */
package com.tutk.VALI

import android.os.Bundle
import com.tutk.VALI.aidl.OnAudioListener
import com.tutk.VALI.util.AudioFormat

open class ValiAudio(private val uid: String) {

    fun startSpeak(channel: Int) = nativeStartSpeak(uid, channel)
    fun sendAudioData(channel: Int, data: ByteArray, size: Int) = nativeSendAudioData(uid, channel,  data, size)
    fun stopSpeak(channel: Int) = nativeStopSpeak(uid, channel)

    /**
     * The adapter is what native code holds; uid, channel, data and dataSize reach callback
     * unchanged, and only the Bundle is converted.
     */
    fun startListen(channel: Int, callback: OnAudioListener) = nativeStartListen(uid, channel, object: OnNativeAudioListener {
        override fun onReceivedData(uid: String,
                                    channel: Int,
                                    data: ByteArray,
                                    dataSize: Int,
                                    bundle: Bundle) {
            callback.onReceivedData(uid, channel, data, dataSize, AudioFormat(bundle))
        }
    })
    fun stopListen(channel: Int) = nativeStopListen(uid, channel)

    fun getAudioFormat(channel: Int): AudioFormat {
        // A fresh Bundle per call, so the AudioFormat reflects only what this native call wrote.
        val bundle = Bundle()
        nativeGetAudioFormat(uid, channel, bundle)
        return AudioFormat(bundle)
    }

    private external fun nativeStartSpeak(uid: String, channel: Int): Boolean
    private external fun nativeSendAudioData(uid: String, channel: Int, data: ByteArray, size: Int): Boolean
    private external fun nativeStopSpeak(uid: String, channel: Int): Boolean
    private external fun nativeStartListen(uid: String, channel: Int, callback: OnNativeAudioListener): Boolean
    private external fun nativeStopListen(uid: String, channel: Int): Boolean
    private external fun nativeGetAudioFormat(uid: String, channel: Int, bundle: Bundle)
}
