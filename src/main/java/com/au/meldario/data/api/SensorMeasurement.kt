/*
 * One measurement with a Long timestamp, unlike the String timestamps in the other types, plus a
 * value and a label, all required.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorMeasurement(val timestamp: Long, val value: String, val label: String) : PaperParcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorMeasurement> = PaperParcelSensorMeasurement.CREATOR
    }

}
