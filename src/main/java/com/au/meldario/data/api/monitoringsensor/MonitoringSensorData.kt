/*
 * Defines the JSON data shapes for a monitoring-sensor API: device identity and settings,
 * locations, sensor readings, geofence or SSID notifications, and alert setup. All types are data
 * classes or enums nested in one object, so callers reach them as
 * MonitoringSensorData.DeviceConfig and so on. Moshi builds and reads these objects from JSON.
 * Nullable fields with null defaults let callers send only the values they set.
 */
package com.au.meldario.data.api.monitoringsensor

import com.squareup.moshi.Json

/**
 * Property names such as measurementIntval and pConsCategory are kept as written because Moshi
 * matches them to JSON keys by name. Renaming one would silently change the wire format.
 */
@Suppress("ConstructorParameterNaming")
object MonitoringSensorData {
    data class DeviceId(
        val imei: String,
        val iccid: String,
    )

    data class UserDeviceId(
        val userDeviceId: String,
        val isSIMContractCreated: Boolean,
    )

    data class CanApply(
        val canApply: Boolean,
    )

    data class MonitoringSensorCommonResponse(
        val message: String,
    )

    /**
     * Both fields default to null, so a caller can change only the name or only the config. Under
     * Moshi's default settings, null properties are left out of the written JSON.
     */
    data class UpdateDeviceRequest(
        val name: String? = null,
        val deviceConfig: DeviceConfig? = null,
    )

    data class MonitoringSensorDevice(
        val registrationState: String,
        val deviceConfig: DeviceConfig,
        val userDeviceId: String,
        val name: String,
        val version: String,
        val serviceContractId: String,
        val isFirmwareUpdating: Boolean,
        val pwr: Int,
        val isMyAccountDevice: Boolean,
    )

    /**
     * Every field is optional, so one class serves both the full config read back in
     * MonitoringSensorDevice and a partial change sent in UpdateDeviceRequest.
     */
    data class DeviceConfig(
        val measurementIntval: Long? = null,
        val notificationIntval: Long? = null,
        val motionDetectIntval: Long? = null,
        val alertExpPeriod: Int? = null,
        val led: Int? = null,
        val trigger: List<Trigger>? = null,
    )

    data class Trigger(
        val type: String,
        val execIntval: Long,
    )

    data class ContractUrl(
        val url: String,
    )

    data class SonpoUrl(
        val url: String,
    )

    data class Location(
        val lat: Double,
        val lon: Double,
        val accuracy: Double,
        val timestamp: Long,
    )

    /**
     * When the payload has no battery key, battery stays at -1. Callers should check for -1 before
     * showing a level, and should allow latest or history to be null.
     */
    data class Locations(
        val battery: Int = -1,
        val isFirmwareUpdating: Boolean = false,
        val latest: Location? = null,
        val history: List<Location>? = null,
    )

    data class Image(
        val image: String,
    )

    data class AlertDestinationRegisterRequest(
        val destinationType: String,
        val destination: String,
    )

    data class AlertDestinationRegisterResponse(
        val message: String,
        val destinationId: String,
    )

    /**
     * Each reading is nullable because a sample can lack any of them. Only timestamp is always
     * present.
     */
    data class MonitorSensorData(
        val timestamp: Long,
        val temp: Float?,
        val humid: Float?,
        val luxCategory: Int?,
        val pConsCategory: Int?,
        val motionCategory: Int?,
    )

    enum class NotificationType(val value: String) {
        @Json(name = "ssid")
        SSID("ssid"),

        @Json(name = "geofence")
        Geofence("geofence")
    }

    enum class AreaType(val value: String) {
        @Json(name = "spot")
        SPOT("spot"),

        @Json(name = "safeZone")
        SAFE_ZONE("safeZone")
    }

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
        val ssid: String?,
    )

    /**
     * Has the same fields as Notification except id, so a request can be built from an existing
     * notification by dropping the id.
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
        val ssid: String?,
    )

    data class AlertConfigRequestEasy(
        val motionCondition: Int,
        val motionMonitoringType: Int,
    )

    data class AlertConfigRequestAdvanced(
        val shouldNotifyHeatStroke: Boolean,
        val heatStrokeNotificationSource: Int,
        val temp: AlertSetting,
        val humid: AlertSetting,
        val motionEnabled: Boolean,
        val motionCondition: Int,
        val motionMonitoringType: Int,
        val motionNotChangedMonitoringRecent: MonitoringRecent,
        val motionNotChangedMonitoringPeriod: MonitoringPeriod,
        val motionChangedMonitoringPeriod: MonitoringPeriod,
        val luxEnabled: Boolean,
        val luxMonitoringPeriod: MonitoringPeriod,
        val pConsEnabled: Boolean,
        val pConsThreshold: String,
        val pConsMonitoringPeriod: MonitoringPeriod,
    )

    data class AlertDestination(
        val userDeviceId: String,
        val destinationType: String,
        val destination: String,
        val destinationId: String,
    )
}
