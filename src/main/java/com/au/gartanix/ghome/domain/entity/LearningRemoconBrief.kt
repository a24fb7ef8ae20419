/*
 * Parcelable summary holding an id, a name and a remoconId.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LearningRemoconBrief(
        var id: Long = 0,
        var name: String,
        var remoconId: Long = 0): PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconBrief> = PaperParcelLearningRemoconBrief.CREATOR
    }

    /**
     * Computed on each read rather than stored, so it follows later changes to remoconId and is
     * not parcelled.
     */
    val remoconType: IrRemoconType get() {
        return IrRemoconType.generateRemoconTypeFromId(remoconId)
    }
}
