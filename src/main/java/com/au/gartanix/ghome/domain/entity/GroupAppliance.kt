/*
 * Parcelable group with an id, a name and its ApplianceMinimal list; PaperParcel generates the
 * CREATOR, and @JvmField makes it a static field.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GroupAppliance(
        val id: Long,
        val name: String,
        val appliances: List<ApplianceMinimal>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupAppliance> = PaperParcelGroupAppliance.CREATOR
    }
}
