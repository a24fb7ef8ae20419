/*
 * Pairs a numeric device id with a name in a Parcelable, parceled by generated PaperParcel code.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UpdateDevice(val deviceId: Long, val name: String): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateDevice> = PaperParcelUpdateDevice.CREATOR
    }
}
