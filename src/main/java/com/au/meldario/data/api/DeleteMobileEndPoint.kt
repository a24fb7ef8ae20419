/*
 * Wraps a single uuid string in a parcelable value, which Android rebuilds from a Parcel through
 * CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeleteMobileEndPoint(
    val uuid: String,
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteMobileEndPoint> = PaperParcelDeleteMobileEndPoint.CREATOR
    }
}
