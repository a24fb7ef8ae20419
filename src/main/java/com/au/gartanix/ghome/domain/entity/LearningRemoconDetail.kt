/*
 * Parcelable remocon with its list of LearningRemoconButton signals; getters derive a brief
 * summary and the IrRemoconType.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LearningRemoconDetail(
        var id: Long = 0,
        var name: String,
        var remoconId: Long,
        var signals: List<LearningRemoconButton>): PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconDetail> = PaperParcelLearningRemoconDetail.CREATOR
    }

    /**
     * Makes a new brief from id, name and remoconId on each read; the signals list is left out.
     */
    val createLearningRemoconBrief: LearningRemoconBrief get() {
        return LearningRemoconBrief(id, name, remoconId)
    }

    val remoconType: IrRemoconType get() {
        return IrRemoconType.generateRemoconTypeFromId(remoconId)
    }
}
