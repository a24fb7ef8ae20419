/*
 * Declares the read-only settings contract that each service variant implements, covering
 * branding, links, feature flags, device filters and two change-notification subjects.
 * Implementations may back members with constants, lateinit fields or getters computed on every
 * read, so a value read now can differ from one read later. Callers therefore read a value when
 * they need it rather than keeping a copy.
 */
package com.au.gartanix.serviceproperties

import io.reactivex.subjects.PublishSubject

interface ServiceProperties {

    val serviceId: String
    val corporationCode: String
    val partnerCode: String
    val partnerCodeForDialog: String

    val serviceLogoResId: Int
    val isRelogin: Boolean
    val eulaPath: String
    val privacyPolicyPath: String
    val corporationColor: String //Default colorPrimary
    val corporationBackgroundColor: String
    val corporationTabTextColor: String
    val corporationLogoUrl: String
    val corporationLogoBase64: String
    val corporationLogoHeight: Int //Default 16
    val isSecomEnabled: Boolean //Default true
    val hasCtcGW: Boolean // CTC home gateway is the service's gateway
    val isTroubleSupportEnabled: Boolean //Default true
    val isChangeContractIdLabel: Boolean //Default true
    val banner: ConfigurableUiElementProperties
    val ownersSite: ConfigurableUiElementProperties
    val inquiry: ConfigurableUiElementProperties
    val devicePurchaseUrl: String
    val devicePurchaseUrlForDeviceTab: String
    val isDevicePurchaseVisible: Boolean
    val isAuAppLinkVisible: Boolean
    val isExternalConnnectVisible: Boolean
    val isVisibleWelcomeScreenWhenJCOM: Boolean
    val isCompatibleWithNetworkCamera: Boolean
    val isCompatibleWithSTB: Boolean
    val deviceServiceVersion: String
    /**
     * These three lists are nullable, and an implementation may return null instead of an empty
     * list, so callers must handle both.
     */
    val deviceFilterModelsBlackList: List<String>?
    val deviceFilterCategoriesWhiteList: List<String>?
    val deviceFilterModelsWhiteList: List<String>?
    val isDenkaPromotionVisible: Boolean
    val isDenkaSupplyListVisible: Boolean
    val isDenkaSupplyLinkable: Boolean
    val isDenkaWowmaLinkVisible: Boolean
    val isDenkaPartnerTOSVisible: Boolean
    val isDenkaRecycleLinkVisible: Boolean
    val isSendAdditionalHeaderForCorporation: Boolean
    val isSendContractIdToDenkaApi: Boolean
    val isServiceInfoHeaderVisible: Boolean
    /**
     * Nullable here, while an implementation may narrow it to a non-null String.
     */
    val denkaWowmaUserId: String?
    val denkaWowmaAffiliateId: String
    val isShowMessageFromServerInMultiContractError: Boolean
    val linoughLockDisplayName: String
    /**
     * PublishSubject replays nothing, so a subscriber sees only signals emitted after it
     * subscribes and must read current values itself; Unit carries no payload.
     */
    val onConfigUpdated : PublishSubject<Unit>
    val onCorporationLogoUpdated : PublishSubject<Unit>

    companion object {
        // Used as the dialog partner code by GartanixServicePropertiesImpl.
        const val PARTNER_CODE_AUHOME = "AUHOME"
    }
}
