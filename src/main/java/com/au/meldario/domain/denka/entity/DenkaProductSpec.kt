/*
 * Holds one spec entry as a display label and text alongside a field key and a numeric value, any
 * of which may be null.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaProductSpec(
    var display_field: String?,
    var display_value: String?,
    var field: String?,
    var value: Double?
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaProductSpec> = PaperParcelDenkaProductSpec.CREATOR
    }
}
