package com.au.meldario.data.analytics.event

/**
 * Subclasses fix category, action and label. Only dimension differs between instances, and it
 * stays null unless a subclass passes one.
 */
sealed class CameraFAEvent(
    category: String,
    action: FirebaseAnalyticsAction,
    label: String,
    override val dimension: List<FirebaseCustomDimension>? = null,
) : FirebaseAnalyticsTrackingEvent {
    /**
     * Equality and hashCode of each data class come from dimension alone, because it is the only
     * constructor property. Two events of the same type with equal dimensions compare equal.
     */
    data class CameraSettingVideoQuality(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "ビデオ品質",
        dimension = dimension,
    )

    data class CameraSettingVideoQualityDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオ品質ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension,
    )

    data class CameraSettingVideoQualityDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオ品質ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "品質",
        dimension = dimension,
    )

    data class CameraSettingVideoFlipDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオフリップダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension,
    )

    data class CameraSettingVideoFlipDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオフリップダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "フリップ",
        dimension = dimension,
    )

    /**
     * This category is shared by several events, which are told apart only by their label.
     */
    data class CameraUidInputBack(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        action = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension = dimension,
    )

    data class CameraUidInputLocationDialog(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択_位置情報OFFダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension,
    )

    data class CameraUidInputQRCodeScan(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        action = FirebaseAnalyticsAction.Tap,
        label = "QRコード読み取り",
        dimension = dimension,
    )

    /**
     * Objects pass no dimension, so theirs is always null. These scan results use the Read action
     * rather than Tap.
     */
    object CameraUidInputQRCodeScanSuccess : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択 QRコード読み取り",
        action = FirebaseAnalyticsAction.Read,
        label = "成功",
    )

    /**
     * Shares its category with the success object; only the label differs.
     */
    object CameraUidInputQRCodeScanFailure : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択 QRコード読み取り",
        action = FirebaseAnalyticsAction.Read,
        label = "失敗",
    )

    data class CameraUidInputValidationError(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択_UIDバリデーションエラーダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension,
    )

    data class CameraUidInputWiFiConnected(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        action = FirebaseAnalyticsAction.Tap,
        label = "無線LAN接続で登録する",
        dimension = dimension,
    )
}
