/*
 * Describes a named circle, given by latitude, longitude and radius, with an optional trigger and
 * scene device, and parcelled via PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Location(
  val latitude: String,
  val longitude: String,
  val radius: Int,
  val name: String,
  var trigger: String?,
  var device: SceneDevice?
) : PaperParcelable {
  companion object {
    const val IN = "in"
    const val OUT = "out"
    /**
     * Coordinates are kept as strings, and nothing here checks them.
     */
    @JvmField val CREATOR: Parcelable.Creator<Location> = PaperParcelLocation.CREATOR
  }
}
