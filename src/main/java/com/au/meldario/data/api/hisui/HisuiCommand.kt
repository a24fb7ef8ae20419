/*
 * Request body that Moshi serializes to JSON; Data defaults to an empty map when no payload is
 * given.
 */
package com.au.meldario.data.api.hisui

data class HisuiCommand(
    var Type: Int,
    var CmdID: Int,
    var Data: Any = mapOf<String, String>(),
)
