/*
 * Nullable display and icon details for a content category, carried inside each DenkaContent.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel data class DenkaContentCategory(
        var display_name:String?,
        var group:String?,
        var icon_path:String?,
        var large_icon_path:String?,
        var name:String?
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR = PaperParcelDenkaContentCategory.CREATOR
        }
}
