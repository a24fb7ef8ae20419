/*
 * Holds the message and pack code from a sign-in result; contractorId and partnerCode are
 * nullable, so callers must handle their absence.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SignInRes(
    val message: String,
    val contractorId: String?,
    val partnerCode: String?,
    val packCode: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SignInRes> = PaperParcelSignInRes.CREATOR
    }
}
