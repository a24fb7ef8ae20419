/*
 * Groups air temperature, humidity and luminance readings, each a labelled, timestamped item, into
 * one value Android can parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorMultiLevelSource(val air_temperature: SensorMultiLevelSourceItem,
                                  val humidity: SensorMultiLevelSourceItem,
                                  val luminance: SensorMultiLevelSourceItem) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SensorMultiLevelSource> = PaperParcelSensorMultiLevelSource.CREATOR
    }
}
