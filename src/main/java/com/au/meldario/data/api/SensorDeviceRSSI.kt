/*
 * Parcelable pair of an integer reading and an error that may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceRSSI(
    val value: Int,
    val error: com.au.meldario.data.api.SensorDeviceRSSIError?
) : PaperParcelable {
    companion object {
        /**
         * Delegates to the creator that PaperParcel generates for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceRSSI> = PaperParcelSensorDeviceRSSI.CREATOR
    }

}
