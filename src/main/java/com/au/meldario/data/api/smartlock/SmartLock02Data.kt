package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

object SmartLock02Data {

    enum class LockSettingPlaceType {
        @Json(name = "up")
        UP,

        @Json(name = "down")
        DOWN
    }

    data class AddLockStoredHistoryRequest(
        val serial: String,
        val stored_history: String,
        val challenge: String,
        val lock_setting_place: LockSettingPlaceType
    )

    data class AddSubLockRequest(
        val lock_id: String,
        val paired_lock_id: String,
        val lock_setting_place: LockSettingPlaceType,
        val firmware_revision: String
    )

    enum class LockActionType {
        @Json(name = "open")
        OPEN,

        @Json(name = "close")
        CLOSE,

        @Json(name = "auto_lock_cancel_open")
        AUTO_LOCK_CANCEL_OPEN,
    }

    enum class LockControlType {
        @Json(name = "direct")
        DIRECT,

        @Json(name = "remote")
        REMOTE,

        @Json(name = "handsfree")
        HANDSFREE,

        @Json(name = "remote_auto_lock")
        REMOTE_AUTO_LOCK,

        // 手動での開閉
        @Json(name = "manual")
        MANUAL,

        // 自動開閉機能による開閉
        @Json(name = "auto_lock")
        AUTO_LOCK,

        @Json(name = "watch")
        WATCH,

        @Json(name = "gps_tracker")
        GPS_TRACKER
    }

    data class AddLockOpenCloseHistoryRequest(
        val lock_id: String,

        val lock_action: LockActionType,

        val control: LockControlType,

        val command_id: String?,

        val command: String?,

        val command_result: String?
    )

    data class BatteryLevelResult(
        val batteryLevel: BatteryCapacityLevel?,
        var exception: Throwable?
    )

    data class BatteryCapacityLevel(
        val batteryLevelA: Int,
        val batteryLevelB: Int,
    ) {
        /**
         * With A=80 and B=5 this gives "sideA=80, sideB=5"; values are printed raw, not as
         * BatteryLevel.
         */
        fun string(): String {
            return "sideA=$batteryLevelA, sideB=$batteryLevelB"
        }
    }

    enum class BatteryLevel {
        FULL, // 100%
        SAFE, // 67% ~ 99%
        LOW, // 1% ~ 66%
        EMPTY,  // 0%
        BLANK, // 0% 未満、100% 超
        ;

        companion object {
            /**
             * Ranges are checked top-down and never overlap: 100 is FULL, 67..99 SAFE, 1..66 LOW,
             * 0 EMPTY; any other value, such as -1 or 101, becomes BLANK rather than being
             * clamped.
             */
            fun getBatteryLevel(batteryLevel: Int): BatteryLevel {
                return when {
                    batteryLevel == 100 -> {
                        FULL
                    }
                    // The lower bound is inclusive, so 67 maps to SAFE and 66 to LOW.
                    67 <= batteryLevel && batteryLevel < 100 -> {
                        SAFE
                    }
                    1 <= batteryLevel && batteryLevel < 67 -> {
                        LOW
                    }
                    batteryLevel == 0 -> {
                        EMPTY
                    }
                    else -> {
                        BLANK
                    }
                }
            }
        }
    }

    enum class RemoteAutoLockAction {
        @Json(name = "notification_only")
        NOTIFICATION_ONLY,

        @Json(name = "auto_lock")
        AUTO_LOCK
    }

    data class AutoLockSettings(
        val action: RemoteAutoLockAction?,
        val enabled: Boolean?
    )

    data class CommonMessageResponse(
        val message: String
    )

}
