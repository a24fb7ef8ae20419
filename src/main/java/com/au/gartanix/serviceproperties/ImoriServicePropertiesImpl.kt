/*
 * Imori service settings: fixed device and feature flags, no whitelists, and a model blacklist
 * that depends on the current service.
 */
package com.au.gartanix.serviceproperties

import com.au.meldario.application.HomeApp
import com.au.gartanix.withhome.WHomeService

class ImoriServicePropertiesImpl : ImoriJcomCommonServicePropertiesImpl() {
    override val isCompatibleWithSTB = false
    override val isVisibleWelcomeScreenWhenJCOM = false
    override val isRelogin = true
    override val isCompatibleWithNetworkCamera = true
    override val deviceServiceVersion = "6.3.12"
    override val privacyPolicyPath = "privacy_policy_whome.html"
    override val linoughLockDisplayName = ""

    override val deviceFilterCategoriesWhiteList: List<String>? = null
    override val deviceFilterModelsWhiteList: List<String>? = null

    /**
     * Evaluated on each access from the application-wide serviceProperties' serviceId, not from
     * this instance, so it follows whichever service is active.
     */
    override val deviceFilterModelsBlackList: List<String>?
        get() =
            if (WHomeService.of(HomeApp.getInstance().serviceProperties.serviceId)
                    .isWholesale
            ) {
                // Blocks one camera model by name for wholesale services.
                listOf("ネットワークカメラ 04")
            } else {
                null
            }
}
