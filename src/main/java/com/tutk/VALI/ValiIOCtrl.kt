package com.tutk.VALI

import com.tutk.VALI.aidl.OnIOCtrlListener

/**
 * Sends IO control data to one device uid and registers a receive listener, passing the stored
 * uid, the channel and the caller's arguments straight to native code and returning its Boolean.
 */
class ValiIOCtrl(private val uid: String) {
    fun sendIOCtrlData(channel: Int, ioType: Int, data: ByteArray, dataSize: Int)= nativeSendIOCtrlData(uid, channel, ioType, data, dataSize)
    fun setIOCtrlRecvListener(channel: Int, callback: OnIOCtrlListener) = nativeSetIOCtrlRecvCB(uid, channel, callback)
    private external fun nativeSetIOCtrlRecvCB(uid: String, channel: Int, callback: OnIOCtrlListener): Boolean
    private external fun nativeSendIOCtrlData(uid: String, channel: Int, ioType: Int,  data: ByteArray, dataSize: Int): Boolean
}
