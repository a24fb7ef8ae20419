/*
 * Carries a single flag saying whether a scene's notification is enabled, true by default, and is
 * passed as a Parcelable.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneNotification(
    var enabled: Boolean = true
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SceneNotification> = PaperParcelSceneNotification.CREATOR
    }
}
