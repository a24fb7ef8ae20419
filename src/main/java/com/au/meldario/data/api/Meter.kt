/*
 * A parcelable meter with integer device and device-type ids, a name, and a list of
 * DuplicatedMeasurements.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Meter(
    val deviceId: Int,
    val deviceTypeId: Int,
    val name: String,
    val measurements: List<DuplicatedMeasurements>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meter> = PaperParcelMeter.CREATOR
    }
}
