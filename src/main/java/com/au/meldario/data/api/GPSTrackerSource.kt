/*
 * Parcelable snapshot of one tracker, where position may be absent while battery, success flag and
 * notification state are always present.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GPSTrackerSource(
  val userDeviceId: String,
  val name: String,
  val lat: Double?,
  val lon: Double?,
  val battery: Int,
  val isSuccess: Boolean,
  val notificationIsConfirmed : Boolean,
  val notificationTimestamp : Long
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GPSTrackerSource> = PaperParcelGPSTrackerSource.CREATOR
  }
}
