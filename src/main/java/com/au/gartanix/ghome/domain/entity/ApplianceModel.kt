/*
 * Parcelable appliance model holding just an id, which defaults to zero, and a name; PaperParcel
 * generates its CREATOR.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceModel(
    val id: Long = 0L,
    val name: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApplianceModel> = PaperParcelApplianceModel.CREATOR
    }
}
