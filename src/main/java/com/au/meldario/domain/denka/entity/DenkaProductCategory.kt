/*
 * Holds a category's raw name and display name, and maps the raw name to a fixed label.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaProductCategory(
    var name: String?,
    var display_name: String?
) : PaperParcelable {

    /**
     * A null name becomes "" and, like any unlisted name, falls to the else label; matching is
     * case-sensitive, e.g. "oled_tv" gives "TV" but "OLED_TV" does not, and display_name is
     * ignored.
     */
    fun categoryLabel(): String = when(name ?: "") {
        "tv", "lcd_tv", "plasma_tv", "oled_tv" -> "TV"
        "air_conditioner" -> "エアコン"
        "refrigerator" -> "冷蔵庫"
        else -> "その他"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaProductCategory> = PaperParcelDenkaProductCategory.CREATOR
    }
}
