/*
 * Wraps one URL string in a Parcelable, with the parceling code supplied by the generated
 * PaperParcel class.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TutkThumbnailResponse(val url: String): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TutkThumbnailResponse> = PaperParcelTutkThumbnailResponse.CREATOR
    }
}
