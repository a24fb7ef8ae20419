/*
 * Parcelable wrapper around a list of LinoughSmartLockPassword entries, empty by default.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPasswords(
    val passwords:List<LinoughSmartLockPassword> = listOf()
) : PaperParcelable {
    companion object {
        /**
         * Static creator used for Parcelable unmarshalling.
         */
        @JvmField val CREATOR = PaperParcelLinoughSmartLockPasswords.CREATOR
    }
}
