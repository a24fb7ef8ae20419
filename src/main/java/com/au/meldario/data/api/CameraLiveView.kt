/*
 * Parcelable value holding a camera's name, uid and product_name, which Android rebuilds from a
 * Parcel through CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CameraLiveView(
    val name: String,
    val uid: String,
    val product_name: String,
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraLiveView> = PaperParcelCameraLiveView.CREATOR
    }
}
