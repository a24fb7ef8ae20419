package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

class SmartLock02Data {
    data class LockStatusWithBatteryLevelResult(
        val lockStatus: Int,
        val batteryLevelResult: BatteryLevelResult?
    )

    data class LockStatusWithProcessInfo(
        val lockStatus: Int,
        val processInfo: ProcessInfo
    )

    data class LockSettings(
        val unlockPositionRegistered: Boolean,
        val lockPositionRegistered: Boolean,
        val autoLockEnabled: Boolean,
        val autoLockTime: Int,
        val buzzerEnabled: Boolean,
        val batteryLevelA: Int,
        val batteryLevelB: Int,
        val iBeaconEnable: Boolean
    )

    /**
     * The failure is kept in error, not passed as the Throwable cause, so cause stays null.
     */
    class OperationError(var error: Throwable?, var lockType: LockType?, var processInfo: ProcessInfo? = null): Throwable()

    enum class ProcessInfo {
        BLE,
        REMOTE
    }

    data class OwnedHub(
        val hub_id: String,
        val firmware_revision: String,
        val target_lock: String,
        val target_lock2: String,
        val deleting_status: String?
    )

    data class LogRequest(val log: String)
    
    enum class LowPowerModeSetting {
        @Json(name = "1") ON,
        @Json(name = "0") OFF
    }
    
    enum class LockType(val value: String) {
        MAIN("main"),
        SUB("sub")
    }
}
