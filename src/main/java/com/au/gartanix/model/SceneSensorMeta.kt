/*
 * Wraps a sensor's icon image URL as a required string that can be sent between components as a
 * Parcelable.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneSensorMeta(
    var icon_image_url: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneSensorMeta> =
            PaperParcelSceneSensorMeta.CREATOR
    }
}
