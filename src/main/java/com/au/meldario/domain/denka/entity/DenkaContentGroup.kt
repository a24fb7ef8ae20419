/*
 * Groups content items under a required id and optional name, and parcels the contents list along
 * with the group.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel data class DenkaContentGroup (
        var id: String,
        var name:String?,
        var contents:List<DenkaContent>
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelDenkaContentGroup.CREATOR
    }
}
