/*
 * Wraps a non-null list of SensorDevice so the whole list can be parcelled in one object.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceResult(
    val data: List<SensorDevice>
) : PaperParcelable {
    companion object {
        /**
         * Exposed as a static field so Android can rebuild the result from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceResult> = PaperParcelSensorDeviceResult.CREATOR
    }

}
