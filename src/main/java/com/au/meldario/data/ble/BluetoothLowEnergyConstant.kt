/*
 * Holds the shared constants for talking to lock and hub devices over Bluetooth Low Energy:
 * timeouts, retry limits, signal thresholds, lock indexes and states, hex command and response
 * codes, and GATT service and characteristic UUIDs. Everything lives in one companion object, so
 * callers read values as BluetoothLowEnergyConstant.NAME without an instance. Command and response
 * codes are plain hex strings, so callers build and compare them as text. The UUIDs are parsed on
 * first use.
 */
package com.au.meldario.data.ble

import java.util.UUID

class BluetoothLowEnergyConstant {
    /**
     * Primitive and String values are const, while UUID values cannot be const because UUID is an
     * object type, so those use lazy instead.
     */
    companion object {
        // Common
        const val SCAN_PERIOD = 3
        /**
         * These timeouts are Long and carry no unit in their names, so the unit comes from
         * whichever timer or delay call reads them; SCAN_PERIOD and BOND_CHANGE_INTERVAL are Int
         * and need converting where a Long is expected.
         */
        const val GATT_SERVICE_DISCOVERED_TIME_OUT_INTERVAL: Long = 5
        const val LOCK_COMMAND_TIME_OUT_INTERVAL: Long = 20
        const val LOCK_WRITE_COMMAND_TIME_OUT_INTERVAL: Long = 25
        const val LOCK_GET_RSSI_TIME_OUT_INTERVAL: Long = 2
        const val REGISTER_TARGET_TIME_OUT: Long = 30
        const val WIDGET_OPERATION_TIME_OUT_INTERVAL: Long = 120
        const val BOND_CHANGE_INTERVAL = 10
        const val BLE_MAX_MTU = 251
        const val CONNECT_RETRY_MAX = 5

        /**
         * by lazy parses the string on first access and caches the UUID; the default lazy mode is
         * synchronized, so concurrent first reads share one instance, and a malformed string would
         * throw IllegalArgumentException at that first read rather than when the class loads.
         */
        val SADIOT_CONTROL_SERVICE_UUID: UUID by lazy {
            UUID.fromString("5dd74d52-4e4e-4e9c-bbd3-738df1caadac")
        }

        // Register service(remote lock) OneTime password characteristic
        val REGISTER_SERVICE_ONE_TIME_PASSWORD_CHALLENGE_AND_NONCE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("F32E0001-65B9-41FE-848F-35391526C630")
        }
        val REGISTER_SERVICE_SHARED_SECRET_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("F32E0002-65B9-41FE-848F-35391526C630")
        }
        val REGISTER_SERVICE_INITIALIZE_SECURE_NUMBER_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("F32E0003-65B9-41FE-848F-35391526C630")
        }
        val REGISTER_SERVICE_READ_CHALLENGE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("F32E0004-65B9-41FE-848F-35391526C630")
        }
        val REGISTER_SERVICE_READ_HANDS_FREE_CHALLENGE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("F32E0006-65B9-41FE-848F-35391526C630")
        }

        /**
         * The short ID goes through addBluetoothBaseUuid, and the text it returns must be in a
         * form UUID.fromString accepts, or this first access throws.
         */
        val DEVICE_INFORMATION_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString(BluetoothLowEnergyUtility.addBluetoothBaseUuid("2A26"))
        }
        val DEVICE_INFORMATION_SERVICE_MODEL_NUMBER_STRING_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString(BluetoothLowEnergyUtility.addBluetoothBaseUuid("2A24"))
        }

        // for Hands Free Unlocked
        const val HANDS_FREE_RETRY_CYCLE = 1000L
        const val HANDS_FREE_CONNECT_RETRY_MAX = 6 // for BLE Connect
        const val HANDS_FREE_OPERATION_GET_RSSI_RETRY_MAX = 5
        const val HANDS_FREE_RELOAD_SETTING_RETRY_MAX = 5
        const val HANDS_FREE_GET_OWNED_LOCK_RETRY_MAX = 5
        const val HANDS_FREE_COMMAND_RETRY_MAX = 3
        /**
         * RSSI readings are negative, and a value closer to zero is a stronger signal: -70 is
         * stronger than the CLOSE value -80 and weaker than the CLOSER value -60.
         */
        const val HANDS_FREE_RSSI_SETTING_DEFAULT = -100
        const val HANDS_FREE_RSSI_SETTING_CLOSE = -80
        const val HANDS_FREE_RSSI_SETTING_CLOSER = -60
        const val HANDS_FREE_GEOFENCE_TRANS_TIMEOUT = 30

        const val REQUEST_RETRY_MAX = 3
        const val REMOTE_AUTO_LOCK_OPERATION_RETRY_MAX = 2
        const val RSSI_THRESHOLD = -100

        /**
         * Lock indexes and lock statuses are separate Int sets that overlap in value, e.g. 1 is
         * both MAIN_LOCK_INDEX and LOCK_STATUS_UNLOCKED, so a number's meaning depends on which
         * field it came from.
         */
        const val MAIN_LOCK_INDEX = 1
        const val SUB_LOCK_INDEX = 2
        const val NEW_LOCK_INDEX = 0
        const val LOCK_STATUS_UNLOCKED = 1
        const val LOCK_STATUS_LOCKED = 0
        const val LOCK_STATUS_UNKNOWN = 2
        const val LOCK_STATUS_UNKNOWN_IN_TWO_LOCK = 3
        const val STATUS_DELETING = "deleting"
        const val COMMAND_INITIALIZE_APPLE_WATCH_FOR_LOCK = "FC"
        const val COMMAND_REGISTER_APPLE_WATCH_FOR_LOCK = "04"
        const val DELETE_FLAG_FOR_APPLE_WATCH = "01"
        const val RESPONSE_INITIALIZE_APPLE_WATCH_FOR_LOCK_SUCCESS = "01"
        const val RESPONSE_INITIALIZE_APPLE_WATCH_FOR_LOCK_FAILED = "FF"

        // Control service(remote lock) command interface characteristic
        val CONTROL_SERVICE_COMMAND_INTERFACE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70013-4E4E-4E9C-BBD3-738DF1CAADAC")
        }
        val CONTROL_SERVICE_COMMAND_INTERFACE_RESPONSE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70014-4E4E-4E9C-BBD3-738DF1CAADAC")
        }
        val CONTROL_SERVICE_LOG_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70015-4E4E-4E9C-BBD3-738DF1CAADAC")
        }
        val CONTROL_SERVICE_DOOR_STATE_INTERFACE_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70018-4E4E-4E9C-BBD3-738DF1CAADAC")
        }
        const val COMMAND_iBEACON_ON = "2901"
        const val COMMAND_iBEACON_OFF = "2900"
        const val COMMAND_LOCK_POSITION = "0100"
        const val COMMAND_UNLOCK_POSITION = "0000"
        /**
         * Codes mix lower case (0c00 here) and upper case (FF01 for the hub), and String equality
         * is case-sensitive, so text compared against these needs the same case as the constant.
         */
        const val COMMAND_CURRENT_LOCK_STATUS = "0c00"
        /**
         * The test lock and unlock commands carry the same codes as the lock and unlock position
         * commands, so the device receives identical bytes for both; the buzzer pairs and the two
         * OTA start commands also share codes.
         */
        const val COMMAND_TEST_LOCK_POSITION = "0100"
        const val COMMAND_TEST_UNLOCK_POSITION = "0000"
        const val COMMAND_SET_LOCK_POSITION = "0400"
        const val COMMAND_SET_UNLOCK_POSITION = "0300"
        const val COMMAND_SET_BUZZER_SOUND_ON = "0a00"
        const val COMMAND_TURN_OFF_BUZZER = "0b00"
        const val COMMAND_BUZZER_SOUND_ON = "0a00"
        const val COMMAND_BUZZER_SOUND_OFF = "0b00"
        const val COMMAND_INITIALIZE_HISTORY = "1f00"
        const val COMMAND_INITIALIZE_AUTO_LOCK_SETTING = "1800"
        const val COMMAND_SET_AUTO_LOCK_ON = "0700"
        const val COMMAND_LOCK_INITIALIZATION = "1c00"
        const val COMMAND_LOCK_OTA_START = "2000"
        const val COMMAND_REMOCON_OTA_START = "2000"
        const val COMMAND_GET_LOCK_SETTINGS = "1700"
        const val COMMAND_GET_BATTERY_STATUS = "0200"
        const val COMMAND_UPDATE_LOCK_LOG_INDEX = "1d00"
        const val COMMAND_AUTO_LOCK_TIME = "09"
        const val COMMAND_HANDS_FREE_UNLOCK = "2300"
        const val COMMAND_SPEED_UP_LOCK_POSITION = "3300"
        const val COMMAND_SPEED_UP_UNLOCK_POSITION = "3200"

        const val RESPONSE_OPERATION_SUCCESS = "0000"
        const val RESPONSE_OPERATION_STATUS_UNCHANGED = "0100"
        const val RESPONSE_OPERATION_FAILED = "ff00"
        const val RESPONSE_OPERATION_FAILURE_NO_BATTERY = "f800"
        const val RESPONSE_OPERATION_FAILURE_OPEN_CLOSE_IN_PROGRESS = "fb00"
        const val RESPONSE_OPERATION_FAILURE_MOTOR_ABNORMAL = "fc00"
        const val RESPONSE_OPERATION_FAILURE_MOTOR_NOT_STOP = "f900"
        const val RESPONSE_OPERATION_FAILURE_MOTOR_NOT_SPIN = "fa00"
        const val RESPONSE_OPERATION_ERROR = "fe00"
        /**
         * RESPONSE_OPERATION_ERROR and RESPONSE_OPERATION_CLOSE_POSITION_NOT_SET are both fe00, so
         * in a when over response codes only the first matching branch runs and the two cannot be
         * told apart.
         */
        const val RESPONSE_OPERATION_CLOSE_POSITION_NOT_SET = "fe00"
        const val RESPONSE_OPERATION_OPEN_POSITION_NOT_SET = "fd00"
        const val AUTO_LOCK_OFF = "0"
        const val LOCK_LOW_POWER_MODE_OFF = "0"
        const val LOCK_LOW_POWER_MODE_ON = "1"

        /**
         * Each is a command code followed by a response code: 0100 (lock position) plus f800 (no
         * battery) gives 0100f800, and 0000 plus f800 gives 0000f800, so they compare against text
         * holding both codes in that order.
         */
        const val RESPONSE_LOCK_OPERATION_FAILURE_NO_BATTERY = "0100f800"
        const val RESPONSE_UNLOCK_OPERATION_FAILURE_NO_BATTERY = "0000f800"

        const val RESPONSE_OPERATION_FLASH_MALFUNCTION = "f700"
        const val RESPONSE_OPERATION_INIT_ALL_SUCCESS = "0200"

        // BATTERY
        const val BATTERY_LEVEL_STATUS = "0200"

        // Lock info response values
        const val GET_LOCK_INFO_COMMAND_STATUS_VALID = "01"
        const val GET_LOCK_INFO_COMMAND_BATTERY_STATUS_EMPTY = "ff"

        // Control service(home hub) command interface characteristic
        const val HUB_DEVICE_NAME = "AnshinH"
        const val HUB_COMMAND_ERROR_MESSAGE_TIMEOUT = "timeout"
        const val HUB_OTA_JOB_IN_PROGRESS_MESSAGE = "ota job is in progress"
        const val RETURN_HUB_COMMAND_ERROR_RESULT_WAIT_SECOND: Long = 5000
        const val COMMAND_HUB_INITIALIZATION = "FF01"
        const val COMMAND_HUB_OTA_START = "ff02"
        const val COMMAND_HUB_OTA_CANCEL = "FF04"
        const val COMMAND_HUB_GET_VERSION = "FF03"
        const val COMMAND_HUB_GET_MAC_ADDRESS = "FF06"
        const val COMMAND_HUB_SCAN_WIFI = "ff07"

        // Control service(home hub) command interface response characteristic
        const val COMMAND_HUB_SCAN_WIFI_RESPONSE_COMMAND = "07ff"

        /**
         * 0200 also appears as RESPONSE_OPERATION_INIT_ALL_SUCCESS, BATTERY_LEVEL_STATUS and
         * COMMAND_GET_BATTERY_STATUS, so which meaning applies depends on the exchange in
         * progress, not on the value.
         */
        const val RESPONSE_INITIALIZATION_SUCCEEDED = "0200"
        const val RESPONSE_INITIALIZATION_FAILED = "0000"

        // Control service(home hub) setting characteristic
        const val GET_HUB_COMMAND_STATUS_RETRY_CYCLE = 1000L
        /**
         * With a 1000 cycle, 26 polls span 26000 units of control-command waiting and 5 MQTT polls
         * span 5000, while the OTA job poll at 5000 per cycle over 24 tries spans 120000.
         */
        const val GET_HUB_CONTROL_COMMAND_STATUS_RETRY_MAX = 26
        const val GET_HUB_MQTT_COMMAND_STATUS_RETRY_MAX = 5
        const val GET_HUB_GET_OTA_JOB_STATUS_RETRY_CYCLE = 5000L
        const val GET_HUB_GET_OTA_JOB_STATUS_RETRY_MAX = 24

        // Control service(home hub) operation result response characteristic
        const val START_WIFI_SSID_SETTING_COMMAND_RESPONSE_COMMAND = "05ff"
        const val START_WIFI_PASSPHRASE_SETTING_COMMAND_RESPONSE_COMMAND = "06ff"
        const val START_WIFI_CONNECT_TEST_COMMAND_RESPONSE_COMMAND = "03ff"
        const val START_MQTT_CONNECT_TEST_COMMAND_RESPONSE_COMMAND = "04ff"

        // HUB command
        const val START_WIFI_SSID_SETTING_COMMAND = "ff05"
        const val START_WIFI_PASSPHRASE_SETTING_COMMAND = "ff06"
        const val START_WIFI_CONNECT_TEST_COMMAND = "ff03"
        const val START_MQTT_CONNECT_TEST_COMMAND = "ff04"

        /**
         * MQTT open and close use the same 0000 and 0100 values as the unlock and lock position
         * commands.
         */
        const val MQTT_OPERATION_OPEN_COMMAND = "0000"
        const val MQTT_OPERATION_CLOSE_COMMAND = "0100"

        const val LOCK_DEVICE_NAME = "AnshinL"
        const val GARTANIX_APP_HTTP_MESSAGE = "NG"

        val HUB_WIFI_SCAN_RESULT_UUID: UUID by lazy {
            UUID.fromString("5DD700A0-4E4E-4E9C-BBD3-738DF1CAADAC")
        }

        val SADIOT_ONETIME_SERVICE_UUID: UUID by lazy {
            UUID.fromString("F32E135B-65B9-41FE-848F-35391526C630")
        }

        val CONTROL_SERVICE_NONCE_KDF_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70011-4E4E-4E9C-BBD3-738DF1CAADAC")
        }

        val CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70016-4E4E-4E9C-BBD3-738DF1CAADAC")
        }

        val CONTROL_SERVICE_SET_TIME_CHARACTERISTIC_UUID: UUID by lazy {
            UUID.fromString("5DD70019-4E4E-4E9C-BBD3-738DF1CAADAC")
        }

        val SADIOT_DEVICE_INFORMATION_SERVICE_UUID: UUID by lazy {
            UUID.fromString(BluetoothLowEnergyUtility.addBluetoothBaseUuid("180A"))
        }

        /**
         * Unlike the short IDs above, this UUID is written out in full and parsed directly,
         * without addBluetoothBaseUuid.
         */
        val CLIENT_CONFIG_UUID: UUID by lazy {
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        }
    }
}
