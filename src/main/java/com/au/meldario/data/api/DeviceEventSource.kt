/*
 * Bundles six device fields into a Parcelable whose read and write code PaperParcel generates.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceEventSource(
    val device_name: String,
    val device_id: Long,
    val product_name: String,
    val icon_image_url: String,
    val label: String,
    val text_color: String
): PaperParcelable {
    companion object {
        /**
         * Android finds this static CREATOR by name when it rebuilds instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceEventSource> = PaperParcelDeviceEventSource.CREATOR
    }
}
