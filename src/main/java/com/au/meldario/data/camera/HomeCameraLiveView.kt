/*
 * Mutable data class holding one camera entry and whether it is checked.
 */
package com.au.meldario.data.camera

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class HomeCameraLiveView(
    var uid:String,
    var timestamp:Long,
    var name:String,
    var icon_image_url:String,
    var isChecked:Boolean
)
