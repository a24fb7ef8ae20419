/*
 * Carries one dialog button's label and role, made parcelable so a whole array can travel in a
 * fragment arguments bundle.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class BlueButton(val title: String, val type: ButtonType) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlueButton> = PaperParcelBlueButton.CREATOR
    }
}
