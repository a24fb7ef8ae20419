/*
 * Holds one device's id, name and latest measurement as a Parcelable; PaperParcel generates the
 * code that writes it to and rebuilds it from a Parcel.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorSummaryLatestData(
    val userDeviceId: String,
    val name: String, //デバイス名
    var measurement: DayMeasurement
) : PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to unparcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringSensorSummaryLatestData> = PaperParcelMonitoringSensorSummaryLatestData.CREATOR
    }


}
