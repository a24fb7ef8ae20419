/*
 * Holds the motion, regular and manual-measure timing settings as one value.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

data class DeviceConfigSetting(
    val motionInterval: MotionIntervalTime,
    val regularInterval: Long,
    val manualMeasurePeriod: ManualMeasurePeriodTime)
