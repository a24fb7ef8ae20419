package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

/**
 * Property names serve directly as JSON keys, hence the snake_case.
 */
class SmartLock02Data {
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

    enum class KeyExpiredType {
        @Json(name = "0") VALID,
        @Json(name = "1") NEED_RECREATE,
        @Json(name = "2") NEED_RETRY,
    }

    data class GetHubOtaJobStatusResponse(
        val ota_job_status: HubOtaJobCommandStatusType
    )

    enum class HubOtaJobCommandStatusType {
        @Json(name = "SUCCEEDED") SUCCEEDED,
        @Json(name = "CREATING") CREATING,
        @Json(name = "FAILED") FAILED,
        @Json(name = "QUEUED") QUEUED,
        @Json(name = "IN_PROGRESS") IN_PROGRESS,
    }

    data class GetHubWifiMacAddressResponse(
        val wifi_mac_address: String
    )

    data class GetHubMqttCommandStatusResponse(
        val mqtt_command_status: GetControlCommandStatusType,
        val mqtt_command_result: String,
        val mqtt_command_result_data: String,
    )

    data class GetControlCommandStatusHubResponse(
        val remote_command_status: GetControlCommandStatusType,
        val remote_command_result: String,
        val remote_command_result_data: String,
        val remote_command_error_msg: String,
    )

    /**
     * Matched against lowercase wire values; the constant names themselves never reach the JSON.
     */
    enum class GetControlCommandStatusType {
        @Json(name = "doing") DOING,
        @Json(name = "done") DONE,
        @Json(name = "error") ERROR,
        @Json(name = "busy") BUSY,
    }
}
