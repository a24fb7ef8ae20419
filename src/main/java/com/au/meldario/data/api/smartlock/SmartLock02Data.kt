/*
 * Groups the JSON bodies, enums and small result holders that the app exchanges with a smart lock
 * and hub service, all nested in one object so callers refer to them as SmartLock02Data.X. Moshi
 * @Json annotations map enum constants to the exact strings on the wire, so a constant name can
 * differ from what the server sends; for example KeyExpiredType.VALID travels as "0". Property
 * names are written in snake_case because Moshi uses them unchanged as JSON keys. Many flags and
 * levels are carried as strings rather than Booleans or Ints, so callers convert them.
 * BatteryLevel.getBatteryLevel turns a percentage into a display bucket.
 */
package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

/**
 * Used only as a namespace: the object declares no properties, so the nested types share no state
 * through it.
 */
object SmartLock02Data {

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

    /**
     * With Moshi's default enum adapter, a string other than these three fails decoding of the
     * whole body. That includes a LockHistoryRecord, whose lock_action is non-null.
     */
    enum class LockActionType {
        @Json(name = "open")
        OPEN,

        @Json(name = "close")
        CLOSE,

        @Json(name = "auto_lock_cancel_open")
        AUTO_LOCK_CANCEL_OPEN,
    }

    /**
     * Records what triggered an open or close. It is sent in AddLockOpenCloseHistoryRequest and
     * read back in LockHistoryRecord.control.
     */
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

    /**
     * The three command fields are nullable, so a history entry can be posted without any command
     * data.
     */
    data class AddLockOpenCloseHistoryRequest(
        val lock_id: String,

        val lock_action: LockActionType,

        val control: LockControlType,

        val command_id: String?,

        val command: String?,

        val command_result: String?
    )

    /**
     * Either part may be null. exception is a var, so a failure can be attached after the object
     * is built.
     */
    data class BatteryLevelResult(
        val batteryLevel: BatteryCapacityLevel?,
        var exception: Throwable?
    )

    data class BatteryCapacityLevel(
        val batteryLevelA: Int,
        val batteryLevelB: Int,
    ) {
        /**
         * Formats both sides for display or logging. For example, A=80 and B=45 give "sideA=80,
         * sideB=45".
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
             * The branches are tested from top to bottom on closed and half-open ranges. 100 gives
             * FULL, 67 to 99 give SAFE (67 is included), 1 to 66 give LOW, and 0 gives EMPTY.
             * Anything else, such as -1 or 101, falls to BLANK, so no integer input throws.
             */
            fun getBatteryLevel(batteryLevel: Int): BatteryLevel {
                return when {
                    batteryLevel == 100 -> {
                        FULL
                    }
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

    data class AutoLockSettings(
        val action: RemoteAutoLockAction?,
        val enabled: Boolean?
    )

    data class CommonMessageResponse(
        val message: String
    )

    data class DeviceLinkList(
        val links: List<Links>
    )

    /**
     * Has the same fields as RemoteOperationConfigResponse. location itself is required, but its
     * latitude and longitude may each be null.
     */
    data class Configs(
        val service_contract_id: String,
        val uuid: String,
        val serial_no: String,
        val hands_free: HandsFreeSettings?,
        val auto_lock: AutoLockSettings?,
        val location: Location
    )

    data class DeviceListInfo(
        val lock_id: String,
        val lock_name: String,
        val paired_lock_id: String,
        val lock_action: String,
        val lock_control: String
    )

    data class DeleteDeviceLink(
        val gps_tracker_user_device_id: String,
        val smart_lock02_serial_no: String
    )

    data class DeleteOwnedLockRequest(
        val serial: String,
        val device_type: DeviceType
    )

    data class ErrorResponse(
        @Json(name = "message")
        var message: String
    )

    data class CreateHubOtaJobRequest(
        val serial: String
    )

    data class CreateHubOtaJobResponse(
        val ota_job_id: String
    )

    enum class DeviceTypeValue(val value: String) {
        LOCK("lock"),
        HUB("hub")
    }

    data class GetRemoteOperationConfigResponse(
        val configs: List<Configs>
    )

    data class GetLockOpenCloseHistoryResponse(
        val lock_history_records: List<LockHistoryRecord>
    )

    data class GetFirmwareNameResponse(
        val latest_firmware_name: String
    )

    data class GetSignedServerTimeResponse(
        val server_time: String,
        val is_key_expired: KeyExpiredType
    )

    data class GetHubOtaJobStatusResponse(
        val ota_job_status: HubOtaJobCommandStatusType
    )

    data class GetHubWifiMacAddressResponse(
        val wifi_mac_address: String
    )

    /**
     * Status of a command sent to a hub over MQTT. The result strings are non-null, so the server
     * must include all three keys.
     */
    data class GetHubMqttCommandStatusResponse(
        val mqtt_command_status: GetControlCommandStatusType,
        val mqtt_command_result: String,
        val mqtt_command_result_data: String,
    )

    /**
     * Same shape as the MQTT status response, with an added error message field. Both reuse
     * GetControlCommandStatusType.
     */
    data class GetControlCommandStatusHubResponse(
        val remote_command_status: GetControlCommandStatusType,
        val remote_command_result: String,
        val remote_command_result_data: String,
        val remote_command_error_msg: String,
    )

    /**
     * Shared by both command-status responses. DOING and BUSY are separate wire values from the
     * final DONE and ERROR.
     */
    enum class GetControlCommandStatusType {
        @Json(name = "doing") DOING,
        @Json(name = "done") DONE,
        @Json(name = "error") ERROR,
        @Json(name = "busy") BUSY,
    }

    // Nested enums and data classes for device types, hands-free settings, links, locations,
    // lock actions, lock history and lock registration.
    data class HandsFreeSettings(
        val unlock_position: HandsFreeUnlockPosition?,
        val exit_region_timestamp: Int?,
        val true_region_state: String?,
        val enabled: Boolean?,
    )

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

    /**
     * lock_setting_place is nullable, unlike in the add-history and add-sub-lock requests, so a
     * record may come back without it.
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

    data class LockRegisteredStatusResponse(
        val is_registered: String,
    )

    /**
     * lockStatus is a raw Int. The battery result is optional and has its own nested error field.
     */
    data class LockStatusWithBatteryLevelResult(
        val lockStatus: Int,
        val batteryLevelResult: BatteryLevelResult?
    )

    data class LockStatusWithProcessInfo(
        val lockStatus: Int,
        val processInfo: ProcessInfo
    )

    /**
     * App-side form of a lock's settings, with real Booleans and Ints. OwnedLock carries the same
     * kind of data as strings.
     */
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
     * The super constructor is called with no message or cause, so the wrapped failure can be
     * reached only through error. Every property is a mutable var.
     */
    class OperationError(var error: Throwable?, var lockType: LockType?, var processInfo: ProcessInfo? = null): Throwable()

    /**
     * Tells which path an operation used. It is attached to OperationError and
     * LockStatusWithProcessInfo.
     */
    enum class ProcessInfo {
        BLE,
        REMOTE
    }

    /**
     * A hub refers to up to two locks by target_lock and target_lock2. deleting_status is null
     * when the server omits it.
     */
    data class OwnedHub(
        val hub_id: String,
        val firmware_revision: String,
        val target_lock: String,
        val target_lock2: String,
        val deleting_status: String?
    )

    data class LogRequest(val log: String)
    
    /**
     * value holds the lowercase string "main" or "sub" for callers that need it as text.
     */
    enum class LockType(val value: String) {
        MAIN("main"),
        SUB("sub")
    }

    /**
     * Both lists are nullable, so callers must handle an account whose response has no locks or no
     * hubs.
     */
    data class OwnedLockResponse(
        val owned_locks: List<OwnedLock>?,
        val owned_hubs: List<OwnedHub>?,
    )

    /**
     * Most settings arrive as strings, except low_power_mode_enable, which Moshi decodes through
     * LowPowerModeSetting. Every paired_lock_ field is nullable for a lock without a sub lock.
     */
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

    /**
     * Which placement a lock is set up in, sent as "up" or "down".
     */
    enum class LockSettingPlaceType {
        @Json(name = "up")
        UP,
        @Json(name = "down")
        DOWN,
    }

    /**
     * Holds request and response data types for registering smart lock devices and for
     * remote operation configuration.
     */
    // == Device registration ==
    data class RegisterLockOwnerRequest(
        val serial: String,
        val firmware_revision: String,
        val device_type: DeviceType,
        val target_lock: String?,
        val target_lock2: String?
    )

    data class RegisterSecureNumberRequest(
        val encrypted_secure_number: String,
        val serial: String,
        val device_type: DeviceType
    )

    data class RegisterSecureNumberResponse(
        val register_result: String
    )

    data class RegisterHubWifiMacAddressRequest(
        val serial: String,
        val wifi_mac_address: String
    )

    data class RegisterDeviceLink(
        val gps_tracker_user_device_id: String,
        val smart_lock02_serial_no: String,
        val ssid: String,
        val enable: Boolean
    )

    // == Remote operation ==
    enum class RemoteAutoLockAction {
        /**
         * Sent as "notification_only" or "auto_lock". It is nested in AutoLockSettings.action.
         */
        @Json(name = "notification_only") NOTIFICATION_ONLY,
        @Json(name = "auto_lock") AUTO_LOCK
    }

    /**
     * Unlike the response, location may be null here, and the request has no service_contract_id.
     */
    data class RemoteOperationConfigRequest(
        val uuid: String,
        val serial_no: String,
        val hands_free: HandsFreeSettings?,
        val auto_lock: AutoLockSettings?,
        val location: Location?
    )

    data class RemoteOperationConfigResponse(
        val service_contract_id: String,
        val uuid: String,
        val serial_no: String,
        val hands_free: HandsFreeSettings?,
        val auto_lock: AutoLockSettings?,
        val location: Location
    )

    // Request and response bodies for the smart lock key derivation, challenge and
    // command signing calls.
    data class RequestDeriveKeyRequest(
        val encrypted_master_secret: String,
        val serial: String,
        val device_type: DeviceType
    )

    data class RequestDeriveKeyResponse(
        val signed_challenge_e: String
    )

    data class RequestDeriveSessionKeyRequest(
        val serial: String,
        val encrypted_sessionkey_nonce: String,
        val device_type: DeviceType
    )

    data class RequestSignedChallengeCRequest(
        val serial: String,
        val challenge_response: String,
        val device_type: DeviceType
    )

    data class RequestSignedChallengeCResponse(
        val signed_challenge_c: String
    )

    data class RequestCommandSignRequest(
        val serial: String,
        val command: String,
        val challenge: String,
        val device_type: DeviceType
    )

    /**
     * is_key_expired arrives together with the signed command, so the caller checks it on every
     * signing reply.
     */
    data class RequestCommandSignResponse(
        val signed_command: String,
        val is_key_expired: KeyExpiredType
    )

    data class RequestCommandResultRequest(
        val serial: String,
        val signed_command_result: String,
        val device_type: DeviceType
    )

    data class RequestCommandResultResponse(
        val command: String,
        val command_id: String,
        val result: String,
        val data: String
    )

    /**
     * Sent as "lock" or "hub" in every request that has a device_type field.
     */
    enum class DeviceType {
        @Json(name = "lock")
        LOCK,
        @Json(name = "hub")
        HUB
    }

    /**
     * Decodes the digit strings: "0" is VALID, "1" is NEED_RECREATE and "2" is NEED_RETRY. Any
     * other value fails with Moshi's default enum adapter.
     */
    enum class KeyExpiredType {
        @Json(name = "0")
        VALID,
        @Json(name = "1")
        NEED_RECREATE,
        @Json(name = "2")
        NEED_RETRY
    }

    data class RequestTemporaryKeyRequest(
        val serial: String,
        val lock_name: String?,
        val device_type: DeviceType,
        val challenge_response: String
    )

    /**
     * temporary_key is nullable, so a response without a key decodes without error.
     */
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
     * The last two fields default to null. With Moshi's default settings, null properties are left
     * out of the encoded JSON.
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

    /**
     * Encoded as "1" or "0", the same string form OwnedLock uses for this setting.
     */
    enum class LowPowerModeSetting {
        @Json(name = "1")
        ON,

        @Json(name = "0")
        OFF
    }

    // Holds the device type enum and the request and widget data holders that the smart lock API uses.
    data class WidgetInfo(
        val widget_id: Int,
        val lock_id: String,
        var lock_name: String
    )

    data class UpdateLockNameRequest(
        val serial: String,
        val lock_name: String
    )

    /**
     * Unlike RegisterDeviceLink, ssid and enable are nullable here, so one of them can be left
     * null on update.
     */
    data class UpdateDeviceLink(
        val gps_tracker_user_device_id: String,
        val smart_lock02_serial_no: String,
        val ssid: String?,
        val enable: Boolean?
    )

    /**
     * is_registered defaults to "1", so callers normally pass only lock_id and the new mode
     * string.
     */
    data class UpdateLowPowerModeOnOffRequest(
        val lock_id: String,
        val low_power_mode_enable: String,
        val is_registered: String = "1"
    )

    /**
     * deleting_status defaults to "deleting". main_sub_type is nullable, so a request without a
     * main or sub value can still be built.
     */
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
