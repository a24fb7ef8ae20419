/*
 * Wraps a single nullable error code, kept as a String, unlike the Int code in DenkaError.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaErrorCode(
   var code:String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR = PaperParcelDenkaErrorCode.CREATOR
    }
}
