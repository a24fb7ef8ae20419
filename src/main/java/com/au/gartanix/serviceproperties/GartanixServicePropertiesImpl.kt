/*
 * Supplies one fixed set of service settings through the ServiceProperties contract, with most
 * values as constants and some read from app resources. Resource-based values, including the
 * Base64 logo, are computed once at construction, so HomeApp.instance and its resources must be
 * ready before this object is created. The lateinit properties stay unset until code outside this
 * class assigns them, and reading one earlier throws UninitializedPropertyAccessException. Banner,
 * owners site and inquiry each get their own EmptyConfigurableUiElementProperties.
 */
package com.au.gartanix.serviceproperties

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream

class GartanixServicePropertiesImpl : ServiceProperties {


    override val partnerCodeForDialog: String = ServiceProperties.PARTNER_CODE_AUHOME
    override lateinit var partnerCode: String
    override val serviceId: String = ""
    override val corporationCode: String = ""
    override val serviceLogoResId = R.mipmap.logo
    override val isRelogin = true
    override val eulaPath = "eula.html"
    override val privacyPolicyPath = "privacy_policy.html"
    override val corporationColor = HomeApp.instance.resources.getString(R.color.colorPrimary)
    override val corporationBackgroundColor = "#F8F8F8"
    override val corporationTabTextColor = HomeApp.instance.resources.getString(R.color.colorPrimary)

    override val corporationLogoUrl = ""
    /**
     * The lambda runs exactly once, during construction, so the stored string never reflects later
     * changes to the logo resource. PNG is lossless, so the quality argument of 100 has no effect,
     * and Base64.DEFAULT inserts line breaks into the encoded output.
     */
    override val corporationLogoBase64 = {
        val bitmap = BitmapFactory.decodeResource(
            HomeApp.instance.resources,
            R.mipmap.logo
        )
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }()

    override val corporationLogoHeight = 16

    override val isSecomEnabled = true
    override val hasCtcGW = false
    override val isTroubleSupportEnabled = true
    override val isChangeContractIdLabel = true

    override val banner = EmptyConfigurableUiElementProperties()
    override val ownersSite = EmptyConfigurableUiElementProperties()
    override val inquiry = EmptyConfigurableUiElementProperties()

    override val devicePurchaseUrl =
        HomeApp.instance.resources.getString(R.string.auhome_device_purchase_url)

    override val devicePurchaseUrlForDeviceTab =
        HomeApp.instance.resources.getString(R.string.auhome_device_purchase_url_for_device_tab)
    override val isDevicePurchaseVisible = true

    override val isAuAppLinkVisible = true
    override val isExternalConnnectVisible = true

    /**
     * Each subject must be created and assigned from outside before anyone subscribes; the
     * interface declares these non-null, so an early read throws instead of yielding null.
     */
    override lateinit var onConfigUpdated: PublishSubject<Unit>

    override lateinit var onCorporationLogoUpdated: PublishSubject<Unit>

    override lateinit var deviceFilterCategoriesWhiteList: List<String>

    override lateinit var deviceFilterModelsBlackList: List<String>

    override lateinit var deviceFilterModelsWhiteList: List<String>

    override val isDenkaPromotionVisible = true

    override val isDenkaSupplyListVisible = true

    override val isDenkaSupplyLinkable = true

    override val isDenkaWowmaLinkVisible = true

    /**
     * Declared var with a false default, so this flag and the other var flags below can be
     * switched at runtime by code holding this concrete type, since the interface exposes only
     * getters.
     */
    override var isDenkaPartnerTOSVisible: Boolean = false

    override val isDenkaRecycleLinkVisible = true

    override var isSendAdditionalHeaderForCorporation: Boolean = false

    override var isSendContractIdToDenkaApi: Boolean = false

    override var isServiceInfoHeaderVisible: Boolean = false

    override lateinit var denkaWowmaUserId: String

    override val denkaWowmaAffiliateId: String = "AFFILIATE_ID_PLACEHOLDER"

    override var isVisibleWelcomeScreenWhenJCOM = false

    override val isCompatibleWithNetworkCamera = true
    override val isShowMessageFromServerInMultiContractError: Boolean = true
    override val isCompatibleWithSTB = false

    override val linoughLockDisplayName = ""

    override val deviceServiceVersion: String
        get() = "6.3.12"

    /**
     * A disabled UI element whose text, URL and image values are all empty.
     */
    class EmptyConfigurableUiElementProperties : ConfigurableUiElementProperties {
        override val isEnabled = false
        /**
         * Null, so code watching for image updates gets no subject here and must handle its
         * absence.
         */
        override val onImageUpdated: PublishSubject<Unit>? = null
        override val imageUrl = ""
        // Assigned values are ignored; the image stays empty
        override var imageBase64 = ""
            set(value) {}
        override val title = ""
        override val text = ""
        override val url = ""
    }
}
