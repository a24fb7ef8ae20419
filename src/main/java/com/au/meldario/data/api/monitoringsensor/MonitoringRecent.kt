/*
 * Carries only an integer duration and an update timestamp, with no start value, as a Parcelable
 * built by PaperParcel.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringRecent(
        val duration: Int,
        val updatedTimestamp: Long
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringRecent> = PaperParcelMonitoringRecent.CREATOR
    }
}
