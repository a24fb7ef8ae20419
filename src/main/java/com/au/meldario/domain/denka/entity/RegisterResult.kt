/*
 * A Parcelable data class of six values: five strings and a numeric id. None is nullable, so each
 * must be given when constructing it.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RegisterResult(var status: String,
                          var progress_message: String,
                          var contract_id: String,
                          var progress: String,
                          var id: Long,
                          var kaden_db_service_code: String) : PaperParcelable {
    /**
     * PaperParcel generates PaperParcelRegisterResult, whose CREATOR rebuilds this class from a
     * Parcel.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegisterResult> = PaperParcelRegisterResult.CREATOR
    }
}
