/*
 * Holds one lock's link entry; only ssid and lock_link_enable may be null.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

data class DeviceLinkData(
    val lock_serial_no: String,
    val lock_name: String,
    val link_status: LinkStatus,
    val ssid: String?,
    val lock_link_enable: Boolean?,
)
