/*
 * Bundles one sensor summary reading as a Parcelable; every reading is a nullable Int, and only
 * the heat stroke notification flag is mutable.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorSummaryRawData(
    var shouldNotifyHeatStroke: Boolean,
    val heatStrokeNotificationSource: Int?,
    val motion: Int?,
    val lux: Int?,
    val pCons: Int?,
    val wbgt: Int?,
    val temp: Int?,
    val humid: Int?

) : PaperParcelable {
    companion object {
        /**
         * The static CREATOR field lets Android rebuild the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringSensorSummaryRawData> = PaperParcelMonitoringSensorSummaryRawData.CREATOR
    }
}
