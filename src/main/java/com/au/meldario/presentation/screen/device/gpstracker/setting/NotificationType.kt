/*
 * Maps notification kinds one-to-one between the screen enum and
 * GPSTracker01Data.NotificationType, in both directions.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

enum class NotificationType {
    SSID, Geofence;

    companion object {
        fun from(data: GPSTracker01Data.NotificationType): NotificationType {
            // Both when expressions are exhaustive, so adding a constant to either enum fails
            // compilation until the matching mapping is updated.
            return when (data) {
                GPSTracker01Data.NotificationType.SSID -> SSID
                GPSTracker01Data.NotificationType.Geofence -> Geofence
            }
        }
    }

    fun toApiType(): GPSTracker01Data.NotificationType {
        return when (this) {
            SSID -> GPSTracker01Data.NotificationType.SSID
            Geofence -> GPSTracker01Data.NotificationType.Geofence
        }
    }
}
