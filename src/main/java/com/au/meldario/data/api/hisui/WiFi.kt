package com.au.meldario.data.api.hisui

/**
 * One access point in the list the gateway adapter scanned (CmdGetWiFiResult.Data.List).
 */
data class WiFi(
    var SSID: String
)
