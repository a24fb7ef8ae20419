/*
 * Carries one analytics event's category, action, label and two nullable values, turned into and
 * out of a Parcel by PaperParcel-generated code.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class FirebaseAnalyticsEvent(
  var category: String,
  var action: String,
  var label: String,
  var kind_value: String?,
  var input_value: String?
) : PaperParcelable {

  companion object {
    /**
     * Android reads CREATOR as a static field when unparcelling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FirebaseAnalyticsEvent> =
      PaperParcelFirebaseAnalyticsEvent.CREATOR
  }
}
