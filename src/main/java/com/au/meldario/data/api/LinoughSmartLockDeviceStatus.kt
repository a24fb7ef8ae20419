/*
 * Describes a lock's reported state and settings, along with its firmware details and gateway
 * list, in a form that can be parcelled.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The nine Int fields default to 0, but firmware_version, is_latest_firmware and gateway have no
 * default and must always be passed.
 */
@PaperParcel
data class LinoughSmartLockDeviceStatus(
        val key_status : Int = 0,
        val network_sensitivity : Int = 0,
        val battery_residue : Int = 0,
        val autolock_enabled : Int = 0,
        val autolock_settime : Int = 0,
        val fakepin_enabled : Int = 0,
        val easylock_enabled : Int = 0,
        val blockprank_enabled : Int = 0,
        val buzzer_enabled : Int = 0,
        val firmware_version : String,
        val is_latest_firmware : Int,
        val gateway : List<LinoughGateway>
) : PaperParcelable {
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<LinoughSmartLockDeviceStatus> = PaperParcelLinoughSmartLockDeviceStatus.CREATOR
        }
}
