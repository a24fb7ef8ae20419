/*
 * Describes one content item with its required category and nullable name, type and url,
 * parcelable for Android.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel data class DenkaContent(
    var category:DenkaContentCategory,
    var name:String?,
    var type:String?,
    var url:String?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelDenkaContent.CREATOR
    }
}
