/*
 * Wraps a single History under a data field, so it parcels the same way that History does.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class HistoryResult(
    val data: History
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HistoryResult> = PaperParcelHistoryResult.CREATOR
    }
}
