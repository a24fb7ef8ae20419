package com.au.meldario.presentation.screen.device.gpstracker.setting

/**
 * The tracker's latest reported position; both coordinates are null when the device has none yet.
 */
data class Location(
    val latitude: Double?,
    val longitude: Double?
)
