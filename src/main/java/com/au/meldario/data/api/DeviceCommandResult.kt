/*
 * A message and status pair made Parcelable, with its parceling code generated by PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceCommandResult(
    val message: String,
    val status: String
): PaperParcelable {
    companion object {
        /**
         * Uses the generated class's creator, which exists only after annotation processing runs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCommandResult> = PaperParcelDeviceCommandResult.CREATOR
    }
}
