/*
 * Identifies a lock by serial and address, and parcels through PaperParcel. Only the serial can be
 * reassigned.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LockDevice(
  var serial: String,
  val address: String
) : PaperParcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LockDevice> = PaperParcelLockDevice.CREATOR
  }
}
