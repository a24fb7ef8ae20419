/*
 * Parcelable record of four strings, timestamp, value, label and text_color, with no defaults, so
 * all must be supplied.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Measurement(
    val timestamp: String,
    val value:String,
    val label:String,
    val text_color:String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelMeasurement.CREATOR
    }
}
