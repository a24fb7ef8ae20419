/*
 * A parcelable mobile endpoint record: a device token, a uuid, an integer OS type and a partner
 * code that may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MobileEndpoint(
    val deviceToken: String,
    val uuid: String,
    val osType: Int,
    val partnerCode: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileEndpoint> = PaperParcelMobileEndpoint.CREATOR
    }
}
