/*
 * Describes one sub-item for a device: a Type fixes the title, icon, status visibility and
 * multilevel sensor kind, while the data class carries the device identity, an optional state
 * value and entrance info. Instances are written to and read from a Parcel through a
 * PaperParcel-generated CREATOR.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.SensorDeviceStateValue
import com.au.gartanix.R
import com.au.gartanix.model.SensorMultiLevel
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Data class equality compares all seven properties, including statusValue and entranceInfo.
 */
@PaperParcel
data class SensorSubItem(
    val type: Type,
    val statusValue: SensorDeviceStateValue?,
    val deviceId: Long,
    val deviceName: String,
    val productName: String,
    val entranceInfo: List<EntranceInfo> = emptyList(),
    val uid: String = ""
) : PaperParcelable {
    /**
     * statusVisibility holds a View visibility constant, so a view can pass it straight to
     * setVisibility.
     */
    enum class Type(
        val titleLabel: String,
        @DrawableRes val iconId: Int,
        val statusVisibility: Int,
        val statusType: SensorMultiLevel
    ){
        /**
         * Passes 0 as iconId, which names no drawable resource.
         */
        SMART_LOCK_02_HISTORY("履歴", 0, View.VISIBLE, SensorMultiLevel.NONE),
        /**
         * INVISIBLE hides the status view but keeps its layout space, unlike GONE.
         */
        LINOUGH_SMART_LOCK_OPERATION("操作", R.drawable.icon_operation, View.INVISIBLE, SensorMultiLevel.NONE),
        LINOUGH_ENTRANCE_OPERATION("操作", R.drawable.icon_operation, View.INVISIBLE, SensorMultiLevel.NONE),
        IR_TEMPERATURE("温度", R.drawable.icon_airtemperature, View.VISIBLE, SensorMultiLevel.IR_TEMPERATURE),
        IR_HUMIDITY("湿度", R.drawable.icon_humidity, View.VISIBLE, SensorMultiLevel.IR_HUMIDITY),
        IR_LUMINANCE("照度", R.drawable.icon_luminance, View.VISIBLE, SensorMultiLevel.IR_LUMINANCE),
        SMARTPLUG_POWER_OPERATION("操作", R.drawable.icon_operation, View.VISIBLE, SensorMultiLevel.NONE),
        SMARTPLUG_POWER_USAGE("消費電力量", R.drawable.electricpower, View.VISIBLE, SensorMultiLevel.NONE),
        CAMERA_REC_LIST("録画リスト", R.drawable.camera_rec_list_icon, View.VISIBLE, SensorMultiLevel.NONE),
        /**
         * Monitoring-sensor entries reuse the IR_ multilevel values, so statusType alone cannot
         * tell them from the IR entries.
         */
        MONITORING_SENSOR_TEMPERATURE("温度", R.drawable.icon_airtemperature, View.VISIBLE, SensorMultiLevel.IR_TEMPERATURE),
        MONITORING_SENSOR_HUMIDITY("湿度", R.drawable.icon_humidity, View.VISIBLE, SensorMultiLevel.IR_HUMIDITY),
        MONITORING_SENSOR_LUMINANCE("照度", R.drawable.icon_luminance, View.VISIBLE, SensorMultiLevel.IR_LUMINANCE),
        MONITORING_SENSOR_ELECTRIC("電力利用", R.drawable.ic_ms_electric, View.VISIBLE, SensorMultiLevel.IR_LUMINANCE),
        MONITORING_SENSOR_JINKAN("動き", R.drawable.ic_ms_human_sensor, View.VISIBLE, SensorMultiLevel.IR_LUMINANCE)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorSubItem> = PaperParcelSensorSubItem.CREATOR
    }
}
