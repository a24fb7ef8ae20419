/*
 * A named, described category that holds a mutable list of devices.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ServiceDeviceCategory(
    val category_name: String,
    val category_description: String,
    val devices: MutableList<ServiceDevice>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDeviceCategory> = PaperParcelServiceDeviceCategory.CREATOR
    }
}
