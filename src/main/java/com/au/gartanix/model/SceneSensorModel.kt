/*
 * Holds a sensor's model identity as four strings (manufacturer id, product id, product name and
 * product type id), filled directly or copied from an API DeviceModel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import com.au.meldario.data.api.DeviceModel
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneSensorModel(
    var manufacturer_id: String,
    var product_id: String,
    var product_name: String,
    var product_type_id: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneSensorModel> =
            PaperParcelSceneSensorModel.CREATOR
    }

    /**
     * Copies each DeviceModel property into the matching field, with deviceModel.name filling
     * product_name.
     */
    constructor(deviceModel: DeviceModel)
            : this(
        deviceModel.manufacturerId,
        deviceModel.productId,
        deviceModel.name,
        deviceModel.productTypeId
    )
}
