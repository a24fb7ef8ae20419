/*
 * Wraps one scene action in four nullable fields, each defaulting to null, plus mutable taskOrder
 * and type, and makes it Parcelable through PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneActionOperation(
    val sceneAppliance: SceneAppliance? = null,
    val sceneLearningRemocon: SceneLearningRemocon? = null,
    val sceneActionDevice: SceneActionDevice? = null,
    val sceneSmartplug: SceneSmartplug? = null,
    var taskOrder: Int,
    var type: String
) : PaperParcelable {
    companion object {
        /**
         * This follows the same static CREATOR convention as the other scene models.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SceneActionOperation> = PaperParcelSceneActionOperation.CREATOR
    }
}
