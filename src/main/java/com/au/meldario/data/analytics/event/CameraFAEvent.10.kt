package com.au.meldario.data.analytics.event

// Camera settings screen events. Each one passes its screen name, tap action,
// label and dimensions up to the base class.
sealed class CameraFAEvent(
    override val screenName: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension>,
) : FirebaseAnalyticsTrackingEvent {

    /**
     * Only dimension is a constructor property here, so two events of the same subclass are equal
     * exactly when their dimension lists are equal. Screen name, action and label are fixed per
     * subclass.
     */
    data class CameraSettingSelfCheck(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ネットワークカメラ設定",
            action = FirebaseAnalyticsAction.Tap,
            label = "セルフチェックトグル",
            dimension = dimension,
        )

    data class CameraSettingTemperatureSetting(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ネットワークカメラ設定",
            action = FirebaseAnalyticsAction.Tap,
            label = "温度表示",
            dimension = dimension,
        )

    data class CameraSettingTemperatureSettingDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "カメラ温度表示設定ダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )

    /**
     * Shares its label with CameraSettingTemperatureSetting, so only the screen name separates the
     * dialog choice from the settings-screen tap in reports.
     */
    data class CameraSettingTemperatureSettingDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "カメラ温度表示設定ダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "温度表示",
            dimension = dimension,
        )

    data class CameraSettingUpdateFirmwareVersion(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ネットワークカメラ設定",
            action = FirebaseAnalyticsAction.Tap,
            label = "ファームアップデート",
            dimension = dimension,
        )

    /**
     * The cancel and OK labels repeat across the temperature, firmware and SD card dialogs, so the
     * screen name is what identifies which dialog was answered.
     */
    data class CameraSettingUpdateFirmwareVersionDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ファームアップデートダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )

    data class CameraSettingUpdateFirmwareVersionDialogOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ファームアップデートダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension = dimension,
        )

    data class CameraSettingVideoFlip(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "ネットワークカメラ設定",
            action = FirebaseAnalyticsAction.Tap,
            label = "ビデオフリップ",
            dimension = dimension,
        )

    /**
     * Every event in this class reports a Tap action. A non-tap event would need a different
     * action passed up.
     */
    data class CameraSettingSdCardFormatDialogOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "SDカードフォーマット確認ダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension = dimension,
        )

    data class CameraSettingSdCardFormatDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            screenName = "SDカードフォーマット確認ダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )
}
