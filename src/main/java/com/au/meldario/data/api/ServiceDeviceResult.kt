/*
 * Wraps the list of device categories in one parcelable value; each category in turn carries its
 * own devices.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ServiceDeviceResult(
    val data: MutableList<ServiceDeviceCategory>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDeviceResult> = PaperParcelServiceDeviceResult.CREATOR
    }
}
