/*
 * Parcelable response with a streaming_domain, a total_page count and a TutkEvent list; each
 * TutkEvent is Parcelable too, so the list is written into the same Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TutkEventsResponse(val streaming_domain: String, val total_page: Int, val event_list: List<TutkEvent>) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TutkEventsResponse> = PaperParcelTutkEventsResponse.CREATOR
    }
}
