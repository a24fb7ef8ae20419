/*
 * Pairs an id with a DetectTrackerInfo and makes them parcelable through the PaperParcel-generated
 * creator.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TrackerSpotEvent(val id: String, val detectTrackerInfo: DetectTrackerInfo):PaperParcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerSpotEvent> = PaperParcelTrackerSpotEvent.CREATOR
    }
}
