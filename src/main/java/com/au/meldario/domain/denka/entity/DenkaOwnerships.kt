/*
 * Wraps a list of DenkaOwnership entries in one Parcelable object; the list reference is non-null
 * but may be empty.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DenkaOwnerships(
    var ownerships: List<DenkaOwnership>
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaOwnerships> = PaperParcelDenkaOwnerships.CREATOR
    }
}
