package com.au.meldario.data.analytics.event

// Analytics events for the network camera screens. Each type carries a dimension list and
// passes its fixed screen name, action and label to the base event.
internal sealed class CameraFAEvent(
    override val name: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>
) : FirebaseAnalyticsTrackingEvent {
    /** 録画モード設定　録画スイッチタップイベント */
    internal data class CameraRecordModeSettingRecordModeSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "録画", dimension)

    /** 録画モード設定　点灯時間タップイベント */
    internal data class CameraRecordModeSettingSpotlightDuration(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "点灯時間", dimension)

    /** 録画モード設定　LEDライトスイッチタップイベント */
    internal data class CameraRecordModeSettingSpotlightSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "LEDライト", dimension)

    /** 録画モード設定　保存タップイベント */
    internal data class CameraRecordModeSettingSave(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "保存", dimension)

    /** 登録準備　次へタップイベント */
    internal data class CameraRegisterNext(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ登録準備", FirebaseAnalyticsAction.Tap, "次へ", dimension)

    /** 登録準備　戻るタップイベント */
    internal data class CameraRegisterBack(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラ登録準備", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /** Wi-Fi登録　戻るタップイベント */
    internal data class CameraRegisterWiFiBack(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラWiFi登録", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /** パスワード入力　戻るタップイベント */
    internal data class CameraRegisterWiFiInputPasswordBack(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /** Wi-Fi登録　ヘルプタップイベント */
    internal data class CameraRegisterWiFiHelpLink(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラWiFi登録", FirebaseAnalyticsAction.Tap, "ヘルプ", dimension)

    /** SSIDヘルプ　もう一度登録するタップイベント */
    internal data class CameraRegisterWiFiHelpRetry(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラSSIDヘルプ", FirebaseAnalyticsAction.Tap, "もう一度登録する", dimension)

    /** SSIDヘルプ　戻るタップイベント */
    internal data class CameraRegisterWiFiHelpBack(
        override val dimension: List<FirebaseCustomDimension>
    ): CameraFAEvent("ネットワークカメラSSIDヘルプ", FirebaseAnalyticsAction.Tap, "SSID", dimension)
}
