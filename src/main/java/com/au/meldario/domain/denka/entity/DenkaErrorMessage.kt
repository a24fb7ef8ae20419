/*
 * Holds an optional error message text as a Parcelable value.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaErrorMessage(
    var message: String?
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaErrorMessage> = PaperParcelDenkaErrorMessage.CREATOR
    }
}
