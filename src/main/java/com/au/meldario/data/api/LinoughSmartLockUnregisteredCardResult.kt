/*
 * Parcelable result pairing LinoughMetaInfo with a LinoughSmartLockUnregisteredCard; unlike the
 * passwords result, neither property has a default, so both are required.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockUnregisteredCardResult(
    val meta: LinoughMetaInfo,
    val response: LinoughSmartLockUnregisteredCard
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelLinoughSmartLockUnregisteredCardResult.CREATOR
    }
}
