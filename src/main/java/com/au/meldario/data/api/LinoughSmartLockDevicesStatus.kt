/*
 * Groups the statuses of several smart lock devices into one list that PaperParcel can write to
 * and read from a Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDevicesStatus(val devices: List<LinoughSmartLockDeviceStatus>): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockDevicesStatus> = PaperParcelLinoughSmartLockDevicesStatus.CREATOR
    }
}
