package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

// Holds the device type enum and the request and widget data holders that the smart lock API uses.
class SmartLock02Data {

    enum class DeviceType {
        /**
         * Moshi maps these to "lock" and "hub", so renaming the constants leaves the JSON value
         * unchanged.
         */
        @Json(name = "lock") LOCK,
        @Json(name = "hub") HUB
    }

    /**
     * Only lock_name can change; the widget and lock ids stay fixed.
     */
    data class WidgetInfo(
        val widget_id: Int,
        val lock_id: String,
        var lock_name: String
    )

    data class UpdateLockNameRequest(
        val serial: String,
        val lock_name: String
    )

    data class UpdateDeviceLink(
        val gps_tracker_user_device_id: String,
        val smart_lock02_serial_no: String,
        val ssid: String?,
        val enable: Boolean?
    )

    /**
     * Both flags are strings, not booleans; is_registered sends "1" unless a caller overrides it.
     */
    data class UpdateLowPowerModeOnOffRequest(
        val lock_id: String,
        val low_power_mode_enable: String,
        val is_registered: String = "1"
    )

    data class UpdateDeletingStatusRequest(
        val serial: String,
        val device_type: DeviceType,
        val main_sub_type: String?,
        val deleting_status: String = "deleting"
    )

    data class UpdateFirmwareVersionRequest(
        val serial: String,
        val firmware_revision: String,
        val main_sub: String
    )

    data class UpdateHubFirmwareVersionRequest(
        val serial: String,
        val firmware_revision: String
    )
}
