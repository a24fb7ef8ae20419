/*
 * Wraps a single Long device id so it can travel through a Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceId(
    val deviceId: Long
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceId> = PaperParcelDeviceId.CREATOR
    }
}
