package com.au.meldario.data.analytics.event

/**
 * Sealed so the set of camera events is closed and a when over it can be exhaustive. Each subclass
 * fixes its category, action and label, so callers supply only the dimensions.
 */
sealed class CameraFAEvent(
    override val category: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>,
) : FirebaseAnalyticsTrackingEvent {

    /**
     * All record-mode setting events share one category string and differ only by label. Editing
     * any of these literals changes the values that are sent for that event.
     */
    data class CameraRecordModeSettingLaunchStartTimeFrom(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From",
        dimension = dimension
    )

    /**
     * The From and To pickers each have a tap, OK and cancel event, told apart only by label.
     */
    data class CameraRecordModeSettingLaunchStartTimeFromOk(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From_OK",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchStartTimeFromCancel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From_キャンセル",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchEndTimeTo(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchEndTimeToOk(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To_OK",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchEndTimeToCancel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To_キャンセル",
        dimension = dimension
    )

    data class CameraRecordModeSettingMotionDetectSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "動体検知",
        dimension = dimension
    )

    data class CameraRecordModeSettingMotionDetectionSensitivity(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap,
        label = "動体検知感度",
        dimension = dimension
    )

    /**
     * Uses its own dialog category rather than the record-mode one, with "OK" as the label.
     */
    data class CameraRecordModeSettingFailedToConnectCamera(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定_カメラ接続失敗ダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )
}
