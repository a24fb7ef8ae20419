package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

class SmartLock02Data {

    /**
     * Both lists are nullable, so a response that omits either key still parses.
     */
    data class OwnedLockResponse(
        val owned_locks: List<OwnedLock>?,
        val owned_hubs: List<OwnedHub>?,
    )

    data class OwnedLock(
        val lock_name: String,
        val lock_id: String,
        val paired_lock_id: String?,
        val lock_setting_place: LockSettingPlaceType?,
        val firmware_revision: String,
        val handsfree_enable: String?,
        val autolock_enable: String,
        val autolock_time: String,
        val buzzer_enable: String,
        val low_power_mode_enable: LowPowerModeSetting,
        val battery_level_a: String,
        val battery_level_b: String,
        val deleting_status: String?,
        val paired_lock_firmware_revision: String?,
        val paired_lock_buzzer_enable: String?,
        val paired_lock_battery_level_a: String?,
        val paired_lock_battery_level_b: String?,
        val paired_lock_deleting_status: String?,
    )

    data class PublishHubControlCommandRequest(
        val serial: String,
        val mqtt_command: String,
        val mqtt_command_id: String,
    )

    enum class ProcessInfo {
        BLE,
        REMOTE,
    }

    enum class LowPowerModeSetting {
        /**
         * The server sends this flag as the string "1" or "0"; these names make Moshi map it to ON
         * and OFF.
         */
        @Json(name = "1")
        ON,
        @Json(name = "0")
        OFF,
    }

    enum class LockSettingPlaceType {
        /**
         * Wire values are lowercase "up" and "down", not the constant names.
         */
        @Json(name = "up")
        UP,
        @Json(name = "down")
        DOWN,
    }
}
