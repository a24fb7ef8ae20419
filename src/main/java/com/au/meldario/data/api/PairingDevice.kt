/*
 * Holds the device type id of a device to be paired, and makes it Parcelable through a
 * PaperParcel-generated creator.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PairingDevice(
        val deviceTypeId: Int
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<PairingDevice> = PaperParcelPairingDevice.CREATOR
        }
}
