package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Unlike the other models, data is not reassigned after construction; callers sort it in place.
 */
@PaperParcel
data class SceneResponse(
    val data: MutableList<Scene>
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SceneResponse> = PaperParcelSceneResponse.CREATOR
    }
}
