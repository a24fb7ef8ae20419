/*
 * Converts the API's moving-notification data into a screen model. Its sensitivity string goes
 * through the enum lookup, so an unknown string becomes HIGH. A missing API object yields null
 * rather than a default setting.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

data class MovingNotificationSetting(
    val enable: Boolean,
    val sensitivity: MovingNotificationSensitivity
) {
    companion object {
        fun from(movingNotification: GPSTracker01Data.MovingNotification?): MovingNotificationSetting? =
            movingNotification?.let {
                MovingNotificationSetting(
                    enable = it.enable,
                    sensitivity = MovingNotificationSensitivity.getSensitivity(it.sensitivity)
                )
            }
    }
}
