/*
 * Immutable pair of integer limits, made Parcelable through code generated by PaperParcel.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AlertSetting(
        val upperLimit: Int,
        val lowerLimit: Int
) : PaperParcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, which Android needs in order to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlertSetting> = PaperParcelAlertSetting.CREATOR
    }
}
