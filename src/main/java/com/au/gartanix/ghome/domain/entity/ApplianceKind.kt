/*
 * Appliance kind with an id, defaulting to 0, and a name, parceled by PaperParcel.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceKind(
    val id: Long = 0,
    val name: String
) : PaperParcelable {
    companion object {
        /**
         * Static field that Android's Parcelable lookup reads.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplianceKind> = PaperParcelApplianceKind.CREATOR
    }
}
