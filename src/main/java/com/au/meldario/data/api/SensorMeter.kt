/*
 * Pairs a device's id, type id and name with its measurements, in a form Android can parcel
 * between components.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorMeter(val deviceId: Long,
                       val deviceTypeId: Int,
                       val name: String,
                       val measurements: List<SensorMeasurements>) : PaperParcelable {
    companion object {
        /**
         * Android looks up this static field to unparcel instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<SensorMeter> = PaperParcelSensorMeter.CREATOR
    }
}
