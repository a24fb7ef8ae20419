/*
 * Carries one boolean flag as a Parcelable; @JvmField exposes CREATOR as the static field Android
 * looks up.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UpdateDeviceNotification(val notification: Boolean): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateDeviceNotification> = PaperParcelUpdateDeviceNotification.CREATOR
    }
}
