/*
 * A parcelable reading with string date, value, unit, label, label description and text colour,
 * plus a history list of Measurement entries.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Measurements(
    val date: String,
    val history: List<Measurement>,
    val unit: String,
    val value: String,
    val label: String,
    val label_desc: String,
    val text_color: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Measurements> = PaperParcelMeasurements.CREATOR
    }
}
