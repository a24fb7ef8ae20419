/*
 * Describes a period by a start string, an integer duration and an update timestamp, passable as a
 * Parcelable.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringPeriod(
        val start: String,
        val duration: Int,
        val updatedTimestamp: Long
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringPeriod> = PaperParcelMonitoringPeriod.CREATOR
    }
}
