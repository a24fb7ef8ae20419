package com.au.meldario.data.api.smartlock

import com.squareup.moshi.Json

// Request and response bodies for the smart lock key derivation, challenge and
// command signing calls.
class SmartLock02Data {

    /**
     * Property names are the JSON keys as written, so renaming a field changes the body.
     */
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

    enum class DeviceType {
        /**
         * Sent as lowercase "lock" or "hub"; the constant names never reach the wire.
         */
        @Json(name = "lock")
        LOCK,
        @Json(name = "hub")
        HUB
    }

    enum class KeyExpiredType {
        /**
         * The server sends these digit strings, not the constant names, so constants can be
         * renamed but these values must match. Any other value makes Moshi fail the whole
         * response.
         */
        @Json(name = "0")
        VALID,
        @Json(name = "1")
        NEED_RECREATE,
        @Json(name = "2")
        NEED_RETRY
    }
}
