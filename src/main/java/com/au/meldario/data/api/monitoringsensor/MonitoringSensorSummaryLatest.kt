/*
 * Wraps one MonitoringSensorSummaryLatestData under history as a Parcelable, mirroring how
 * MonitoringSensorHistory wraps detail data.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorSummaryLatest(val history: MonitoringSensorSummaryLatestData) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MonitoringSensorSummaryLatest> = PaperParcelMonitoringSensorSummaryLatest.CREATOR
    }
}
