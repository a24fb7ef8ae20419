/*
 * A parcelable value carrying only a name; its CREATOR delegates to the PaperParcel-generated
 * class.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughBattery(
    val name: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughBattery> = PaperParcelLinoughBattery.CREATOR
    }
}
