/*
 * Converts between the API's notification record and an editable spot model. from copies a
 * GPSTracker01Data.Notification field by field, and toRequest builds the outgoing
 * NotificationRequest back from a spot.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

data class NotificationSpot(
    val id: String?,
    val name: String,
    val notificationInside: Boolean,
    val notificationOutside: Boolean,
    val type: NotificationType?,
    val areaType: AreaType,
    val radius: Int?,
    val ssid: String?,
    val latitude: Double?,
    val longitude: Double?,
) {
    companion object {
        /**
         * Only type and areaType pass through enum conversion. The id, coordinates, radius and
         * ssid stay nullable as received.
         */
        fun from(data: GPSTracker01Data.Notification): NotificationSpot {
            return NotificationSpot(
                id = data.id,
                name = data.name,
                notificationInside = data.notificationInside,
                notificationOutside = data.notificationOutside,
                type = NotificationType.from(data.type),
                areaType = AreaType.from(data.areaType),
                longitude = data.longitude,
                latitude = data.latitude,
                radius = data.radius,
                ssid = data.ssid,
            )
        }
    }

    /**
     * The request carries no id. The type must be set before this is called: if it is null, this
     * throws IllegalStateException and builds no request.
     */
    fun toRequest(): GPSTracker01Data.NotificationRequest {
        return GPSTracker01Data.NotificationRequest(
            name = name,
            notificationInside = notificationInside,
            notificationOutside = notificationOutside,
            type = type?.toApiType() ?: throw IllegalStateException(),
            areaType = areaType.toApiType(),
            latitude = latitude,
            longitude = longitude,
            radius = radius,
            ssid = ssid,
        )
    }
}
