/*
 * Holds the power-consumption part of a monitoring sensor alert config: the enabled flag, the
 * threshold string and the monitoring period.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig

data class ElectricAlertConfig(
    val pConsEnabled: Boolean,
    val pConsThreshold: String,
    val pConsMonitoringPeriod: MonitoringPeriod
) {
    companion object {
        /**
         * Copies the three pCons fields straight from the alert config, with no conversion or
         * checks.
         */
        fun from(alertConfig: MonitoringSensorAlertConfig): ElectricAlertConfig {
            return ElectricAlertConfig(
                alertConfig.pConsEnabled,
                alertConfig.pConsThreshold,
                alertConfig.pConsMonitoringPeriod
            )
        }
    }
}
