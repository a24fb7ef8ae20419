/*
 * Holds a single URL string so it can be passed between Android components as a Parcelable.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TutkStreamUrlResponse(val url: String): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TutkStreamUrlResponse> = PaperParcelTutkStreamUrlResponse.CREATOR
    }
}
