/*
 * Holds the on/off flag and the optional icon, title, text and url of one configurable UI element,
 * made Parcelable through the creator PaperParcel generates.
 */
package com.au.gartanix.withhome

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ConfigurableUiElementConfig(
    val enabled: Boolean,
    val icon: String?,
    val title: String?,
    val text: String?,
    val url: String?
) : PaperParcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurableUiElementConfig> = PaperParcelConfigurableUiElementConfig.CREATOR
    }
}
