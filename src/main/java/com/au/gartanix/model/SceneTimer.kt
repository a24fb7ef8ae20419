/*
 * Parcelable wrapper for one time string; no format is checked, so any String is accepted.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneTimer(
    var time: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneTimer> = PaperParcelSceneTimer.CREATOR
    }
}
