package com.au.meldario.data.api.hisui

/**
 * Data of the command that gives the gateway adapter the home router's SSID and password.
 */
data class CmdSetSSIDAndPwd(
    var SSID: String,
    var Password: String
)
