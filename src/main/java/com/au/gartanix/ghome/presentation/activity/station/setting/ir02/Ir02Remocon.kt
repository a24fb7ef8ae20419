/*
 * Holds the state values reported for an IR02 remote; every field is nullable and mutable.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import java.util.Locale

data class Ir02Remocon(
    var mac: String?,
    var wifiMode: Int?,
    var internetTime: Int?,
    var firmMode: Int?,
    var cloudInterval: Int?,
    var firmMajor: Int? = null,
    var firmMinor: Int? = null,
    var wifiVersion: String? = null,
    var ip: String? = null
) {
    /**
     * A null MAC yields an empty string, and lowercasing with Locale.ROOT keeps the result
     * independent of the device locale.
     */
    fun getLowerCaseMacAddress() = mac?.lowercase(Locale.ROOT) ?: ""
}
