/*
 * Pairs a LinoughMetaInfo with a LinoughSmartLockCards list, so that both parts of a card list
 * result travel as one parcelable value.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockCardsResult(
    val meta: LinoughMetaInfo,
    val response: LinoughSmartLockCards,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinoughSmartLockCardsResult> = PaperParcelLinoughSmartLockCardsResult.CREATOR
    }
}
