/*
 * Parcelable result pairing LinoughMetaInfo with a LinoughSmartLockPasswords payload; both default
 * to newly built instances, so construction with no arguments works.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockPasswordsResult(
    val meta: LinoughMetaInfo = LinoughMetaInfo(),
    val response: LinoughSmartLockPasswords = LinoughSmartLockPasswords()
    ) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelLinoughSmartLockPasswordsResult.CREATOR
    }
}
