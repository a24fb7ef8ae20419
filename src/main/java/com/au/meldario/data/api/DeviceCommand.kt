/*
 * Pairs a command string with its value in a Parcelable object.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceCommand(
    val command: String,
    val value: String
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCommand> = PaperParcelDeviceCommand.CREATOR
    }
}
