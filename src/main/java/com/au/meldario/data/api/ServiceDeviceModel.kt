/*
 * Identifies one device model by its name and its manufacturer, product type and product ids, all
 * kept as strings.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ServiceDeviceModel(
    val name: String,
    val manufacturer_id: String,
    val product_type_id: String,
    val product_id: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServiceDeviceModel> = PaperParcelServiceDeviceModel.CREATOR
    }
}
