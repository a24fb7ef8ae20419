/*
 * Holds the data shapes for a GPS tracker API, grouped as nested types of one object with no state
 * of their own. A GpsTrackerDevice bundles its DeviceConfig, area Notification list and optional
 * push, personal and moving-notification settings. Locations carries Location entries whose raw
 * movingType and actionType values are turned into enums through MovingType.getMovingType and
 * HistoryActionType.getActionType. Enums marked with Moshi's @Json map lowercase wire strings to
 * their constants. UpdateDeviceRequest reuses the same setting types for partial device updates.
 */
package com.au.meldario.data.api.gpstracker

import com.squareup.moshi.Json

/**
 * Serves only as a namespace, so every type here is referenced as GPSTracker01Data.X from outside.
 */
object GPSTracker01Data {

    /**
     * GPSTracker デバイスの詳細情報
     */
    data class GpsTrackerDevice(
        val registrationState: String,
        val deviceConfig: DeviceConfig,
        val flightModeState: String?,
        val userDeviceId: String,
        val name: String,
        val imageUrl: String?,
        val notificationConfigs: List<Notification>,
        val wifiDetections: List<String>,
        val firmwareVersion: String,
        val isReflected: Boolean,
        val pollingInterval: Long,
        val deviceConfigType: DeviceConfigType,
        val serviceContractId: String,
        val isMyAccountDevice: Boolean,
        val isGpsPreferredMode: Boolean,
        val pushNotification: PushNotification?,
        val personalData: PersonalData?,
        val movingNotification: MovingNotification?
    )

    /**
     * デバイスの基本情報
     */
    data class UserDeviceId(
        val userDeviceId: String,
        val isSIMContractCreated: Boolean
    )

    /**
     * デバイスのIDを表すクラスです。
     */
    data class DeviceId(
        val imei: String,
        val iccid: String
    )

    /**
     * GPSTracker デバイスの位置情報
     */
    data class Locations(
        val battery: Int = -1,
        val isFirmwareUpdating: Boolean = false,
        val latest: Location? = null,
        val history: List<Location>? = null,
        val stepCount: Int = 0,
        val historyDateStepCount: Int? = null
    )

    /**
     * movingType stays a nullable raw string and actionType a raw Int; callers interpret them with
     * MovingType.getMovingType and HistoryActionType.getActionType, which never fail on unknown
     * values.
     */
    data class Location(
        val lat: Double,
        val lon: Double,
        val accuracy: Double,
        val timestamp: Long,
        val source: String,
        val actionType: Int,
        val movingType: String?
    )

    /**
     * デバイスの追加可否を表すクラスです。
     */
    data class CanApply(
        val canApply: Boolean
    )

    /**
     * Holds a single URL string returned by the API, the same shape as ContractUrl.
     */
    data class SonpoUrl(
        val url: String
    )

    data class ContractUrl(
        val url: String
    )

    /**
     * サーバーからのレスポンスをパースするためのクラスです。
     */
    data class GPSCommonResponse(
        val message: String
    )

    /**
     * デバイス設定情報
     * @property regularIntervalSecond 定期測位間隔[秒]
     * @property motionIntervalSecond 移動測位間隔[秒]
     * @property manualMeasurePeriod マニュアル測位回数
     */
    data class DeviceConfig(
        val regularIntervalSecond: Long,
        val motionIntervalSecond: Long,
        val manualMeasurePeriod: Long
    )

    enum class DeviceConfigType {
        @Json(name = "motion")
        MOTION,

        @Json(name = "regular")
        REGULAR;
    }

    data class Image(
        val image: String
    )

    /**
     * Has the same fields as NotificationRequest plus an id; latitude, longitude, radius and ssid
     * are all nullable, so no field is required for either NotificationType.
     */
    data class Notification(
        val id: String,
        val name: String,
        val notificationInside: Boolean,
        val notificationOutside: Boolean,
        val type: NotificationType,
        val areaType: AreaType,
        val latitude: Double?,
        val longitude: Double?,
        val radius: Int?,
        val ssid: String?
    )

    /**
     * Notification (geofence / wifi area) request parameters.
     */
    data class NotificationRequest(
        val name: String,
        val notificationInside: Boolean,
        val notificationOutside: Boolean,
        val type: NotificationType,
        val areaType: AreaType,
        val latitude: Double?,
        val longitude: Double?,
        val radius: Int?,
        val ssid: String?
    )

    enum class NotificationType(val value: String) {
        @Json(name = "ssid")
        SSID("ssid"),

        @Json(name = "geofence")
        Geofence("geofence");
    }

    enum class AreaType(val value: String) {
        @Json(name = "spot")
        SPOT("spot"),

        /**
         * The wire name is camelCase "safeZone", so it must be kept as is even though the constant
         * is SAFE_ZONE.
         */
        @Json(name = "safeZone")
        SAFE_ZONE("safeZone");
    }

    /**
     * Every field defaults to null, so a caller can build a request naming only the settings it
     * changes, for example UpdateDeviceRequest(name = "x").
     */
    data class UpdateDeviceRequest(
            val name: String? = null,
            val deviceConfig: DeviceConfig? = null,
            val power: String? = null,
            val isGpsPreferredMode: Boolean? = null,
            val pushNotification: GPSTracker01Data.PushNotification? = null,
            val personalData: GPSTracker01Data.PersonalData? = null,
            val movingNotification: GPSTracker01Data.MovingNotification? = null
    )

    data class PushNotification(
        val latestTimestamp: Long?,
        val isConfirmed: Boolean
    )

    data class PersonalData(
        val height: Int,
        val confirmedHeightTimestamp: Long?
    )

    /**
     * Constructing it with no arguments gives enable = false and sensitivity = "high".
     */
    data class MovingNotification(
            val enable: Boolean = false,
            val sensitivity: String = "high"
    )

    /**
     * 移動種別
     * @property typeString 移動種別の文字列表現
     */
    enum class MovingType(val typeString: String) {
        UNKNOWN("unknown"),
        WALK("walk"),
        VEHICLE("vehicle"),
        OTHER_VEHICLE("otherVehicle");

        companion object {
            /**
             * Scans the constants for an exact, case-sensitive match: "otherVehicle" gives
             * OTHER_VEHICLE, while null, "Walk" or any unlisted string falls back to UNKNOWN.
             */
            fun getMovingType(typeString: String?): MovingType {
                return MovingType.values().firstOrNull { it.typeString == typeString } ?: UNKNOWN
            }
        }
    }

    /**
     * 履歴表示の動作
     * @property typeInt 動作種別の数値表現
     */
    enum class HistoryActionType(val typeInt: Int) {
        /** 起動時, 定期測位 (アプリ内のステータスは同じ扱い) */
        REGULAR_AND_INIT(0),

        /** 移動測位 */
        MOTION(1),

        /** マニュアル測位 */
        MANUAL(2),

        /** 充電完了 */
        CHARGE_FINISH(3);

        companion object {
            /**
             * Scans the constants by typeInt: 2 gives MANUAL, while any unlisted value such as -1
             * or 7 falls back to REGULAR_AND_INIT, the same as 0.
             */
            fun getActionType(typeInt: Int): HistoryActionType {
                return HistoryActionType.values().firstOrNull { it.typeInt == typeInt } ?: REGULAR_AND_INIT
            }
        }
    }
}
