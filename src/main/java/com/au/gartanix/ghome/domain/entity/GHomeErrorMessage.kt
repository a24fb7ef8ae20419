/*
 * Parcelable wrapper for a nullable error message string, whose parceling code PaperParcel
 * generates and exposes as the static CREATOR.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GHomeErrorMessage(
        var message: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GHomeErrorMessage> = PaperParcelGHomeErrorMessage.CREATOR
    }
}
