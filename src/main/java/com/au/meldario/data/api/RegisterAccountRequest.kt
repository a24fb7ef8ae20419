/*
 * Wraps a single non-null vtkt string as a request that can go into a Parcel through the
 * PaperParcel-generated CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RegisterAccountRequest(
    val vtkt: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterAccountRequest> = PaperParcelRegisterAccountRequest.CREATOR
    }
}
