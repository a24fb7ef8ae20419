/*
 * Pairs a message text with an array of device names, which may be null, and can be passed in a
 * parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SetPush(val message: String, val deviceNames: Array<String>?) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SetPush> = PaperParcelSetPush.CREATOR
    }
}
