package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

object SmartLock02Data {

    /**
     * Property names stay snake_case because they are the JSON keys.
     */
    data class RequestTemporaryKeyRequest(
        val serial: String,
        val lock_name: String?,
        val device_type: DeviceType,
        val challenge_response: String
    )

    data class RequestTemporaryKeyResponse(
        val temporary_key: String?
    )

    data class UpdateAutolockSettingsRequest(
        val lock_id: String,
        val paired_lock_id: String?,
        val autolock_enable: String,
        val autolock_time: String
    )

    data class UpdateBatteryLevelRequest(
        val serial: String,
        val main_sub: String,
        val battery_level_a: String,
        val battery_level_b: String
    )

    /**
     * Moshi omits null properties by default, so the two trailing fields are sent only when set.
     */
    data class UpdateBatteryAndLowPowerModeRequest(
        val serial: String,
        val battery_level_a: String,
        val battery_level_b: String,
        val main_sub: String,
        val needs_battery_alert: String? = null,
        val low_power_mode_enable: LowPowerModeSetting? = null
    )

    data class UpdateBuzzerOnOffRequest(
        val lock_id: String,
        val buzzer_enable: String,
        val main_sub: String
    )

    data class RequestStartControlCommandHubRequest(
        val serial: String,
        val remote_command: String,
        val remote_command_id: String
    )

    enum class DeviceType {
        @Json(name = "lock")
        LOCK,

        @Json(name = "hub")
        HUB
    }

    /**
     * Moshi writes these as the strings "1" and "0", not the enum names, like the other string
     * flags here.
     */
    enum class LowPowerModeSetting {
        @Json(name = "1")
        ON,

        @Json(name = "0")
        OFF
    }
}
