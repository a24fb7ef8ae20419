/*
 * Parcelable smart-plug entry with id, name, product name, a command and a taskOrder Int;
 * PaperParcel supplies the CREATOR used to rebuild it.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneSmartplug(
    val id: Long,
    val name: String,        // 表示名
    var product_name: String,
    var command: String,
    var taskOrder: Int
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneSmartplug> = PaperParcelSceneSmartplug.CREATOR
    }
}
