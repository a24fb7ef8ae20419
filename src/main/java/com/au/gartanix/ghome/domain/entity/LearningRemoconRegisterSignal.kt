/*
 * Holds one learned remote signal ready to register: its name, IR data string, owning learning
 * remote id and display order, with id defaulting to 0.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * ラーニングリモコン登録用エンティティ
 */
@PaperParcel
data class LearningRemoconRegisterSignal(
    var id: Long = 0,
    var name: String,
    var irData: String,
    var learningRemoconId: Long,
    var displayOrder: Long) :
    PaperParcelable{

    companion object {
        /**
         * Android uses this to rebuild instances from a Parcel; it delegates to
         * PaperParcelLearningRemoconRegisterSignal.
         */
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconRegisterSignal> = PaperParcelLearningRemoconRegisterSignal.CREATOR
    }
}
