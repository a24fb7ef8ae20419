/*
 * Describes a device with a Long id, an Int type and three strings, parceled by
 * PaperParcel-generated code.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceSource(
    val id: Long,
    val type: Int,
    val name: String,
    val product_name: String,
    val icon_image_url: String
): PaperParcelable {
    companion object {
        /**
         * It is static, as the Parcel lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSource> = PaperParcelDeviceSource.CREATOR
    }
}
