/*
 * Smart lock card with a Long card_id, label, idm string and an Int enabled value, Parcelable
 * through PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockCard(val card_id: Long,
                                val label: String,
                                val idm: String,
                                val enabled: Int) : PaperParcelable {
  companion object {
    /**
     * Android needs this static CREATOR to rebuild the card from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockCard> = PaperParcelLinoughSmartLockCard.CREATOR
  }
}
