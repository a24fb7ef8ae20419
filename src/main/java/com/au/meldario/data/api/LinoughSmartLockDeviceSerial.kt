/*
 * Carries one device serial string and is Parcelable through PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * This annotation makes PaperParcel generate the PaperParcelLinoughSmartLockDeviceSerial class
 * whose CREATOR is used below.
 */
@PaperParcel
data class LinoughSmartLockDeviceSerial(
        val device_serial : String
) : PaperParcelable {
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<LinoughSmartLockDeviceSerial> = PaperParcelLinoughSmartLockDeviceSerial.CREATOR
        }
}
