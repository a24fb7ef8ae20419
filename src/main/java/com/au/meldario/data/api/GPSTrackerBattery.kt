/*
 * Parcelable holder for a single name string, with its parceling code generated by PaperParcel
 * from the constructor properties.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GPSTrackerBattery(
    val name: String
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GPSTrackerBattery> = PaperParcelGPSTrackerBattery.CREATOR
  }
}
