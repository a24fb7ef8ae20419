/*
 * Holds a scene's location as latitude and longitude strings plus an integer radius, defaulting to
 * "0", "0" and 200, and is parcelable through PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneLocation(
    var latitude: String = "0",
    var longitude: String = "0",
    var radius: Int = 200
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SceneLocation> = PaperParcelSceneLocation.CREATOR
    }
}
