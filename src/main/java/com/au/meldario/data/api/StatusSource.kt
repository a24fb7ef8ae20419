/*
 * Pairs a value and label with a text_color as a Parcelable; the color stays a raw string and is
 * not parsed here.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StatusSource(val value: String, val label: String, val text_color: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StatusSource> = PaperParcelStatusSource.CREATOR
    }
}
