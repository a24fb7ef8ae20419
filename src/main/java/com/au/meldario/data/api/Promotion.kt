/*
 * Holds one promotion: an image URL, a title, body text and a link URL, all required non-null
 * strings.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Promotion(
        val image_url: String,
        val title: String,
        val text: String,
        val link_url: String
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<Promotion> = PaperParcelPromotion.CREATOR
        }
}
