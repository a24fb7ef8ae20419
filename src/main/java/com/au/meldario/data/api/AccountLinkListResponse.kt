/*
 * Immutable record pairing a linked service contract ID and nickname with a basic contract ID.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AccountLinkListResponse(val linkedServiceContractId: String, val nickName: String, val basicContractId: String) : PaperParcelable {
    companion object {
        /**
         * Android reads this static field when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountLinkListResponse> = PaperParcelAccountLinkListResponse.CREATOR
    }
}
