/*
 * Holds up to four optional identity tokens; each defaults to null, so callers set only the ones
 * they have.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IdToken(
    val google: String? = null,
    val magi: String? = null,
    val oidc: String? = null,
    val auIdToken: String? = null
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IdToken> = PaperParcelIdToken.CREATOR
    }
}
