/*
 * Holds only the illuminance alert settings, the enabled flag and the monitoring period, taken as
 * they are from a MonitoringSensorAlertConfig by from(); equality and copy() cover both fields.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig

data class IlluminanceAlertConfig(
    val luxEnabled: Boolean,
    val luxMonitoringPeriod: MonitoringPeriod
) {
    companion object {
        fun from(alertConfig: MonitoringSensorAlertConfig): IlluminanceAlertConfig {
            return IlluminanceAlertConfig(
                luxEnabled = alertConfig.luxEnabled,
                luxMonitoringPeriod = alertConfig.luxMonitoringPeriod
            )
        }
    }
}
