/*
 * Parcelable notification state with two nullable entries of the same value type, so either, both
 * or neither may be present.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceStateNotification(
    val access_control: com.au.meldario.data.api.SensorDeviceStateValue?,
    val home_security: com.au.meldario.data.api.SensorDeviceStateValue?
) : PaperParcelable {
    companion object {
        /**
         * A static field is needed so Android can find the creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceStateNotification> = PaperParcelSensorDeviceStateNotification.CREATOR
    }

}
