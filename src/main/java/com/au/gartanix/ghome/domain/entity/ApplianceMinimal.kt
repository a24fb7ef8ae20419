/*
 * Pairs an appliance id with its kind id; unlike the other entities, neither has a default.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceMinimal(
    val applianceId: Long,
    val applianceKindId: Long
) : PaperParcelable {
    companion object {
        /**
         * Static field that Android's Parcelable lookup reads.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplianceMinimal> = PaperParcelApplianceMinimal.CREATOR
    }
}
