/*
 * Carries an activation result: a required status, plus a code and message that may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ActivateHGW(val status: String, val code: String?, val message: String?) : PaperParcelable {
    companion object {
        /**
         * Exposes CREATOR as a real static field for Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateHGW> = PaperParcelActivateHGW.CREATOR
    }
}
