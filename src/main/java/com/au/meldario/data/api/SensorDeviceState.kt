/*
 * Parcelable device state made of a required notification part and a multilevel sensor part that
 * may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceState(
    val notification: com.au.meldario.data.api.SensorDeviceStateNotification,
    val sensor_multilevel: com.au.meldario.data.api.SensorDeviceStateSensorMultilevel?
) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR, delegating to the PaperParcel-generated class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceState> = PaperParcelSensorDeviceState.CREATOR
    }

}
