/*
 * Holds brightness and color values as plain strings; no numeric range or format is enforced here.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SmartLEDStatusResult(
    val brightness: String,
    val color: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartLEDStatusResult> = PaperParcelSmartLEDStatusResult.CREATOR
    }
}
