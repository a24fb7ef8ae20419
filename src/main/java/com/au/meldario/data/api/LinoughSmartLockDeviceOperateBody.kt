/*
 * Immutable value pairing a device serial with an Int key_action, parcelled through the generated
 * class named after it.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDeviceOperateBody(
    val device_serial: String,
    val key_action: Int,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockDeviceOperateBody> = PaperParcelLinoughSmartLockDeviceOperateBody.CREATOR
    }
}
