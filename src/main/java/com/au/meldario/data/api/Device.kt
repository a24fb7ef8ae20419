/*
 * Holds a device's identity, type, status, battery, sensor and model data as an immutable value,
 * made Parcelable through PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Device(
    val deviceId: Long,
    val name: String,
    val deviceTypeId: Int,
    val status: Int?,
    val statusLabel: String?,
    val deviceBattery: DeviceBattery?,
    val timestamp: String?,
    val displayTimestamp: String,
    val sensorMultilevel: Sensor?,
    val unsupported: Boolean,
    val model: DeviceModel
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Device> = PaperParcelDevice.CREATOR
    }
}
