/*
 * Immutable value with a device serial, card id, label and an Int enabled field, written to and
 * read from a Parcel by generated code.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockCardEditRequest(
    val device_serial: String,
    val card_id: Long,
    val label: String,
    val enabled: Int,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockCardEditRequest> = PaperParcelLinoughSmartLockCardEditRequest.CREATOR
    }
}
