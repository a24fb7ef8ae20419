/*
 * Wraps one MonitoringSensorDetailData under the field history, so it can be parcelled as a single
 * Parcelable value.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorHistory(val history: MonitoringSensorDetailData) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MonitoringSensorHistory> = PaperParcelMonitoringSensorHistory.CREATOR
    }
}
