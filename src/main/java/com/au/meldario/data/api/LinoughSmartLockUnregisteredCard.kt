/*
 * Parcelable record of a card's idm and touch_time strings; neither has a default, so both must be
 * supplied.
 */
package com.au.meldario.data.api

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockUnregisteredCard(
    val idm: String,
    val touch_time: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelLinoughSmartLockUnregisteredCard.CREATOR
    }
}
