/*
 * Holds a partial camera update in which every field defaults to null, so each companion factory
 * fills only the fields for one kind of change and leaves the rest null. The class can go into a
 * Parcel through PaperParcel, and the companion exposes the generated CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PutCamera(
    val password: String? = null,
    val next_password: String? = null,
    val name: String? = null,
    val status: String? = null,
    val is_set_stoken: Boolean? = null,
    val auth_key: String? = null,
    val is_push_on: Boolean? = null,
    val connection_mode: Int? = null,
    val should_notify_camera_online_monitoring: Boolean? = null,
    val push_notification_period: PushNotificationPeriod? = null,
    val detection_grid_mode: Boolean? = null
) : PaperParcelable {

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when reading
         * the object back from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PutCamera> = PaperParcelPutCamera.CREATOR

        fun createNameUpdate(name: String) = PutCamera(name = name)

        /**
         * Sets the current and next password in one update; authKey may be null, which leaves
         * auth_key null like the fields that are not set.
         */
        fun createPasswordUpdate(password: String, nextPassword: String, authKey: String?) = PutCamera(password = password, next_password = nextPassword, auth_key = authKey)

        fun createStatusUpdate(status: String) = PutCamera(status = status)

        fun createSetPush(setPush: Boolean, pushNotificationPeriod: PushNotificationPeriod? = null) = PutCamera(is_push_on = setPush, push_notification_period = pushNotificationPeriod)

        fun createDetectionGridModeSettingUpdate(detectionGridMode: Boolean) = PutCamera(detection_grid_mode = detectionGridMode)

        fun createAuthKeyUpdate(authKey: String?) = PutCamera(auth_key = authKey)

        fun createSelfCheckUpdate(selfCheck: Boolean) = PutCamera(should_notify_camera_online_monitoring = selfCheck)
    }
}
