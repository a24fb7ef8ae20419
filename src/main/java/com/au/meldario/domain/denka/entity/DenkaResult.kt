/*
 * Wraps a nullable DenkaError in a Parcelable data class so it can travel through Android Parcels.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaResult(var error: DenkaError?) : PaperParcelable {
    companion object {
        /**
         * A static CREATOR field is what Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DenkaResult> = PaperParcelDenkaResult.CREATOR
    }
}
