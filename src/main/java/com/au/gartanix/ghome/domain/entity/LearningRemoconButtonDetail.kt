/*
 * Parcelable record of one learned button with its irData string and learningRemoconId.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LearningRemoconButtonDetail(
        var id: Long = 0,
        var name: String,
        var irData: String,
        var learningRemoconId: Long,
        var displayOrder: Long): PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconButtonDetail> = PaperParcelLearningRemoconButtonDetail.CREATOR
    }

    /**
     * Builds a new LearningRemoconButton on each read, copying id, name and displayOrder and
     * dropping irData and learningRemoconId.
     */
    val createLearningRemoconButton: LearningRemoconButton get() {
        return LearningRemoconButton(id, name, displayOrder)
    }
}
