/*
 * Immutable value pairing a device serial with a numeric card id, so it can be passed between
 * Android components as a Parcelable.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The processor generates PaperParcelLinoughSmartLockCardDeleteRequest, which the CREATOR below
 * refers to.
 */
@PaperParcel
data class LinoughSmartLockCardDeleteRequest(
    val device_serial: String,
    val card_id: Long,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockCardDeleteRequest> = PaperParcelLinoughSmartLockCardDeleteRequest.CREATOR
    }
}
