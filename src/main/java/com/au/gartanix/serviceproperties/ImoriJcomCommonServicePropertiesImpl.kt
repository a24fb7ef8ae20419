/*
 * Supplies service settings shared by two service variants, most of them derived from a
 * corporation config parsed from JSON kept in SharedPreferences. setCorporationConfigJson saves
 * and parses the JSON, then emits onConfigUpdated. Most getters read the current config on each
 * access and fall back to fixed defaults while it is null. Three
 * ConfigurableUiElementPropertiesImpl instances read their part of the same config through lambdas
 * and keep image data as Base64 strings under their own keys. Subclasses supply the remaining
 * ServiceProperties members and may override the values set here.
 */
package com.au.gartanix.serviceproperties

import android.content.SharedPreferences
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.gartanix.withhome.ConfigurableUiElementConfig
import com.au.gartanix.withhome.CorporationConfig
import com.au.gartanix.withhome.CorporationUIConfig
import com.au.gartanix.withhome.WHomeApplianceDisplayType
import com.au.gartanix.withhome.WHomeService
import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject

abstract class ImoriJcomCommonServicePropertiesImpl : ServiceProperties {

    private val preferences = HomeApp.getInstance().preferences()

    /**
     * Loaded once when the object is built, from the JSON last saved by setCorporationConfigJson;
     * it may be null, which is why every reader below goes through ?. and a default.
     */
    private var corporationConfig = Gson().fromJson(
        preferences.getString(KEY_CORPORATION_CONFIG_JSON, ""),
        CorporationConfig::class.java
    )

    /**
     * Clears only the in-memory config: the saved JSON stays in preferences and no onConfigUpdated
     * event is sent, so getters return their defaults until setCorporationConfigJson runs again.
     */
    fun resetCorporationConfig() {
        corporationConfig = null
    }

    /**
     * The field is assigned before onNext, so subscribers to onConfigUpdated already read the new
     * values; apply() writes the preference asynchronously.
     */
    fun setCorporationConfigJson(json: String) {
        preferences.edit().putString(KEY_CORPORATION_CONFIG_JSON, json).apply()
        corporationConfig = Gson().fromJson(
            json,
            CorporationConfig::class.java
        )
        onConfigUpdated.onNext(Unit)
    }

    override val corporationLogoHeight = 32
    override val onCorporationLogoUpdated = PublishSubject.create<Unit>()
    /**
     * The lambda reads corporationConfig on every access, so the element follows later set and
     * reset calls instead of keeping a copy.
     */
    override val banner =
        ConfigurableUiElementPropertiesImpl({ corporationConfig?.ui?.banner },
            KEY_BANNER_ICON_BASE64)
    override val ownersSite =
        ConfigurableUiElementPropertiesImpl({ corporationConfig?.ui?.ownersSiteMenu },
            KEY_OWNERS_SITE_ICON_BASE64)
    override val inquiry = ConfigurableUiElementPropertiesImpl(
        { corporationConfig?.ui?.inquiry },
        KEY_INQUIRY_ICON_BASE64
    )
    override val isServiceInfoHeaderVisible = true
    override val isExternalConnnectVisible = true
    override val isDenkaPartnerTOSVisible = true
    /**
     * True for every product type except JCOM_HOME.
     */
    override val isDenkaPromotionVisible = HomeApp.getProductType() != ProductType.JCOM_HOME
    override val denkaWowmaAffiliateId = "ksh0006"
    override val isSendAdditionalHeaderForCorporation = true
    override val isSendContractIdToDenkaApi = true
    override val onConfigUpdated = PublishSubject.create<Unit>()
    override val isAuAppLinkVisible = false
    override val isChangeContractIdLabel = false
    override val isShowMessageFromServerInMultiContractError = false


    /**
     * Returns an empty string when no code has been stored.
     */
    override var partnerCode: String
        get() =
            preferences.getString(KEY_PARTNER_CODE, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_PARTNER_CODE, value).apply()
        }

    override val partnerCodeForDialog: String
        get() = partnerCode

    override val serviceId: String
        get() = corporationConfig?.ui?.serviceId ?: ""

    override val corporationCode: String
        get() = corporationConfig?.corporationCode ?: ""

    override val serviceLogoResId: Int
        get() = WHomeService.of(corporationConfig?.ui?.serviceId).serviceLogoResId

    override val eulaPath: String
        get() = WHomeService.of(corporationConfig?.ui?.serviceId).eulaPath

    /**
     * Pure black is swapped for "#111111"; with no config the result is "#CCCCCC".
     */
    override val corporationColor: String
        get() = corporationConfig?.let { config ->
            if (config.ui.corporationColorHex == "#000000") "#111111" else config.ui.corporationColorHex
        } ?: "#CCCCCC"

    /**
     * Prefixes the config color with 0D as the alpha of an ARGB string, so "#1A2B3C" becomes
     * "#0D1A2B3C". Black maps to "#0D111111" and a missing config to "#0DCCCCCC", matching the
     * corporationColor cases.
     */
    override val corporationBackgroundColor: String
        get() = corporationConfig?.let { config ->
            (
                if (config.ui.corporationColorHex == "#000000") "#0D111111" else config.ui.corporationColorHex
                    .replace(
                        "#",
                        "#0D"
                    )
                )
        } ?: "#0DCCCCCC"

    override val corporationTabTextColor: String
        get() = corporationColor

    override val corporationLogoUrl: String
        get() = corporationConfig?.ui?.corporationLogoUrl ?: ""

    /**
     * The setter saves first and then emits onCorporationLogoUpdated, so listeners reading this
     * getter see the new logo.
     */
    override var corporationLogoBase64: String
        get() = preferences.getString(KEY_CORPORATION_LOGO_BASE64, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_CORPORATION_LOGO_BASE64, value).apply()
            onCorporationLogoUpdated.onNext(Unit)
        }

    override val hasCtcGW: Boolean
        get() = WHomeService.of(corporationConfig?.ui?.serviceId) == WHomeService.COMMUFA_SMART_HOME

    /**
     * Stays true unless a loaded config explicitly provides a value; the same default applies to
     * isTroubleSupportEnabled.
     */
    override val isSecomEnabled: Boolean
        get() = corporationConfig?.ui?.isSecom ?: true

    override val isTroubleSupportEnabled: Boolean
        get() = corporationConfig?.ui?.isTroubleSupport ?: true

    override val devicePurchaseUrl: String
        get() = corporationConfig?.ui?.devicePurchaseUrl ?: ""

    override val devicePurchaseUrlForDeviceTab: String
        get() = devicePurchaseUrl

    /**
     * False only when a config is loaded and its serviceId equals ENERIA's; with no config the
     * link is shown.
     */
    override val isDevicePurchaseVisible: Boolean
        get() = corporationConfig?.let { config -> config.ui.serviceId != WHomeService.ENERIA.serviceId }
            ?: true

    /**
     * This getter and the four after it all take their value from the display type chosen by the
     * config's applianceDisplayType.
     */
    override val isDenkaSupplyListVisible: Boolean
        get() = WHomeApplianceDisplayType.of(corporationConfig?.ui?.applianceDisplayType).isDenkaSupplyListVisible

    override val isDenkaSupplyLinkable: Boolean
        get() = WHomeApplianceDisplayType.of(corporationConfig?.ui?.applianceDisplayType).isDenkaSupplyLinkable

    override val isDenkaWowmaLinkVisible: Boolean
        get() = WHomeApplianceDisplayType.of(corporationConfig?.ui?.applianceDisplayType).isDenkaWowmaLinkVisible

    override val isDenkaRecycleLinkVisible: Boolean
        get() = WHomeApplianceDisplayType.of(corporationConfig?.ui?.applianceDisplayType).isDenkaRecycleLinkVisible

    override val denkaWowmaUserId: String?
        get() = WHomeApplianceDisplayType.of(corporationConfig?.ui?.applianceDisplayType).wowmaUserId

    /**
     * Wraps one section of the corporation config, obtained through elementConfig on each read,
     * with an image cache stored under imageStoreKey. Every text getter returns an empty string
     * and isEnabled returns false while the section is absent.
     */
    class ConfigurableUiElementPropertiesImpl(
        val elementConfig: () -> ConfigurableUiElementConfig?,
        private val imageStoreKey: String
    ) : ConfigurableUiElementProperties {

        val preferences = HomeApp.getInstance().preferences()

        override val isEnabled: Boolean
            get() = elementConfig()?.enabled ?: false

        override val imageUrl: String
            get() = elementConfig()?.icon ?: ""

        /**
         * The setter persists before emitting onImageUpdated, so subscribers reading imageBase64
         * get the stored value.
         */
        override var imageBase64: String
            get() = preferences.getString(imageStoreKey, "") ?: ""
            set(value) {
                preferences.edit().putString(imageStoreKey, value).apply()
                onImageUpdated.onNext(Unit)
            }

        override val onImageUpdated = PublishSubject.create<Unit>()

        override val title: String
            get() = elementConfig()?.title ?: ""

        override val text: String
            get() = elementConfig()?.text ?: ""

        override val url: String
            get() = elementConfig()?.url ?: ""

    }

    /**
     * Preference key names; renaming any of them makes already stored values unreachable.
     */
    private companion object {
        @Deprecated("")
        const val KEY_PARTNER_CODE = "imori_partner_code"

        @Deprecated("")
        const val KEY_CORPORATION_CONFIG_JSON = "imori_corporation_config_json"

        @Deprecated("")
        const val KEY_CORPORATION_LOGO_BASE64 = "imori_corporation_logo_base64"

        @Deprecated("")
        const val KEY_INQUIRY_ICON_BASE64 = "imori_inquiry_icon_base64"

        @Deprecated("")
        const val KEY_BANNER_ICON_BASE64 = "imori_banner_icon_base64"

        @Deprecated("")
        const val KEY_OWNERS_SITE_ICON_BASE64 = "imori_owners_site_icon_base64"
    }

}
