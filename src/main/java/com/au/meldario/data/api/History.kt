/*
 * Holds one device's identity, display fields and measurement list, made parcelable through the
 * PaperParcel annotation processor.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class History(
    val device_id: Long,
    val device_type_id: Int,
    val name: String,
    val icon_url: String,
    val graph_type: String,
    val measurements: List<Measurements>
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<History> = PaperParcelHistory.CREATOR
    }
}
