/*
 * Parcelable location record with the same five fields in the same order as
 * GPSTrackerMovingVehicleDetect, kept as a separate type.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GPSTrackerNotifyLocation (
    val user_device_id: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
    val measurement_timestamp: Long
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GPSTrackerNotifyLocation> = PaperParcelGPSTrackerNotifyLocation.CREATOR
  }
}
