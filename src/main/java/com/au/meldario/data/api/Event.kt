/*
 * Describes one parcelable event: an id, a type code string, a Long timestamp and the
 * DeviceAndStatus it came from. Each isX predicate compares type against codes from the companion
 * object by string equality. A type outside those codes makes every predicate return false. Every
 * code here is distinct, and no two predicates share a code, so at most one predicate is true for
 * a given event.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Event(
    val id: String,
    val type: String,
    val timestamp: Long,
    val source: DeviceAndStatus
) : PaperParcelable {
    /**
     * Matching is exact string equality, so "0201" or " 201" would not count as a scene event. The
     * timestamp and source play no part in any predicate.
     */
    fun isScene(): Boolean = type == TYPE_SCENE_EVENT
    fun isSceneNotExecuteGeofence(): Boolean = type == TYPE_SCENE_NOT_EXECUTE_EVENT_GEOFENCE
    fun isSceneSensor(): Boolean = type == TYPE_SCENE_SENSOR_EVENT
    fun isSceneNotExecuteSensor(): Boolean = type == TYPE_SCENE_NOT_EXECUTE_SENSOR_EVENT
    fun isSceneTimer(): Boolean = type == TYPE_SCENE_TIMER_EVENT
    fun isManualExecutedScene(): Boolean = type == TYPE_MANUAL_EXECUTED_SCENE_EVENT
    fun isVoice(): Boolean = type == TYPE_VOICE
    fun isLinoughKeyAction(): Boolean = type == TYPE_LINOUGH_KEY_ACTION
    fun isLinoughLowBattery(): Boolean = type == TYPE_LINOUGH_LOW_BATTERY
    fun isGPSTrackerSpotEvent(): Boolean = type == TYPE_GPS_TRACKER_SPOT_EVENT
    fun isGPSTrackerLowBattery(): Boolean = type == TYPE_GPS_TRACKER_LOW_BATTERY
    fun isGPSTrackerNotifyLocation(): Boolean = type == TYPE_GPS_TRACKER_NOTIFY_LOCATION
    fun isGPSTrackerMovingVehicleDetect(): Boolean = type == TYPE_GPS_TRACKER_MOVING_VEHICLE_DETECT
    fun isCameraMotionDetect(): Boolean = type == TYPE_CAMERA_MOTION_DETECT
    /**
     * True for any of the twelve codes from 800 through 811, so type "805" gives true and "812"
     * gives false. This includes the three codes 809 to 811, which lack the MONITORING_SENSOR
     * prefix.
     */
    fun isMonitoringSensorNotify(): Boolean {
        return type == TYPE_MONITORING_SENSOR_NOTIFY_WBGT ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_TEMP ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_HUMID ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_MOTION_CHANGED ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_MOTION_NO_CHANGED ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_LUX_CHANGED ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_LUX_NO_CHANGED ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_P_CONS_CHANGED ||
                type == TYPE_MONITORING_SENSOR_NOTIFY_P_CONS_NO_CHANGED ||
                type == TYPE_NOTIFY_OVER_CURRENT ||
                type == TYPE_NOTIFY_INITIAL_NOTIFICATION ||
                type == TYPE_NOTIFY_NO_MEASUREMENT
    }
    fun isSmartLock02LowBattery(): Boolean = type == TYPE_SMART_LOCK_02_LOW_BATTERY
    fun isSmartLock02Action(): Boolean = type == TYPE_SMART_LOCK_02_ACTION
    /**
     * Its code, 1000, is the only four-character code in this set. It still matches only by exact
     * string equality.
     */
    fun isOutdoorCameraOffline(): Boolean = type == TYPE_OUTDOOR_CAMERA_OFFLINE

    companion object {
        /**
         * Scene codes are not declared in numeric order: 201, 205, 203, 206, 204, 207. Only the
         * string value matters for matching, so the order of declaration has no effect.
         */
        const val TYPE_SCENE_EVENT = "201"
        const val TYPE_SCENE_NOT_EXECUTE_EVENT_GEOFENCE = "205"
        const val TYPE_SCENE_SENSOR_EVENT = "203"
        const val TYPE_SCENE_NOT_EXECUTE_SENSOR_EVENT = "206"
        const val TYPE_SCENE_TIMER_EVENT = "204"
        const val TYPE_MANUAL_EXECUTED_SCENE_EVENT = "207"
        const val TYPE_VOICE = "300"
        const val TYPE_PROMOTION = "400"

        /* Linough */
        const val TYPE_LINOUGH_KEY_ACTION = "500"
        const val TYPE_LINOUGH_LOW_BATTERY = "501"

        /* GPSTracker */
        const val TYPE_GPS_TRACKER_SPOT_EVENT = "208"
        /**
         * Tracker codes lie in two ranges. The spot event is 208, beside the scene codes, while
         * the other tracker events use 502 to 504.
         */
        const val TYPE_GPS_TRACKER_LOW_BATTERY = "502"
        const val TYPE_GPS_TRACKER_NOTIFY_LOCATION = "503"
        const val TYPE_GPS_TRACKER_MOVING_VEHICLE_DETECT = "504"

        /* Camera */
        const val TYPE_CAMERA_MOTION_DETECT = "700"

        /* OUTDOOR Camera */
        const val TYPE_OUTDOOR_CAMERA_OFFLINE = "1000"

        /* Monitoring Sensor */
        const val TYPE_MONITORING_SENSOR_NOTIFY_WBGT = "800"
        const val TYPE_MONITORING_SENSOR_NOTIFY_TEMP = "801"
        const val TYPE_MONITORING_SENSOR_NOTIFY_HUMID = "802"
        const val TYPE_MONITORING_SENSOR_NOTIFY_MOTION_CHANGED = "803"
        const val TYPE_MONITORING_SENSOR_NOTIFY_MOTION_NO_CHANGED = "804"
        const val TYPE_MONITORING_SENSOR_NOTIFY_LUX_CHANGED = "805"
        const val TYPE_MONITORING_SENSOR_NOTIFY_LUX_NO_CHANGED = "806"
        const val TYPE_MONITORING_SENSOR_NOTIFY_P_CONS_CHANGED = "807"
        const val TYPE_MONITORING_SENSOR_NOTIFY_P_CONS_NO_CHANGED = "808"
        /**
         * Though named without the MONITORING_SENSOR prefix, 809, 810 and 811 are counted by
         * isMonitoringSensorNotify.
         */
        const val TYPE_NOTIFY_OVER_CURRENT = "809"
        const val TYPE_NOTIFY_INITIAL_NOTIFICATION = "810"
        const val TYPE_NOTIFY_NO_MEASUREMENT = "811"

        /* SmartLock02 */
        const val TYPE_SMART_LOCK_02_LOW_BATTERY = "900"
        const val TYPE_SMART_LOCK_02_ACTION = "901"

        @JvmField val CREATOR: Parcelable.Creator<Event> = PaperParcelEvent.CREATOR
    }
}
