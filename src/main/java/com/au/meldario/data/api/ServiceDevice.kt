/*
 * Bundles a device type's URLs for guides, purchase pages, market and images with its model, a
 * type string and three boolean flags. Every field is non-null, and the whole value can be
 * parcelled.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ServiceDevice(val auwallet_market_url: String,
                         val detach_guide_url: String,
                         val device_image_url: String,
                         val icon_image_url: String,
                         val is_operation_check: Boolean,
                         val is_scene_condition: Boolean,
                         val is_show_detail: Boolean,
                         val model: ServiceDeviceModel,
                         val pairing_guide_url: String,
                         val purchase_guide_url: String,
                         val purchase_page_url: String,
                         val type: String) : PaperParcelable {
    companion object {
        /**
         * Parcel reads and writes go through PaperParcelServiceDevice's creator, so it must list
         * the same fields in this order.
         */
        @JvmField val CREATOR: Parcelable.Creator<ServiceDevice> = PaperParcelServiceDevice.CREATOR
    }
}
