/*
 * Holds one appliance button's id, name and command as a Parcelable whose code PaperParcel
 * generates.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceButton(
    val id: Long = 0,
    val name: String,
    val command: String
) : PaperParcelable {
    companion object {
        /**
         * Exposed as a static field so Android can rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplianceButton> = PaperParcelApplianceButton.CREATOR
    }
}
