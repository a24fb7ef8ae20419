/*
 * Holds one LAN search hit; absent strings become the text "null" and the port becomes -1.
 */
package com.tutk.VALI.util

import android.os.Bundle

class LanSearchInfo(bundle: Bundle) {
    val uid: String = bundle.getString("uid", "null")
    val ip: String = bundle.getString("ip", "null")
    val port: Int = bundle.getInt("port", -1)
    val name: String = bundle.getString("name", "null")
}
