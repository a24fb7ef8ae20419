/*
 * Holds a LinoughSmartLockDevices payload under response so that it can be written to and read
 * from a Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDevicesResult(val response: LinoughSmartLockDevices): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockDevicesResult> = PaperParcelLinoughSmartLockDevicesResult.CREATOR
    }
}
