/*
 * Bundles optional air temperature, humidity and luminance readings into one Parcelable, and any
 * of the three may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceStateSensorMultilevel(
        val air_temperature: SensorDeviceStateValue?,
        val humidity: SensorDeviceStateValue?,
        val luminance: SensorDeviceStateValue?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceStateSensorMultilevel> = PaperParcelSensorDeviceStateSensorMultilevel.CREATOR
    }

}
