/*
 * Carries a list of Product entries with a more_items flag, and can travel in a Parcel through the
 * PaperParcel-backed CREATOR field.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TorisetsuProductsList (
    var more_items: Boolean,
    var products: List<Product>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorisetsuProductsList> = PaperParcelTorisetsuProductsList.CREATOR
    }
}
