/*
 * A parcelable sensor reading for one user device, where lux, pCons, temperture, humid and motion
 * may each be null, plus a boolean isSuccess.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorSource(
    val userDeviceId: String,
    val name: String,
    val lux: Int?,
    val pCons: Int?,
    val temperture: Float?,
    val humid: Float?,
    val motion: Int?,
    val isSuccess: Boolean
) : PaperParcelable {
    companion object {
        /**
         * CREATOR hands parcel reading to the PaperParcel-generated
         * PaperParcelMonitoringSensorSource class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringSensorSource> = PaperParcelMonitoringSensorSource.CREATOR
    }
}
