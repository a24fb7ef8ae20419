/*
 * Wraps a single name string in a Parcelable so it can be passed between Android components.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SmartLock02LowBattery(val name: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SmartLock02LowBattery> = PaperParcelSmartLock02LowBattery.CREATOR
    }
}
