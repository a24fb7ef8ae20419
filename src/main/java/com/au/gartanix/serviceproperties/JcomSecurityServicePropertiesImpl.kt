/*
 * Security-service settings restricting device filters to one camera category and one model, while
 * hiding device purchase and external connect, which the shared base enables or derives from
 * config.
 */
package com.au.gartanix.serviceproperties

class JcomSecurityServicePropertiesImpl : ImoriJcomCommonServicePropertiesImpl() {
    override val deviceFilterCategoriesWhiteList = listOf("ネットワークカメラ")
    override val deviceFilterModelsWhiteList = listOf("屋外用ネットワークカメラ 01")
    override val isCompatibleWithSTB = false
    override val isVisibleWelcomeScreenWhenJCOM = false
    override val isRelogin = false
    override val isDevicePurchaseVisible = false
    override val isExternalConnnectVisible = false
    override val isCompatibleWithNetworkCamera = true
    override val deviceServiceVersion = "latest"
    override val deviceFilterModelsBlackList: List<String>? = null
    override val privacyPolicyPath = "https://www.cable-provider.example/catv-service/cs/scamera/application-privacy-policy.html"
    override val linoughLockDisplayName = ""
}
