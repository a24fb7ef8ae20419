/*
 * A Parcelable data class for one product, holding a model number, an incomplete flag and a
 * numeric id; ProductsList carries a list of these.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Product(var model_number: String,
                   var incomplete: Boolean,
                   var id: Long) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Product> = PaperParcelProduct.CREATOR
    }
}
