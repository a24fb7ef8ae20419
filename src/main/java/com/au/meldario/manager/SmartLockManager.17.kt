package com.au.meldario.manager

import com.au.meldario.application.HomeApp
import com.au.gartanix.R

/**
 * This class holds only the error enum, and no entry depends on instance state.
 */
class SmartLockManager {

    /**
     * スマートロックのエラー種別。表示メッセージとエラーコードを持つ。
     */
    enum class SmartLock02Error(val message: String, val code: String) {
        /**
         * Every message below is fetched with getString the first time the enum class is touched,
         * for all entries at once. The application instance must exist before any entry is used,
         * and the text keeps the language active at that moment even if the device locale changes
         * later. Each code string already includes its display label, so show it as it is.
         */
        SERVER_ERROR_401(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_server_401),
            code = "エラーコード：SL001"
        ),
        /**
         * SERVER_ERROR_401 also uses SL001, so the code alone cannot tell a 401 from a failed
         * connection; compare entries, not code strings.
         */
        SERVER_ERROR_IN_GARTANIX_APP(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL001"
        ),
        /**
         * Same message as SERVER_ERROR_IN_GARTANIX_APP and API_CONNECT_UNEXPECTED_ERROR; only the
         * code (SL001, SL002 or SL033) differs for the user.
         */
        SERVER_ERROR_IN_MITSUMI(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL002"
        ),
        DEVICE_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_device_not_found_exception),
            code = "エラーコード：SL003"
        ),
        /**
         * Shares SL003 with DEVICE_NOT_FOUND but shows its own message.
         */
        HUB_SCAN_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_connect_failed_error_message),
            code = "エラーコード：SL003"
        ),
        BLUETOOTH_POWER_OFF(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_ble_power_off),
            code = "エラーコード：SL004"
        ),
        GPS_POWER_OFF(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_gps_power_off),
            code = "エラーコード：SL005"
        ),
        /**
         * SL006 is shared by this entry, CONNECT_FAILED_TO_LOCK_NAME and HUB_CONNECT_FAILED, each
         * with a different message. CONNECT_UNEXPECTED_ERROR shows this same message under SL033.
         */
        CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock_name),
            code = "エラーコード：SL006"
        ),
        CONNECT_FAILED_TO_LOCK_NAME(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_setting_failed),
            code = "エラーコード：SL006"
        ),
        HUB_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_command_failed),
            code = "エラーコード：SL006"
        ),
        ALREADY_LOCK(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_already_lock),
            code = "エラーコード：SL007"
        ),
        ALREADY_UNLOCK(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_already_unlock),
            code = "エラーコード：SL008"
        ),
        NO_BATTERY(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_no_battery),
            code = "エラーコード：SL009"
        ),
        NOT_SET_LOCK_POSITION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_setting_position),
            code = "エラーコード：SL010"
        ),
        OPERATION_FAILED_MOTOR_TROUBLE(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_motor_trouble),
            code = "エラーコード：SL011"
        ),
        /**
         * SL012 through SL015 all show the same lock trouble message, so the code is the only
         * visible difference between these four failures.
         */
        OPERATION_FAILED_MOTOR_NOT_STOP(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL012"
        ),
        OPERATION_FAILED_MOTOR_NOT_SPIN(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL013"
        ),
        OPERATION_FAILED_IN_PROGRESS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL014"
        ),
        OPERATION_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL015"
        ),
        /**
         * リモート操作のタイムアウト時
         */
        REMOTE_OPERATION_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_operation),
            code = "エラーコード：SL016"
        ),

        /**
         * リモートのステータス取得のタイムアウト時
         */
        REMOTE_GET_STATUS_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_get_status),
            code = "エラーコード：SL016"
        ),
        /**
         * リモートのバッテリー容量取得のタイムアウト時
         */
        REMOTE_GET_BATTERY_CAPACITY_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_battery_capacity),
            code = "エラーコード：SL016"
        ),
        /**
         * リモートのソフトウェアバージョン取得のタイムアウト時
         */
        REMOTE_GET_SOFTWARE_VERSION_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_software_version),
            code = "エラーコード：SL016"
        ),
        /**
         * リモート操作のエラー時
         */
        REMOTE_OPERATION_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect),
            code = "エラーコード：SL017"
        ),
        /**
         * リモート操作がビジーの時
         */
        REMOTE_OPERATION_BUSY(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect),
            code = "エラーコード：SL018"
        ),
        /**
         * The code numbers are not contiguous in every place, so do not derive an entry from a
         * number or from its position in the list.
         */
        NOT_SUPPORT_OS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_not_support_os_message),
            code = "エラーコード：SL019"
        ),
        REGISTER_LIMIT(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_registration_limit),
            code = "エラーコード：SL020"
        ),
        DEVICE_ALREADY_REGISTERED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_already_registered),
            code = "エラーコード：SL021"
        ),
        INPUT_NAME_VALIDATE_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_register_input_name_validate_error),
            code = "エラーコード：SL022"
        ),
        /**
         * SL023 covers all four permission cases, location and Bluetooth alike; the message is
         * what tells the user which permission is missing.
         */
        NOT_GPS_PERMISSION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_gps_permission),
            code = "エラーコード：SL023"
        ),
        GET_LOCATION_PERMISSION_EXCEPTION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_permission_exception),
            code = "エラーコード：SL023"
        ),
        GET_LOCATION_PERMISSION_FOR_GPS_TRACKER_EXCEPTION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_permission_for_gps_tracker_exception),
            code = "エラーコード：SL023"
        ),
        NOT_BLE_PERMISSION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_bluetooth_permission),
            code = "エラーコード：SL023"
        ),
        SAME_POSITION_LOCK_UNLOCK(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_same_position_lock_unlock),
            code = "エラーコード：SL024"
        ),
        LOCK_ALREADY_DELETE(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_no_target_device_error),
            code = "エラーコード：SL025"
        ),
        HUB_SSID_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_not_found_error_message),
            code = "エラーコード：SL026"
        ),
        /**
         * Same message as HUB_SSID_NOT_FOUND, but a different code (SL027 versus SL026).
         */
        HUB_SCAN_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_not_found_error_message),
            code = "エラーコード：SL027"
        ),
        HUB_WIFI_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_wifi_connect_test_exception),
            code = "エラーコード：SL028"
        ),
        HUB_OTA_JOB_IN_PROGRESS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed_wait_10minute),
            code = "エラーコード：SL029"
        ),
        /**
         * SL030 is used for both the lock and the hub version mismatch. This message is also shown
         * by SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER under SL033.
         */
        LOCK_SOFTWARE_VERSION_MISMATCH(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_firmware_dialog_validate_failed),
            code = "エラーコード：SL030"
        ),
        HUB_SOFTWARE_VERSION_MISMATCH(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_hub_ota_not_up_to_date),
            code = "エラーコード：SL030"
        ),
        /**
         * スマートロック連携に必要なアプリが未導入
         */
        SUPPORT_PHONE_APP_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_lockout_support_phone_app_not_found),
            code = "エラーコード：SL031"
        ),

        /**
         * Every entry from here to the end uses SL033. The stage where the failure happened is
         * carried only by the entry and its message, and each entry has its own code literal, so
         * changing SL033 means editing each one.
         */
        CONNECT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock_name),
            code = "エラーコード：SL033"
        ),

        CONNECT_LOCK_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock),
            code = "エラーコード：SL033"
        ),

        /**
         * Shows the same message as CONNECT_FAILED_TO_LOCK_NAME, which uses SL006.
         */
        CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO( //予期しないエラー ※情報取得
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_setting_failed),
            code = "エラーコード：SL033"
        ),

        CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_UPDATE(//予期しないエラー ※情報更新
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_setting_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_SCAN_RESULT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_result_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_REGISTRATION_UNEXPECTED_ERROR( //hub登録時
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_Registration_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_SSID_SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_scan_error_message),
            code = "エラーコード：SL033"
        ),

        SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_scan_unexpected_error),
            code = "エラーコード：SL033"
        ),

        API_CONNECT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL033"
        ),

        GET_LOCATION_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_exception),
            code = "エラーコード：SL033"
        ),

        HANDS_FREE_SETTING_CONFIRM_UNEXPECTED_ERROR(//予期しないエラー ハンズフリー機能の設定確認時
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hands_free_setting_confirm_failed),
            code = "エラーコード：SL033"
        ),

        /**
         * Same message as HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER; both use SL033, so the user
         * sees no difference between the two.
         */
        SOFTWARE_UPDATE_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed),
            code = "エラーコード：SL033"
        ),

        SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_firmware_dialog_validate_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_connect_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed),
            code = "エラーコード：SL033"
        )
    }

}
