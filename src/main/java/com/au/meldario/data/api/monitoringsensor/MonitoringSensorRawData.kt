/*
 * Holds one timestamped sensor reading: temperature, humidity, WBGT, and category codes for light,
 * power consumption and motion, each with an abnormal counterpart. Every reading is nullable, so
 * an absent value stays null rather than zero.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorRawData(
        val timestamp: Long,
        val temp: Float?,
        val humid: Float?,
        val wbgt: Int?,
        val luxCategory: Int?,
        val luxAbnormalCategory: Int?,
        val pConsCategory: Int?,
        val pConsAbnormalCategory: Int?,
        val motionCategory: Int?,
        val motionAbnormalCategory: Int?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MonitoringSensorRawData> = PaperParcelMonitoringSensorRawData.CREATOR
    }
}
