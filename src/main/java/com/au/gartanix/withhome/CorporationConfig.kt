/*
 * Pairs a corporation code with its UI config as a Parcelable value, with its CREATOR taken from
 * the class PaperParcel generates.
 */
package com.au.gartanix.withhome

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CorporationConfig(
    val corporationCode: String,
    val ui: CorporationUIConfig
) : PaperParcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CorporationConfig> = PaperParcelCorporationConfig.CREATOR
    }
}
