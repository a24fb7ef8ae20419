/*
 * Decoded reply to getWifiList; property names match the JSON keys Moshi reads.
 */
package com.au.meldario.data.api.hisui

data class CmdGetWiFiResult(
    var Result: Int,
    var Type: Int,
    var CmdID: Int,
    var Data: Data
)
