/*
 * Immutable value with a device serial, a label and an idm string; unlike the edit and delete
 * values, it has no card id.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockCardSetRequest(
    val device_serial: String,
    val label: String,
    val idm: String,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockCardSetRequest> = PaperParcelLinoughSmartLockCardSetRequest.CREATOR
    }
}
