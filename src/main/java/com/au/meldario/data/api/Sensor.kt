/*
 * Carries three readings as nullable strings, so any may be absent, and parcels them through
 * PaperParcel's generated CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Sensor(
        val airTemperature: String?,
        val humidity: String?,
        val luminance: String?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sensor> = PaperParcelSensor.CREATOR
    }
}
