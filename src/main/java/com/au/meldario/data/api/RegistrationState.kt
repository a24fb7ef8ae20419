/*
 * Holds one integer registration state and can go into a Parcel through the PaperParcel-generated
 * CREATOR, exposed as a static field.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RegistrationState(
    val registerState: Int
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationState> = PaperParcelRegistrationState.CREATOR
    }
}
