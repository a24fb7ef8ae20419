/*
 * Bundles a device serial with six lock setting values into one body that can also be passed in a
 * Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * None of these fields has a default, so callers must supply every setting, even unchanged ones.
 */
@PaperParcel
data class LinoughSmartLockDeviceSettingsEditBody(
        val device_serial : String,
        val autolock_enabled : Int,
        val autolock_settime : Int,
        val fakepin_enabled : Int,
        val easylock_enabled : Int,
        val blockprank_enabled : Int,
        val buzzer_enabled : Int
) : PaperParcelable {
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<LinoughSmartLockDeviceSettingsEditBody> = PaperParcelLinoughSmartLockDeviceSettingsEditBody.CREATOR
        }
}
