/*
 * Identifies one learned remote signal by id and name for SceneLearningRemocon, and is parcelled
 * through the PaperParcel-generated CREATOR.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneLearningRemoconSignal(val id : Long,
                                      val name : String ) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneLearningRemoconSignal> = PaperParcelSceneLearningRemoconSignal.CREATOR
    }
}
