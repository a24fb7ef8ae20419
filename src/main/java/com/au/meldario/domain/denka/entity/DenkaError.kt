/*
 * Error details with nullable message, numeric code and type, parcelable so Android components can
 * pass them.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaError(
        var message:String?,
        var code:Int?,
        var type:String?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelDenkaError.CREATOR
    }
}
