/*
 * Adjusts the shared base settings for this variant by overriding selected flags, device-filter
 * lists and paths, and by computing purchase visibility from the current plan on every read.
 */
package com.au.gartanix.serviceproperties

import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan

class JcomServicePropertiesImpl : ImoriJcomCommonServicePropertiesImpl() {
    override val isRelogin = false
    override val isExternalConnnectVisible = true
    override val isVisibleWelcomeScreenWhenJCOM = true
    override val isCompatibleWithNetworkCamera = true
    override val deviceServiceVersion: String
                get() = "latest"

    /**
     * Nullable in the interface, and here it is null rather than an empty list.
     */
    override val deviceFilterModelsBlackList: List<String>? = null

    override val deviceFilterCategoriesWhiteList = listOf(
        "ネットワークカメラ",
        "赤外線リモコン",
        "センサー",
        "ボタン",
        "スマートプラグ",
        "レピータ",
        "その他"
    )

    override val deviceFilterModelsWhiteList = listOf(
        "ネットワークカメラ 01",
        "ネットワークカメラ 03",
        "屋外用ネットワークカメラ 01",
        "赤外線リモコン 01",
        "赤外線リモコン 02",
        "スマートプラグ 03",
        "ライナフスマートロック"
    )

    override val isCompatibleWithSTB = true
    /**
     * Unlike the relative file name used by GartanixServicePropertiesImpl, this is an absolute
     * https URL.
     */
    override val privacyPolicyPath = "https://www.cablehome.example/app/privacy_policy.html"
    override val linoughLockDisplayName = "スマートロック"
    /**
     * Evaluated on each read, so a change to HomeApp.jcomPlan takes effect at once; it is false
     * only for OUTDOOR_CAMERA_LITE.
     */
    override val isDevicePurchaseVisible: Boolean
        get() = HomeApp.jcomPlan != JComPlan.OUTDOOR_CAMERA_LITE
}
