/*
 * Wraps a list of smart lock devices so the whole list can be parcelled as one object.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDevices(
        val devices : List<LinoughSmartLockDevice>
) : PaperParcelable {
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<LinoughSmartLockDevices> = PaperParcelLinoughSmartLockDevices.CREATOR
        }
}
