/*
 * Holds a monitoring sensor's motion alert settings as an immutable value, copied field by field
 * out of the full MonitoringSensorAlertConfig by from(). As a data class, its equality, hashCode
 * and copy() cover all six fields.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.data.api.monitoringsensor.MonitoringRecent
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig

data class HumanAlertConfig(
    val motionEnabled: Boolean,
    val motionCondition: Int,
    val motionMonitoringType: Int,
    val motionNotChangedMonitoringRecent: MonitoringRecent,
    val motionNotChangedMonitoringPeriod: MonitoringPeriod,
    val motionChangedMonitoringPeriod: MonitoringPeriod
) {
    companion object {
        /**
         * Copies each motion field unchanged and checks or converts nothing, so any allowed ranges
         * for the condition and monitoring-type integers must already hold in the source config.
         */
        fun from(alertConfig: MonitoringSensorAlertConfig): HumanAlertConfig {
            return HumanAlertConfig(
                motionEnabled = alertConfig.motionEnabled,
                motionCondition = alertConfig.motionCondition,
                motionMonitoringType = alertConfig.motionMonitoringType,
                motionNotChangedMonitoringRecent = alertConfig.motionNotChangedMonitoringRecent,
                motionNotChangedMonitoringPeriod = alertConfig.motionNotChangedMonitoringPeriod,
                motionChangedMonitoringPeriod = alertConfig.motionChangedMonitoringPeriod
            )
        }
    }
}
