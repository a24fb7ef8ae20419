package com.au.meldario.data.analytics.event

/**
 * Sealed, so every camera event is declared here and a `when` over CameraFAEvent can be
 * exhaustive. The first three arguments are fixed per subclass.
 */
sealed class CameraFAEvent(
    string: String,
    action: FirebaseAnalyticsAction,
    label: String,
    open val dimension: List<FirebaseCustomDimension>? = null
) :
    FirebaseAnalyticsTrackingEvent {

    /**
     * Carries no per-event data, so one shared object is enough and its dimension stays null.
     */
    object CameraQRCodeReadSuccess : CameraFAEvent("ネットワークカメラQRコード読み取り", FirebaseAnalyticsAction.Read, "成功")
    /**
     * As a data class, equals and hashCode come only from dimension. Two instances with equal
     * lists compare equal.
     */
    data class CameraQRCodeReadValidationError(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラQRコード読み取り", FirebaseAnalyticsAction.Read, "UIDバリデーションエラー", dimension)

    data class CameraRecordModeSettingBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    data class CameraRecordModeSettingBrightness(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "光量", dimension)

    data class CameraRecordModeSettingBrightnessLevel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "光量レベル", dimension)

    data class CameraRecordModeSettingDetectionGridAreaSelection(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "強化する範囲を指定する", dimension)

    /**
     * Same label as CameraRecordModeSettingBack, but a different first argument keeps the two
     * apart.
     */
    data class CameraRecordModeSettingDetectionGridAreaSelectionBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    data class CameraRecordModeSettingDetectionGridAreaSelectionSave(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定", FirebaseAnalyticsAction.Tap, "保存", dimension)

    data class CameraRecordModeSettingDetectionGridAreaSelectionFailedToConnectCamera(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定_カメラ接続失敗ダイアログ", FirebaseAnalyticsAction.Tap, "OK", dimension)

    data class CameraRecordModeSettingDetectionGridModeOnOffSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "範囲指定強化", dimension)

}
