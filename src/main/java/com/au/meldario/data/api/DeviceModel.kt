/*
 * Holds a model name and three string identifiers, made Parcelable by the generated
 * PaperParcelDeviceModel class, whose CREATOR the companion exposes as a static field.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceModel(
    val name: String,
    val manufacturerId: String,
    val productTypeId: String,
    val productId: String
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceModel> = PaperParcelDeviceModel.CREATOR
    }
}
