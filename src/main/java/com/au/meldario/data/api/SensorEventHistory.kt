/*
 * Names a device by id and name and carries its nullable event history.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The generated equals and hashCode compare the history array by reference, not by contents.
 */
@PaperParcel
data class SensorEventHistory(
        val deviceId: Int,
        val name: String, val history: Array<SensorEvent>?) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SensorEventHistory> = PaperParcelSensorEventHistory.CREATOR
    }

}
