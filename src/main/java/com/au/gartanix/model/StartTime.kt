/*
 * Parcelable start time as hour and minutes Ints; no range is enforced, so out-of-range values
 * pass.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StartTime(
    var hour: Int,
    var minutes: Int
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartTime> = PaperParcelStartTime.CREATOR
    }
}
