package com.au.meldario.data.analytics.event

/**
 * Each subtype fixes screenName, action and label, and only dimension varies per instance. Because
 * dimension is the only constructor property, the generated equals, hashCode and copy of each data
 * class look at dimension alone. Every subtype here uses action Tap.
 */
sealed class CameraFAEvent(
    override val screenName: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>
) : FirebaseAnalyticsTrackingEvent {
    data class CameraSettingEnvMode(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        screenName = "ネットワークカメラ設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "撮影環境",
        dimension = dimension
    )
    /**
     * This has the same "キャンセル" label as CameraSettingCameraNotificationDialogCancel. screenName
     * is the only field that separates the two dialogs.
     */
    data class CameraSettingEnvModeDialogCancel(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        screenName = "撮影環境ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )
    /**
     * This has the same label as CameraSettingEnvMode. Only screenName tells the dialog selection
     * apart from the settings-row tap.
     */
    data class CameraSettingEnvModeDialogSelect(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "撮影環境ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "撮影環境",
        dimension = dimension
    )
    data class CameraSettingHumanTrackable(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラ設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "自動追従",
        dimension = dimension
    )
    data class CameraSettingCameraNotification(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラ設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "通知",
        dimension = dimension
    )
    data class CameraSettingCameraNotificationDialogCancel(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "通知設定ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )
    data class CameraSettingCameraNotificationDialogSelect(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "通知設定ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "通知設定",
        dimension = dimension
    )
    data class CameraSettingFailedToConnectCamera( override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラ設定_カメラ接続失敗ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )

    data class CameraRegisterWiFiSsidInput(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラWiFi登録",
        action = FirebaseAnalyticsAction.Tap,
        label = "SSID",
        dimension = dimension
    )
    data class CameraRegisterWiFiPasswordHidden(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラWiFi登録",
        action = FirebaseAnalyticsAction.Tap,
        label = "パスワード表示",
        dimension = dimension
    )
    data class CameraRegisterWiFiNext(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        screenName = "ネットワークカメラWiFi登録",
        action = FirebaseAnalyticsAction.Tap,
        label = "次へ",
        dimension = dimension
    )
}
