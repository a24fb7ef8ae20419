/*
 * Pairs a phone's string id with a name; both are required, and the PaperParcel-generated creator
 * rebuilds instances from a Parcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ScenePhone(
    var id: String,
    var name: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ScenePhone> = PaperParcelScenePhone.CREATOR
    }
}
