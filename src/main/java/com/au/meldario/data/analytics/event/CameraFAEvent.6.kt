package com.au.meldario.data.analytics.event

/**
 * Each subclass fixes name, action and label, so callers supply only the dimension list. Every
 * event here is a Tap. Events from the record mode settings screen share one name and differ only
 * by label, so labels must stay unique within that name. The SD card dialog uses its own name,
 * with the label "OK". Data class equality covers only the class and its dimension list. Because
 * the class is sealed, adding a subclass breaks any exhaustive when over these events that has no
 * else branch.
 */
sealed class CameraFAEvent(
    override val name: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String?,
    override val dimension: List<FirebaseCustomDimension>,
) : FirebaseAnalyticsTrackingEvent {

    // MARK: - ネットワークカメラ録画モード設定
    /**
     * 通知
     */
    data class CameraRecordModeSettingNotificationSwitch(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知",
        dimension = dimension,
    )

    /**
     * 通知 時間帯 From
     */
    data class CameraRecordModeSettingNotificationStartTimeFrom(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To
     */
    data class CameraRecordModeSettingNotificationEndTimeTo(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　From　OK
     */
    data class CameraRecordModeSettingNotificationStartTimeFromOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From_OK",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　From　キャンセル
     */
    data class CameraRecordModeSettingNotificationStartTimeFromCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From_キャンセル",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To　OK
     */
    data class CameraRecordModeSettingNotificationEndTimeToOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To_OK",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To　キャンセル
     */
    data class CameraRecordModeSettingNotificationEndTimeToCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To_キャンセル",
        dimension = dimension,
    )

    /**
     * 動体検知感度レベル
     */
    data class CameraRecordModeSettingMotionDetectionSensitivityLevel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定",
        action = FirebaseAnalyticsAction.Tap ,
        label = "動体検知感度レベル",
        dimension = dimension,
    )

    /**
     * SDカード未挿入ダイアログ　OK
     */
    data class CameraRecordModeSettingNoInsertSDCard(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画モード設定_SDカード未挿入ダイアログ",
        action = FirebaseAnalyticsAction.Tap ,
        label = "OK",
        dimension = dimension,
    )

}
