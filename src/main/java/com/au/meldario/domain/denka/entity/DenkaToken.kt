/*
 * Holds three nullable token strings as a Parcelable data class; each defaults to null, so it can
 * be built with no arguments.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaToken(val token_type: String? = null,
                      val access_token: String? = null,
                      val expires_in: String? = null) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaToken> = PaperParcelDenkaToken.CREATOR
    }
}
