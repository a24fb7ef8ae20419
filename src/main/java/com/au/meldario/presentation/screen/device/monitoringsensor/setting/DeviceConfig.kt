/*
 * Flattens a monitoring sensor device into one value that holds its identity fields along with its
 * optional timing, LED and trigger settings. Instances are built through from.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData

data class DeviceConfig(
    val name: String,
    val version: String,
    val userDeviceId: String,

    val measurementIntval: Long?,
    val notificationIntval: Long?,
    val motionDetectIntval: Long?,
    val alertExpPeriod: Int?,
    val led: Int?,
    val trigger: List<MonitoringSensorData.Trigger>?
) {
    companion object {
        /**
         * Copies name, version and userDeviceId from the device itself and every other field from
         * its nested deviceConfig; nullable fields pass through unchanged, so null stays null.
         */
        fun from(device: MonitoringSensorData.MonitoringSensorDevice): DeviceConfig {
            return DeviceConfig(
                device.name,
                device.version,
                device.userDeviceId,
                device.deviceConfig.measurementIntval,
                device.deviceConfig.notificationIntval,
                device.deviceConfig.motionDetectIntval,
                device.deviceConfig.alertExpPeriod,
                device.deviceConfig.led,
                device.deviceConfig.trigger
            )
        }
    }
}
