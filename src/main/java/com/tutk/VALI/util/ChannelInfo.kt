/*
 * Exposes channel settings from a Bundle, using -1 or false for absent keys.
 */
package com.tutk.VALI.util

import android.os.Bundle

class ChannelInfo(val bundle: Bundle) {
    val channel = bundle.getInt("channel", -1)
    val index = bundle.getInt("index", -1)
    val resend: Boolean = bundle.getBoolean("resend", false)
    val audioCodec: Int = bundle.getInt("audioCodec", -1)
    /**
     * Recomputed on each read: the stored ordinal indexes SecurityMode, so 2 gives Auto, and an
     * absent key gives Simple.
     */
    val securityMode: AuthInfo.SecurityMode
        get() = AuthInfo.SecurityMode.values()[bundle.getInt("securityMode", AuthInfo.SecurityMode.Simple.ordinal)]
    val service_type: Int = bundle.getInt("service_type", -1)
}
