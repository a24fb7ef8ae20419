/*
 * Holds one lock password with its label, validity strings and enabled flag, and is parcelable
 * through PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPassword(
    val password_id: Long = -1,
    val label: String = "",
    val password: String = "",
    val valid_from: String = "",
    val valid_until: String = "",
    val enabled: Int = 1,
    ): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockPassword> = PaperParcelLinoughSmartLockPassword.CREATOR
    }
}
