/*
 * Holds the heatstroke part of a monitoring sensor alert config: a notification source code plus
 * the temperature and humidity settings.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.AlertSetting
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig

data class HeatstrokeAlertConfig(
    val heatStrokeNotificationSource: Int,
    val temp: AlertSetting,
    val humid: AlertSetting
) {
    companion object {
        /**
         * Copies the three fields directly from the alert config; the source stays a raw Int.
         */
        fun from(alertConfig: MonitoringSensorAlertConfig): HeatstrokeAlertConfig {
            return HeatstrokeAlertConfig(
                alertConfig.heatStrokeNotificationSource,
                alertConfig.temp,
                alertConfig.humid
            )
        }
    }
}
