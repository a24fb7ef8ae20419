/*
 * Holds an error's nullable message, code and type, and can travel in a Parcel because CREATOR
 * points at PaperParcelTorisetsuError.CREATOR.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TorisetsuError(
    var message: String?,
    var code: Int?,
    var type: String?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorisetsuError> = PaperParcelTorisetsuError.CREATOR
    }
}
