/*
 * One history entry, with a display timestamp and status label that must be present, plus a
 * nullable status code and three nullable reading strings.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorEvent(
        val status: Int?,
        val displayTimestamp: String,
        val statusLabel: String,
        val airTemperature: String?,
        val humidity: String?,
        val luminance: String?) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorEvent> = PaperParcelSensorEvent.CREATOR
    }

}
