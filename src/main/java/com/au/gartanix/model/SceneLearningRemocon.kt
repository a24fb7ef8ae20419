/*
 * Points at a learned remote by name and remocon_id, holding either one chosen signal or a list of
 * signals, plus a taskOrder value; it is parcelled through PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneLearningRemocon(val name : String,
                                val remocon_id : Long,
                                var signal : SceneLearningRemoconSignal? = null,
                                var signals : List<SceneLearningRemoconSignal>? = null,
                                var taskOrder : Int) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneLearningRemocon> = PaperParcelSceneLearningRemocon.CREATOR
    }
}
