/*
 * Payload of the Wi-Fi list reply: the WiFi entries plus a Total count.
 */
package com.au.meldario.data.api.hisui

data class Data(
    var List: List<WiFi>,
    var Total: Int
)
