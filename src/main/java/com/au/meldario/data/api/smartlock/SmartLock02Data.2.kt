package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

class SmartLock02Data {

    data class DeviceLinkList(
        val links: List<Links>
    )

    /**
     * Property names are the JSON keys as written; only hands_free and auto_lock may be null.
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

    enum class DeviceType {
        /**
         * Moshi reads and writes these constants as "lock" and "hub" rather than their constant
         * names.
         */
        @Json(name = "lock") LOCK,
        @Json(name = "hub") HUB
    }

    enum class DeviceTypeValue(val value: String) {
        LOCK("lock"),
        HUB("hub")
    }
}
