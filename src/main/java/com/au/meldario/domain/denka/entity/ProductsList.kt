/*
 * A Parcelable data class pairing a list of Product with a more_items flag; equality compares the
 * list element by element.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ProductsList(var more_items: Boolean,
                        var products: List<Product>) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductsList> = PaperParcelProductsList.CREATOR
    }
}
