/*
 * Carries one pairing result, with device type, numeric id, name, an unsupported flag and a nested
 * DeviceModel, so it can be sent between Android components as a Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PairingDeviceRes(
        val deviceTypeId: Int,
        val deviceId: Long,
        val deviceName: String,
        val unsupported: Boolean,
        val model: DeviceModel
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<PairingDeviceRes> = PaperParcelPairingDeviceRes.CREATOR
        }
}
