/*
 * Immutable holder of a sensor device's URLs and flags that Android can pass between components as
 * a Parcel; only status_info may be null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorDeviceMeta(
    val attach_movie_url: String,
    val attach_help_url: String,
    val attach_help_url_wh: String,
    val detach_guide_url: String,
    val icon_image_url: String,
    val device_image_url: String,
    val is_operation_check: Boolean,
    val operation_check_url: String,
    val is_show_detail: Boolean,
    val is_scene_condition: Boolean,
    val status_info: List<com.au.meldario.data.api.StatusInfo>?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDeviceMeta> = PaperParcelSensorDeviceMeta.CREATOR
    }

}
