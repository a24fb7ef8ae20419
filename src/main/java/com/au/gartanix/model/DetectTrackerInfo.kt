/*
 * Immutable Parcelable record of one tracker detection: whether it is inside a spot, its
 * coordinates, the spot and tracker names, a timestamp and a type.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DetectTrackerInfo(val isInside: Boolean,
                             val latitude: Double,
                             val longitude: Double,
                             val spotName: String,
                             val timestamp: Long,
                             val trackerName: String,
                             val type: String
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectTrackerInfo> = PaperParcelDetectTrackerInfo.CREATOR
    }
}
