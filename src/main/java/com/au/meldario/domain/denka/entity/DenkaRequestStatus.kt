/*
 * Wraps a single non-null DenkaAvailability in a Parcelable; the field is a var, so holders can
 * replace it after construction.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaRequestStatus(
    var availability: DenkaAvailability
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaRequestStatus> = PaperParcelDenkaRequestStatus.CREATOR
    }
}
