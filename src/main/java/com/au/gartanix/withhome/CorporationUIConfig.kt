/*
 * Immutable per-corporation UI settings (colour, logo, feature flags, three configurable UI
 * element configs, purchase URL, appliance display type) that PaperParcel lets Android pass
 * between components as a Parcelable.
 */
package com.au.gartanix.withhome

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CorporationUIConfig (
    val serviceId: String,
    val corporationColorHex: String,
    val corporationLogoUrl: String,
    val isSecom: Boolean,
    val isTroubleSupport: Boolean,
    val ownersSiteMenu: ConfigurableUiElementConfig,
    val banner: ConfigurableUiElementConfig,
    val inquiry: ConfigurableUiElementConfig,
    val devicePurchaseUrl: String,
    val applianceDisplayType: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorporationUIConfig> = PaperParcelCorporationUIConfig.CREATOR
    }
}
