/*
 * Holds a start and end time as strings plus a not_work_notification flag, parcelable through the
 * PaperParcel-generated creator.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TimeRange(
    var end: String,
    var start: String,
    var not_work_notification: Boolean = false
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRange> = PaperParcelTimeRange.CREATOR
    }
}
