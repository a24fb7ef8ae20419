/*
 * Decoded reply to setSSIDAndPassword; only Result reaches the caller.
 */
package com.au.meldario.data.api.hisui

data class CmdSetSSIDAndPwdResult(
    var Result: Int,
    var Type: Int,
    var CmdID: Int
)
