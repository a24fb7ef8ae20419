package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import com.au.meldario.application.HomeApp
import com.au.gartanix.R

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Smartplug03Status(
    var id: Long,
    var name: String,
    var isOn: Boolean?,
    var operationSource: String?,
    var iconImageUrl: String
) : PaperParcelable {
    fun getProductName(): String = HomeApp.getInstance().getString(R.string.smartplug_03)

    /**
     * Both isOn and operationSource must be non-null, otherwise the result is empty. For example,
     * isOn=false with source "S" gives "OFF(S)".
     */
    val displayStatus: String
        get() = if (isOn != null && operationSource != null) {
            "${if (isOn!!) "ON" else "OFF"}($operationSource)"
        } else ""

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Smartplug03Status> = PaperParcelSmartplug03Status.CREATOR
    }
}
