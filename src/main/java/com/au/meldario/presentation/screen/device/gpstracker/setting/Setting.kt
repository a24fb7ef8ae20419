/*
 * Builds the settings-screen snapshot of one GPS tracker from its device response, with the
 * smart-lock link list supplied by the caller instead of read from the response. Interval and
 * period values pass through lookup helpers, and notification configs become NotificationSpot
 * entries in response order. The remaining fields are copied as received.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

data class Setting(
    val name: String,
    val motionInterval: MotionIntervalTime,
    val regularInterval: Long,//second
    val manualMeasurePeriod: ManualMeasurePeriodTime,
    val notificationSpots: List<NotificationSpot>,
    val wifiDetections: List<String>,
    val firmwareVersion: String,
    val isReflected: Boolean,
    val isGpsPreferredMode: Boolean,
    val smartLockLinkList: List<DeviceLinkData>,
    val movingNotificationSetting: MovingNotificationSetting?,
) {
    companion object {
        fun from(response: GPSTracker01Data.GpsTrackerDevice, smartLockLinkStatus: ArrayList<DeviceLinkData>): Setting {

            return Setting(
                name = response.name,
                motionInterval = MotionIntervalTime.getMotionIntervalTime(response.deviceConfig.motionIntervalSecond),
                regularInterval = response.deviceConfig.regularIntervalSecond,
                manualMeasurePeriod = ManualMeasurePeriodTime.getManualMeasurePeriodTime(response.deviceConfig.manualMeasurePeriod),
                notificationSpots = response.notificationConfigs.map { NotificationSpot.from(it) },
                wifiDetections = response.wifiDetections,
                firmwareVersion = response.firmwareVersion,
                isReflected = response.isReflected,
                isGpsPreferredMode = response.isGpsPreferredMode,
                smartLockLinkList = smartLockLinkStatus,
                movingNotificationSetting = MovingNotificationSetting.from(response.movingNotification)
            )
        }
    }
}
