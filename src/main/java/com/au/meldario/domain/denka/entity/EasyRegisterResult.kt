/*
 * A Parcelable data class holding a list of EasyRegisterDetectedElement; the generated
 * PaperParcelEasyRegisterResult does the reading and writing.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EasyRegisterResult(var results: List<EasyRegisterDetectedElement>) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EasyRegisterResult> = PaperParcelEasyRegisterResult.CREATOR
    }
}
