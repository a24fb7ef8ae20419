/*
 * Parcelable record of one tracker position report: device id, name, longitude and latitude as
 * doubles, and a Long measurement timestamp.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GPSTrackerMovingVehicleDetect (
    val user_device_id: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
    val measurement_timestamp: Long
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GPSTrackerMovingVehicleDetect> = PaperParcelGPSTrackerMovingVehicleDetect.CREATOR
  }
}
