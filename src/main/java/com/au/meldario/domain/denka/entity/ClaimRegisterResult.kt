/*
 * Wraps a single claim ID string, which is empty by default, as a Parcelable whose CREATOR
 * delegates to PaperParcelClaimRegisterResult.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ClaimRegisterResult(
    var claimId: String = ""
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimRegisterResult> = PaperParcelClaimRegisterResult.CREATOR
    }
}
