/*
 * Holds one sensor reading whose timestamp, value, label and text color are all non-null strings,
 * with Parcel support generated by PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceStateValue(
        val timestamp: String,
        val value: String,
        val label: String,
        val text_color: String) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceStateValue> = PaperParcelSensorDeviceStateValue.CREATOR
    }

}
