package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

/**
 * Holds request and response data types for registering smart lock devices and for
 * remote operation configuration.
 */
class SmartLock02Data {
    enum class DeviceType {
        @Json(name = "lock") LOCK,
        @Json(name = "hub") HUB
    }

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
         * Same rule: the API sees only these strings, so renaming them breaks existing requests
         * and parsing.
         */
        @Json(name = "notification_only") NOTIFICATION_ONLY,
        @Json(name = "auto_lock") AUTO_LOCK
    }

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
}
