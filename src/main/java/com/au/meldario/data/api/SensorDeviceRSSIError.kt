/*
 * Parcelable error record with an integer status and a non-null string code; SensorDeviceRSSI
 * holds it as its optional error.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceRSSIError(
    val status: Int,
    val code: String
) : PaperParcelable {
    companion object {
        /**
         * Static field under the name Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceRSSIError> = PaperParcelSensorDeviceRSSIError.CREATOR
    }

}
