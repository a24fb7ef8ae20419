/*
 * Bundles a device serial, a password_id and new password fields for an edit, and is parcelable
 * through PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPasswordEditRequest(
    val device_serial: String = "",
    val password_id: Long = -1,
    val password: String = "",
    val label: String = "",
    val valid_from: String = "",
    val valid_until: String = "",
    val enabled: Int = -1,
    ): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockPasswordEditRequest> = PaperParcelLinoughSmartLockPasswordEditRequest.CREATOR
    }
}
