/*
 * Holds the MAC hex string, the Wi-Fi mode byte and an optional IP read from the plug.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

data class Smartplug03(
    var macAddress: String,
    var wifiMode: Int,
    var ip: String? = null
)
