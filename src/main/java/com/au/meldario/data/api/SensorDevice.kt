/*
 * Describes a device as a parcelable data record and builds placeholder instances of it. default()
 * fills every field it passes with blank strings, -1 ids, nulls or an empty list. Each factory
 * copies that default and overrides only the few fields its device kind or banner needs. Parceling
 * is generated by PaperParcel, and CREATOR hands off to the generated PaperParcelSensorDevice.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Constructor defaults apply only where arguments are omitted: notification is true and
 * canApplyHeatstroke false unless a caller sets them.
 */
@PaperParcel
data class SensorDevice(
    val type: String,
    val type_id: Int,
    val model_id: String,
    val model_name: String,
    val product_name: String,
    val name: String,
    val state_update_date: String,
    val supported: Boolean,
    val rssi: SensorDeviceRSSI?,
    val low_battery_notification_date: String,
    val id: Long,
    val uid: String?,
    val password: String?,
    val notification: Boolean = true,
    val battery: DeviceBattery?,
    val state: SensorDeviceState?,
    val entrance: List<EntranceInfo>?,
    val meta: SensorDeviceMeta,

    // 熱中症アラートタイル表示設定
    val canApplyHeatstroke: Boolean = false,

    val camera_last_connection_timestamp: Long?
) : PaperParcelable {

    companion object {
        /**
         * Exposing CREATOR as a static field lets Parcelable unmarshalling find it; it must point
         * to the generated class for this exact type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SensorDevice> = PaperParcelSensorDevice.CREATOR

        /**
         * Ids use -1 (model_id as the string "-1"), camera_last_connection_timestamp is 0 rather
         * than null, and entrance is an empty list rather than null.
         */
        fun default() = SensorDevice(
            type = "",
            type_id = -1,
            model_id = "-1",
            model_name = "",
            product_name = "",
            name = "",
            state_update_date = "",
            supported = false,
            rssi = null,
            low_battery_notification_date = "",
            id = -1,
            uid = "",
            password = "",
            battery = null,
            state = null,
            entrance = emptyList(),
            meta = defaultMeta(),
            camera_last_connection_timestamp = 0
        )

        /**
         * Arguments are positional, so their order must follow the SensorDeviceMeta constructor;
         * the status list starts with one blank StatusInfo instead of being empty.
         */
        fun defaultMeta() = SensorDeviceMeta(
            "",
            "",
            "",
            "",
            "",
            "",
            false,
            "",
            false,
            false,
            mutableListOf(StatusInfo("", "", "", ""))
        )

        fun getIrRemocon(
            name: String
        ): SensorDevice = default().copy(
            name = name,
            type = "ir"
        )

        fun getSmartplug03(
            smartplug03Status: Smartplug03Status
        ): SensorDevice {
            // The third StatusInfo slot holds "true" or "false" from isOn, or "" when isOn is
            // null.
            return default().copy(
                type = "WifiPlug",
                product_name = "スマートプラグ 03",
                name = smartplug03Status.name,
                id = smartplug03Status.id,
                meta = defaultMeta().copy(
                    icon_image_url = smartplug03Status.iconImageUrl,
                    status_info = mutableListOf(
                        StatusInfo(
                            "",
                            smartplug03Status.displayStatus,
                            smartplug03Status.isOn?.toString() ?: "",
                            ""
                        )
                    )
                )
            )
        }

        /**
         * The serial code is stored in uid, the same field the tracker, sensor and lock factories
         * below use for their identifiers.
         */
        fun getLinoughSmartLock(
            name: String,
            serialCode: String
        ): SensorDevice = default().copy(
            name = name,
            uid = serialCode
        )

        fun getLinoughEntrance(
            name: String,
            entrancesInfo: List<EntranceInfo>
        ) = default().copy(
            name = name,
            entrance = entrancesInfo
        )

        fun getGpsTracker01(name: String, userDeviceId: String) = default().copy(
            name = name,
            uid = userDeviceId
        )

        fun getMonitoringSensor(name: String, userDeviceId: String) = default().copy(
            name = name,
            uid = userDeviceId
        )

        /**
         * The supported field carries canApplyAuSonpo here rather than device support.
         */
        fun getBanner(
            canApplyAuSonpo: Boolean,
            canApplyHeatstroke: Boolean
        ) =
                default().copy(
                    supported = canApplyAuSonpo,
                    canApplyHeatstroke = canApplyHeatstroke
                )

        /**
         * Unlike the other lock factory, this one also sets state, so state is not null on the
         * result.
         */
        fun getSmartLock02(
            name: String,
            state: SensorDeviceState,
            lockId: String
        ) = default().copy(
            name = name,
            uid = lockId,
            state = state
        )
    }

}
