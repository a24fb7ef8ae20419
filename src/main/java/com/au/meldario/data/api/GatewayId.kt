/*
 * Wraps a gateway identifier string so Android can pass it in a Parcel through
 * PaperParcel-generated code.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GatewayId(
    val gatewayId: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatewayId> = PaperParcelGatewayId.CREATOR
    }
}
