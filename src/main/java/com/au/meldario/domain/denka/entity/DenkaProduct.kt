/*
 * Holds one product's catalogue data as a Parcelable; category must be present while every text
 * field and the spec list may be null, so readers must null-check them.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaProduct(
    var id: Long,
    var image_url: String?,
    var manufacturer: String?,
    var model_number: String?,
    var name: String?,
    var released_on: String?,
    var category: DenkaProductCategory,
    var spec: List<DenkaProductSpec>?
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaProduct> = PaperParcelDenkaProduct.CREATOR
    }
}
