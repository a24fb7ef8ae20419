/*
 * Describes one device action in a scene and makes it Parcelable through PaperParcel; taskOrder is
 * its only mutable field.
 */
package com.au.gartanix.model

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneActionDevice(
    val id: Long,
    val command: String,
    val command_value: String,
    val name: String,
    val product_name: String,
    val icon_image_url: String,
    var taskOrder: Int
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneActionDevice> = PaperParcelSceneActionDevice.CREATOR

    }
}
