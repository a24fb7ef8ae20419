/*
 * Holds a lock state and its timestamp, both kept as raw strings rather than parsed types, in a
 * Parcelable.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SmartLockStatusResult(val state: String, val timestamp: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SmartLockStatusResult> = PaperParcelSmartLockStatusResult.CREATOR
    }
}
