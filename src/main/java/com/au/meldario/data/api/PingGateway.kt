/*
 * Holds a gateway ping reply, where status is always present but code and message may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PingGateway(
        val status: String,
        val code: String?,
        val message: String?
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<PingGateway> = PaperParcelPingGateway.CREATOR
        }
}
