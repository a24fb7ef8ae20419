/*
 * Pairs a label with a serial code in a parcelable value whose Android creator comes from
 * PaperParcel's generated class.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EntranceInfo(
    val label: String,
    val serialCode: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EntranceInfo> = PaperParcelEntranceInfo.CREATOR
    }
}
