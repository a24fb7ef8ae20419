/*
 * Parcelable scene model that pairs a name and an optional trigger condition with an optional
 * action; PaperParcel supplies the parceling through CREATOR.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Scene(
        var name:String,
        var id:String?,
        var icon_image_url:String?,
        var condition:SceneCondition?,
        var action:SceneAction?,
    var is_smart_speaker: Boolean = true
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Scene> = PaperParcelScene.CREATOR
        @JvmField val STATUS_NONE = 1
        @JvmField val STATUS_SETTING = 2
    }
    /**
     * An empty scene: blank name, no id, icon or condition, but a fresh SceneAction, whose
     * notification defaults to a new SceneNotification.
     */
    constructor() : this("", null, null, null, SceneAction(), true)

}
