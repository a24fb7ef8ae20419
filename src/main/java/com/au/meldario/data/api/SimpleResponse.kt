/*
 * Holds a single message string and is parcelable, so it can be put into a Bundle.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SimpleResponse(
    val message: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleResponse> = PaperParcelSimpleResponse.CREATOR
    }
}
