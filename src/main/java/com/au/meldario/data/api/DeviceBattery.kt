/*
 * Holds one battery reading as a value string, its unit and an integer level, made Parcelable
 * through a PaperParcel-generated creator.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceBattery(
        val value: String,
        val unit: String,
        val level: Int
): PaperParcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBattery> = PaperParcelDeviceBattery.CREATOR
    }
}
