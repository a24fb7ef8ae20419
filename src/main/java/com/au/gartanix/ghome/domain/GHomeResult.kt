/*
 * Parcelable holder for the result string of the delete, rename and trial calls, with two error
 * values to compare it against; CREATOR comes from the class PaperParcel generates.
 */
package com.au.gartanix.ghome.domain

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GHomeResult(
    val result: String
) : PaperParcelable {
    companion object {
        const val APPLIANCE_ERROR_500 = "ApplianceError_500"
        const val STATION_ERROR_500 = "RemoconError_500"

        @JvmField val CREATOR: Parcelable.Creator<GHomeResult> = PaperParcelGHomeResult.CREATOR
    }
}
