/*
 * Carries one sensor's device id, name, per-day measurements and nullable latest-summary timestamp
 * between Android components as a Parcelable.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorDetailData(
        val userDeviceId: String,
        val name: String,
        val isNoMeasurementStopping: Boolean = false,
        val isOverCurrentStopping: Boolean = false,
        val measurements: List<DayMeasurement>,
        val summaryLatestTimestamp: Long?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MonitoringSensorDetailData> = PaperParcelMonitoringSensorDetailData.CREATOR
    }
}
