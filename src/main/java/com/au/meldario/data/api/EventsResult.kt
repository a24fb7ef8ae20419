/*
 * Wraps a list of Event values in one Parcelable object.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EventsResult(val data: List<Event>) : PaperParcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<EventsResult> = PaperParcelEventsResult.CREATOR
  }
}
