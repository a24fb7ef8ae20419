/*
 * Pairs a device serial with a password_id to name one password. Both have defaults, so an unset
 * request has an empty serial and an id of -1.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPasswordDeleteRequest(
    val device_serial: String = "",
    val password_id: Long = -1,
    ): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockPasswordDeleteRequest> = PaperParcelLinoughSmartLockPasswordDeleteRequest.CREATOR
    }
}
