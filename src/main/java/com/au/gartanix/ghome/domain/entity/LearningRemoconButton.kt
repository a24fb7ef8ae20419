/*
 * Parcelable button of a learning remocon; displayOrder 1 marks the power button, and the getters
 * pick drawables and label text from that.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import com.au.gartanix.R
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LearningRemoconButton(
        var id: Long = 0,
        var name: String,
        var displayOrder: Long): PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearningRemoconButton> = PaperParcelLearningRemoconButton.CREATOR
    }

    /**
     * Order 1 gets the power drawable; every other order, including 0, gets the generic one.
     */
    val buttonImage: Int get() {
        return if (displayOrder == 1L) {
            R.drawable.ghome_learning_remocon_button_power
        } else {
            R.drawable.ghome_learning_remocon_btn
        }
    }

    val buttonImageNormal: Int get() {
        return if (displayOrder == 1L) {
            R.drawable.ghome_parts_h03_1_1_btn_power_on
        } else {
            R.drawable.ghome_learning_remocon_btn_normal
        }
    }

    /**
     * Returns an empty label for displayOrder 1; any other order shows name unchanged.
     */
    val buttonName: String get() {
        return if (displayOrder == 1L) {
            ""
        } else {
            name
        }
    }
}
