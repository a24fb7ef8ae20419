package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

// Nested enums and data classes for device types, hands-free settings, links, locations,
// lock actions, lock history and lock registration.
object SmartLock02Data {

    /**
     * Every field is nullable, so absent keys decode as null.
     */
    data class HandsFreeSettings(
        val unlock_position: HandsFreeUnlockPosition?,
        val exit_region_timestamp: Int?,
        val true_region_state: String?,
        val enabled: Boolean?,
    )

    @Suppress("EnumEntryName")
    enum class DeviceType {
        @Json(name = "lock")
        LOCK,
        @Json(name = "hub")
        HUB,
    }

    @Suppress("EnumEntryName")
    enum class HandsFreeUnlockPosition {
        @Json(name = "default")
        DEFAULT,

        @Json(name = "near")
        NEAR,

        @Json(name = "more_near")
        MORE_NEAR,
    }

    @Suppress("EnumEntryName")
    enum class HubOtaJobCommandStatusType {
        @Json(name = "SUCCEEDED")
        SUCCEEDED,

        @Json(name = "CREATING")
        CREATING,

        @Json(name = "FAILED")
        FAILED,

        @Json(name = "QUEUED")
        QUEUED,

        @Json(name = "IN_PROGRESS")
        IN_PROGRESS,
    }

    @Suppress("EnumEntryName")
    enum class KeyExpiredType {
        @Json(name = "0")
        VALID,
        @Json(name = "1")
        NEED_RECREATE,
        @Json(name = "2")
        NEED_RETRY,
    }

    data class Links(
        val gps_tracker_user_device_id: String,
        val smart_lock02_serial_no: String,
        val ssid: String,
        val enable: Boolean
    )

    data class Location(
        val latitude: Double?,
        val longitude: Double?,
    )

    @Suppress("EnumEntryName")
    enum class LockActionType {
        @Json(name = "open")
        OPEN,
        @Json(name = "close")
        CLOSE,
        @Json(name = "auto_lock_cancel_open")
        AUTO_LOCK_CANCEL_OPEN,
    }

    @Suppress("EnumEntryName")
    enum class LockControlType {
        @Json(name = "direct")
        DIRECT,
        @Json(name = "remote")
        REMOTE,
        @Json(name = "handsfree")
        HANDSFREE,
        @Json(name = "remote_auto_lock")
        REMOTE_AUTO_LOCK,
        @Json(name = "manual")
        MANUAL,
        @Json(name = "auto_lock")
        AUTO_LOCK,
        @Json(name = "watch")
        WATCH,
        @Json(name = "gps_tracker")
        GPS_TRACKER,
    }

    /**
     * Property names double as the JSON keys, so renaming one changes the wire format. lock_action
     * and control are non-null enums, so an unrecognised value fails the whole record instead of
     * giving null.
     */
    data class LockHistoryRecord(
        val lock_action: LockActionType,
        val time_stamp: String,
        val control: LockControlType,
        val user_name: String,
        val lock_id: String,
        val lock_setting_place: LockSettingPlaceType?,
        val device_name: String,
    )

    data class LockRegisteredStatusRequest(
        val serial: String, // serial no
        val device_type: DeviceType,
    )

    /**
     * is_registered stays a String, so callers must compare text rather than a Boolean.
     */
    data class LockRegisteredStatusResponse(
        val is_registered: String,
    )

    @Suppress("EnumEntryName")
    enum class LockSettingPlaceType {
        @Json(name = "up")
        UP,

        @Json(name = "down")
        DOWN,
    }

}
