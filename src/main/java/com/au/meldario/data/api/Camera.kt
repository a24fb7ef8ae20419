/*
 * Holds one camera's identity, credentials and optional settings as a parcelable value; omitted
 * fields default to null, next_password defaults to empty, and meta and is_set_stoken may change
 * after construction.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Camera(
    val uid: String,
    val password: String?,
    val next_password: String = "",
    val name: String,
    val product_name: String,
    var meta: SensorDeviceMeta? = null,
    val status: String? = null,
    var is_set_stoken: Boolean? = null,
    val auth_key: String? = null,
    val is_push_on: Boolean? = null,
    val connection_mode: Int? = null,
    val should_notify_camera_online_monitoring: Boolean? = null,
    val push_notification_period: PushNotificationPeriod? = null,
    val detection_grid_mode: Boolean? = null,
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Camera> = PaperParcelCamera.CREATOR
    }
}
