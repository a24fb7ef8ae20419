/*
 * Carries an STB id, -1 by default, as a Parcelable whose CREATOR comes from the
 * PaperParcel-generated class.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class STBData(
    var id: Long = -1
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<STBData> = PaperParcelSTBData.CREATOR
    }
}
