/*
 * Groups a date string with its list of SensorMeasurement entries, and both are non-null.
 * PaperParcel writes the nested list into the Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorMeasurements(
        val date: String,
        val history: List<SensorMeasurement>
        ) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorMeasurements> = PaperParcelSensorMeasurements.CREATOR
    }

}
