/*
 * A parcelable sensor alert for the device named by user_device_id, with a Long date; message,
 * strong and color may each be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorAlert(
    val name: String,
    val user_device_id: String,
    val date: Long,
    val message: String?,
    val strong: String?,
    val color: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringSensorAlert> = PaperParcelMonitoringSensorAlert.CREATOR
    }
}
