/*
 * Describes one timeline row: an integer type taken from the constants below, an optional Event
 * and a timestamp defaulting to 0, passed between Android components as a Parcelable.
 */
package com.au.gartanix.model

import android.os.Parcelable
import com.au.meldario.data.api.Event
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TimelineItem(val type: Int, val event: Event? = null, var timestamp: Long? = 0) :
    PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineItem> =
            PaperParcelTimelineItem.CREATOR

        /**
         * The type codes are not contiguous (3, 6 and 21 do not appear), so a new type needs a
         * value not already listed here.
         */
        const val TYPE_HEADER = 1
        const val TYPE_DATE = 2
        const val TYPE_SCENE = 4
        const val TYPE_EMPTY_MSG = 5
        const val TYPE_VOICE = 7
        const val TYPE_SCENE_SENSOR = 8
        const val TYPE_SCENE_TIMER = 9
        const val TYPE_PROMOTION = 10
        const val TYPE_LINOUGH_KEY_ACTION = 11
        const val TYPE_LINOUGH_LOW_BATTERY = 12
        const val TYPE_SCENE_NOT_EXECUTE_GEOFENCE = 13
        const val TYPE_SCENE_NOT_EXECUTE_SENSOR = 14
        const val TYPE_CORP_BANNER = 15
        const val TYPE_MANUAL_EXECUTED_SCENE = 16
        const val TYPE_GPSTRACKER_LATEST = 17
        const val TYPE_GPSTRACKER_SPOT_EVENT = 18
        const val TYPE_GPSTRACKER_LOW_BATTERY = 19
        const val TYPE_GPSTRACKER_NOTIFY_LOCATION =20
        const val TYPE_CAMER_MOTION_DETECT = 22
        const val TYPE_MONITORING_SENSOR_LATEST = 23
        const val TYPE_MONITORING_SENSOR_NOTIFY = 24
        const val TYPE_SMART_LOCK_02_LOW_BATTERY = 25
        const val TYPE_SMART_LOCK_02_ACTION = 26
        const val TYPE_CAMERA_LIVE_VIEW = 27
        const val TYPE_OUTDOOR_CAMERA_OFFLINE = 28
        const val TYPE_GPSTRACKER_MOVING_VEHICLE_DETECT = 29
    }
}
