package com.tutk.VALI

import android.os.Bundle
import com.tutk.VALI.util.AbilityInfo
import com.tutk.VALI.util.ChannelInfo
import com.tutk.VALI.util.DeviceInfo

class ValiInformation(val uid: String) {
    /**
     * Get information of channel.
     * @param channel channel
     * @return channel information
     */
    fun getChannelInfo(channel: Int): ChannelInfo {
        // The native call fills the bundle in place and returns no status, so a failed lookup
        // cannot be told apart here.
        val bundle = Bundle()
        nativeGetChannelInfo(uid, channel, bundle)
        return ChannelInfo(bundle)
    }

    /**
     * Get information of device.
     * @return device information
     */
    fun getDeviceInfo(): DeviceInfo {
        // The same applies here: there is no status, only whatever the bundle holds.
        val bundle = Bundle()
        nativeGetDeviceInfo(uid, bundle)
        return DeviceInfo(bundle)
    }

    /**
     * Get ability of channel.
     * @param channel channel
     * @return ability information
     */
    fun getAbility(channel: Int): AbilityInfo {
        val bundle = Bundle()
        // Only this query returns a native error code. It is kept in AbilityInfo together with the
        // bundle.
        val error = nativeGetAbility(uid, channel, bundle)
        return AbilityInfo(error, bundle)
    }
    private external fun nativeGetChannelInfo(uid: String, channel: Int, bundle: Bundle)
    private external fun nativeGetDeviceInfo(uid: String, bundle: Bundle)
    private external fun nativeGetAbility(uid: String, channel: Int, bundle: Bundle): Int
}
