/*
 * Holds a message and a device name, which must be non-null, and a code that may be null;
 * PaperParcel generates the CREATOR used for Parcel support.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RemoveDeviceRes(
    val message: String,
    val code: String?,
    val deviceName: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveDeviceRes> = PaperParcelRemoveDeviceRes.CREATOR
    }
}
