/*
 * Declares the callback that reports connection state changes for each channel.
 */
package com.tutk.VALI.aidl

/**
 * Connection listener
 */
interface OnConnectionListener {
    fun onConnectStateChanged(uid: String, channel: Int, state: Int, isUseAuthKey: Boolean)
}
