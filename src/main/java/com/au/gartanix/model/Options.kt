/*
 * Holds a nullable list of day-of-week strings and a nullable time range, parcelled via
 * PaperParcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Options(
  var day_of_week: List<String>?,
  var time_range: TimeRange?
) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Options> = PaperParcelOptions.CREATOR
  }
}
