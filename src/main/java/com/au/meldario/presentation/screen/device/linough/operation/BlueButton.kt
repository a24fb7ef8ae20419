/*
 * Pairs a button title with its ButtonType and is made Parcelable through PaperParcel, so it can
 * be placed in a Bundle.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class BlueButton(
    val title: String,
    val type: ButtonType
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BlueButton> = PaperParcelBlueButton.CREATOR
    }
}
