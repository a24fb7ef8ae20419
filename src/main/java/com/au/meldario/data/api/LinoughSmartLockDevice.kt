/*
 * Immutable description of one device: a label, a serial, and space and device types held as plain
 * Int codes, parcelable between Android components.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDevice(
    val label: String,
    val device_serial: String,
    val space_type: Int,
    val device_type: Int,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockDevice> = PaperParcelLinoughSmartLockDevice.CREATOR
    }
}
