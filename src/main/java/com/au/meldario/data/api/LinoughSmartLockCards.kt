/*
 * Wraps a list of LinoughSmartLockCard values so that the whole list can be parcelled as one
 * object.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockCards(
    val cards: List<LinoughSmartLockCard>,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockCards> = PaperParcelLinoughSmartLockCards.CREATOR
    }
}
