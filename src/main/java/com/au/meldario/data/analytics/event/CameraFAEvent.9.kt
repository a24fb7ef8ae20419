package com.au.meldario.data.analytics.event

/**
 * Each subclass fixes category, action and label, so only the dimension list varies per call. The
 * strings are copied literally into each subclass, so editing one splits it from its siblings'
 * category.
 */
sealed class CameraFAEvent(
    override val eventCategory: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>
) : FirebaseAnalyticsTrackingEvent {
    /**
     * Data-class equality, hashCode and toString use only the dimension and the subclass type, not
     * the fixed strings.
     */
    data class CameraSettingReboot(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "再起動", dimension)

    data class CameraSettingLED(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "LED", dimension)

    data class CameraSettingLEDSwitch(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "ステータスランプトグル", dimension)

    /**
     * Label "LED" is shared with CameraSettingLED. Only the category tells them apart.
     */
    data class CameraSettingLEDDialogSelect(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("LEDダイアログ", FirebaseAnalyticsAction.Tap, "LED", dimension)

    /**
     * Label "キャンセル" is also used by the auto-tracking dialog cancel, so the category must stay
     * distinct.
     */
    data class CameraSettingLEDDialogCancel(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("LEDダイアログ", FirebaseAnalyticsAction.Tap, "キャンセル", dimension)

    data class CameraSettingSdCardFormat(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "SDカードフォーマット", dimension)

    data class CameraSettingRecordMode(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "SDカード録画・動体検知", dimension)

    data class CameraSettingHumanTrackableDialogSelect(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("自動追従ダイアログ", FirebaseAnalyticsAction.Tap, "自動追従", dimension)

    data class CameraSettingHumanTrackableDialogCancel(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("自動追従ダイアログ", FirebaseAnalyticsAction.Tap, "キャンセル", dimension)

    data class CameraSettingRebootDialogPositive(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定_再起動確認ダイアログ", FirebaseAnalyticsAction.Tap, "はい", dimension)

    data class CameraSettingRebootDialogNegative(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定_再起動確認ダイアログ", FirebaseAnalyticsAction.Tap, "いいえ", dimension)

}
