/*
 * Parcelable request holding five string fields, each defaulting to an empty string.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPasswordSetRequest(
    val device_serial: String = "",
    val password : String = "",
    val label : String = "",
    val valid_from : String = "",
    val valid_until : String = ""
) : PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField val CREATOR = PaperParcelLinoughSmartLockPasswordSetRequest.CREATOR}
}
