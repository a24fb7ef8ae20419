/*
 * Pairs a location, name and phone with a status that starts at Location.OUT, and is parcelled
 * through PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneGeofence(
    var location : SceneLocation = SceneLocation(),
    var name : String = "",
    var phone : ScenePhone,
    var status : String = Location.OUT
) : PaperParcelable {
    /**
     * Lets callers supply only the phone, since it is the one field without a default.
     */
    constructor(phone: ScenePhone) : this(SceneLocation(), "", phone, Location.OUT)


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneGeofence> = PaperParcelSceneGeofence.CREATOR
    }
}
