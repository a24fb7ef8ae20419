/*
 * Holds one nullable contract number and can go into a Parcel through the PaperParcel-generated
 * CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Secom(
    val contractNo: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Secom> = PaperParcelSecom.CREATOR
    }
}
