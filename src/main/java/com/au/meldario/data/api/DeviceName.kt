/*
 * Wraps one device name string in a Parcelable, and its companion CREATOR delegates to the
 * generated PaperParcelDeviceName class.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceName(
    val deviceName: String
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceName> = PaperParcelDeviceName.CREATOR
    }
}
