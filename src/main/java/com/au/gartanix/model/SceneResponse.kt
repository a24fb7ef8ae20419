package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Unlike the other models, data is read-only after construction.
 */
@PaperParcel
data class SceneResponse(
    val data: List<Scene>
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SceneResponse> = PaperParcelSceneResponse.CREATOR
    }
}
