/*
 * Describes a sensor in a scene by numeric id, model, name, status and nullable meta, and can be
 * built from an API device plus its status.
 */
package com.au.gartanix.model

import android.os.Parcelable
import com.au.meldario.data.api.DeviceModel
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.StatusInfo
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneSensor(
    var id: Int,
    var model: SceneSensorModel,
    var name: String,
    var status: SceneSensorStatus,
    var meta: SceneSensorMeta?
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneSensor> =
            PaperParcelSceneSensor.CREATOR
    }

    /**
     * Uses toInt on the device id, builds the model from a DeviceModel given only the device's
     * product_name and three empty strings, and always supplies a non-null meta with an empty icon
     * URL.
     */
    constructor(device: SensorDevice, status: StatusInfo) : this(
        device.id.toInt(),
        SceneSensorModel(
            DeviceModel(
                device.product_name,
                "", "", ""
            )
        ),
        device.name,
        SceneSensorStatus(status),
        SceneSensorMeta("")
    )
}
