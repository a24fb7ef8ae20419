/*
 * Wraps an optional TorisetsuError, which is null when none is set, and can travel in a Parcel
 * through PaperParcel via CREATOR.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TorisetsuResult(
    var error: TorisetsuError?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorisetsuResult> = PaperParcelTorisetsuResult.CREATOR
    }
}
