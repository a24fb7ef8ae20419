/*
 * Holds one url string and makes it parcelable so it can be passed in Android bundles.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SecomOnetime(
    val url: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SecomOnetime> = PaperParcelSecomOnetime.CREATOR
    }
}
