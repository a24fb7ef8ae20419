/*
 * A parcelable pair of error code and message, both kept as plain strings, with PaperParcel's
 * generated creator.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ErrorResult(
    val code: String,
    val message: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ErrorResult> = PaperParcelErrorResult.CREATOR
    }
}
