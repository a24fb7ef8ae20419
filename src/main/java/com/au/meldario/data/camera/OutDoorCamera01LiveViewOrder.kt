/*
 * Holds one camera's uid, order timestamp and live-view flag.
 */
package com.au.meldario.data.camera

data class OutDoorCamera01LiveViewOrder(
    var uid: String,
    var timestamp: Long,
    var isLiveView: Boolean,
)
