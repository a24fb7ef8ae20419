/*
 * Parcelable data class holding one result string, empty by default.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel data class ClaimAddImageResult(
        var result: String = ""
): PaperParcelable {
    companion object {
        @JvmField @Suppress("unused")
        val CREATOR = PaperParcelClaimAddImageResult.CREATOR
    }
}
