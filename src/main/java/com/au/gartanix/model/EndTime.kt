/*
 * Parcelable pair of hour and minutes; both fields are mutable, and nothing here checks their
 * ranges.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EndTime(
        var hour: Int,
        var minutes: Int
): PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndTime> = PaperParcelEndTime.CREATOR
    }

}
