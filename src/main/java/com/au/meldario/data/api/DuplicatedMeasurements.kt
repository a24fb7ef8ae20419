/*
 * Holds a dated set of measurement history with its scale and total, both kept as strings, and
 * made parcelable through PaperParcel's generated class.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DuplicatedMeasurements(
    val date: String,
    val history: List<Measurement>,
    val scale: String,
    val totalValue: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DuplicatedMeasurements> = PaperParcelDuplicatedMeasurements.CREATOR
    }
}
