/*
 * Pairs a camera name with a message string in a parcelable value that Android rebuilds through
 * CREATOR.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CameraOffline(
    val name: String,
    val message: String,
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraOffline> = PaperParcelCameraOffline.CREATOR
    }
}
