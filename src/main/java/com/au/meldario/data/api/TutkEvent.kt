/*
 * Parcelable record of timestamp, pk and thumbnail_url; only thumbnail_url is a var, so it alone
 * can be reassigned after creation.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TutkEvent(val timestamp: String, val pk: String, var thumbnail_url: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TutkEvent> = PaperParcelTutkEvent.CREATOR
    }
}
