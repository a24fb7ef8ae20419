/*
 * Bundles a date, a list of raw readings and a summary into one Parcelable value.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Summary alone is a nullable var, so it can be set after construction.
 */
@PaperParcel
data class DayMeasurement(
        val date: Long,
        val raw: List<MonitoringSensorRawData>,
        var summary: MonitoringSensorSummaryRawData?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayMeasurement> = PaperParcelDayMeasurement.CREATOR
    }
}
