/*
 * Carries a single non-null service contract id as a request and can go into a Parcel through
 * PaperParcel's generated CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ReleaseAccountRequest(
    val serviceContractId: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReleaseAccountRequest> = PaperParcelReleaseAccountRequest.CREATOR
    }
}
