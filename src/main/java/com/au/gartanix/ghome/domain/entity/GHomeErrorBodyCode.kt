/*
 * Parcelable wrapper for a nullable error code string, whose parceling code PaperParcel generates
 * and exposes as the static CREATOR.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GHomeErrorBodyCode(
        var code: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GHomeErrorBodyCode> = PaperParcelGHomeErrorBodyCode.CREATOR
    }
}
