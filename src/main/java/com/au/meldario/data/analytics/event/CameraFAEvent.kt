/*
 * Models the analytics events that the network camera screens report, as a sealed family of fixed
 * records. Each subclass hard-codes three values: a category naming a screen or dialog, a
 * FirebaseAnalyticsAction, and a label naming a control or outcome. It passes them to the base
 * constructor, which exposes them as the FirebaseAnalyticsTrackingEvent properties. Callers only
 * build an instance, passing a FirebaseCustomDimension list to a data class or nothing to one of
 * the four objects, all of which use the Read action. Every property is a val fixed at
 * construction, so instances hold no mutable state and need no call order. At least two classes
 * send identical category, action and label, so only the Kotlin class tells them apart.
 */
package com.au.meldario.data.analytics.event

/**
 * Category, action and label are fixed per subclass, so only the dimension list varies between
 * calls. Each category plus label pair is distinct, although labels such as 戻る recur across
 * screens. The empty default dimension is used only by the objects, which pass no list.
 */
sealed class CameraFAEvent(
    override val category: String,
    override val actionType: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension> = emptyList()
) : FirebaseAnalyticsTrackingEvent {
    /**
     * The subclass re-declares dimension as override val because a data class needs every primary
     * constructor parameter to be a property; it also forwards the same list to the base
     * constructor. equals compares the class and then the lists element by element. For example,
     * CameraConnectWired(emptyList()) equals another CameraConnectWired(emptyList()), but not
     * CameraConnectNext(emptyList()), because the class check fails first.
     */
    data class CameraConnectWired(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "有線接続のみの方はこちら", dimension)
    /**
     * This sends the same category, Tap action and label as CameraRegisterWiFiInputPasswordBack.
     * Those three values therefore cannot separate the two events; only the Kotlin type can, for
     * example through an is check.
     */
    data class CameraConnectBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    /**
     * Shares its label with the 次へ events of the wired LAN, Wi-Fi connection, registration and
     * Wi-Fi registration screens, so the category is what places the tap on a screen.
     */
    data class CameraConnectNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "次へ", dimension)
    /**
     * CameraRegisterWiFiPasswordHidden reuses this exact label under the Wi-Fi registration
     * category. Changing the category of either one would merge the two in any report grouped by
     * category and label.
     */
    data class CameraConnectPasswordHidden(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "パスワード表示", dimension)
    /**
     * The 戻る and 次へ labels here match the password input events above. The wired-connection
     * category is what keeps these two taps separate from those.
     */
    data class CameraConnectWiredLanBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ有線接続", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    data class CameraConnectWiredLanNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ有線接続", FirebaseAnalyticsAction.Tap, "次へ", dimension)
    /**
     * This starts the group under the live operation category, which the help, settings, gallery,
     * reload, speaker, microphone, record and playback-ready events below also use.
     */
    data class CameraLiveViewBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    /**
     * The help tap and the help-link tap stay in the operation category. Closing the help and its
     * troubleshooting entry use the separate help category, so a help session's events fall under
     * two categories.
     */
    data class CameraLiveViewHelp(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "ヘルプ", dimension)
    /**
     * Closing the help uses the label 閉じる rather than 戻る, so a query for 戻る across categories will
     * not count it.
     */
    data class CameraLiveViewHelpBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラヘルプ", FirebaseAnalyticsAction.Tap, "閉じる", dimension)
    data class CameraLiveViewHelpLink(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "ヘルプリンク", dimension)
    data class CameraLiveViewHelpTroubleShoot(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラヘルプ", FirebaseAnalyticsAction.Tap, "トラブルシューティング", dimension)

    /**
     * From here the arguments are split across lines, but they stay positional. Their order must
     * therefore follow the base constructor: category, action, label, dimension.
     */
    data class CameraLiveViewSetting(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "設定",
            dimension
        )

    data class CameraLiveViewViewer(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "ギャラリー",
            dimension
        )

    data class CameraLiveViewReload(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "更新",
            dimension
        )

    data class CameraLiveViewSpeaker(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "スピーカー",
            dimension
        )

    data class CameraLiveViewMicrophone(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "マイク",
            dimension
        )

    /**
     * The label here is 実行 rather than a word for recording, so a report on recording taps has to
     * match this label within the operation category.
     */
    data class CameraLiveViewRecord(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "実行",
            dimension
        )

    /**
     * This is the only View action in the file; it records that the live monitor became ready, not
     * a user tap. It shares the label 再生 with CameraPlaybackMoviePlay, but both its category and
     * its action differ.
     */
    data class CameraLiveViewMonitorHasReady(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.View,
            "再生",
            dimension
        )

    /**
     * Pairs with CameraPlaybackMovieNext under the same playback category; the two are told apart
     * only by the labels 前イベント移動 and 後イベント移動.
     */
    data class CameraPlaybackMovieBefore(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生",
            FirebaseAnalyticsAction.Tap,
            "前イベント移動",
            dimension
        )

    /**
     * The download confirmation dialog has its own category suffix. The recording list's positive
     * and negative download events further down reuse the labels 開始する and キャンセル under the list
     * category without that suffix.
     */
    data class CameraPlaybackMovieDownloadPositive(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生_ダウンロードダイアログ",
            FirebaseAnalyticsAction.Tap,
            "開始する",
            dimension
        )

    /**
     * The negative choice of the same dialog. Its label キャンセル recurs in several dialog categories
     * in this file, so the category alone identifies which dialog was cancelled.
     */
    data class CameraPlaybackMovieDownloadNegative(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生_ダウンロードダイアログ",
            FirebaseAnalyticsAction.Tap,
            "キャンセル",
            dimension
        )

    /**
     * The only category in this file without the ネットワークカメラ prefix or a dialog-name suffix, so a
     * filter on that prefix will miss device name changes.
     */
    data class CameraNameUpdateChangeDeviceName(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "デバイス名変更",
            FirebaseAnalyticsAction.Tap,
            "登録する",
            dimension
        )

    // Analytics events for the network camera playback, Wi-Fi preparation and QR code read screens.
    data class CameraPlaybackMovieDownloadTap(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ダウンロード",
        dimension,
    )

    /**
     * The positional dimension after the named arguments compiles only because every argument sits
     * in its declared slot. Putting any named argument out of order ahead of it turns this into a
     * compile error.
     */
    data class CameraPlaybackMovieNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "後イベント移動",
        dimension,
    )

    data class CameraPlaybackMoviePause(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "一時停止",
        dimension,
    )

    /**
     * Play and pause are separate classes with separate labels, so code that reports a play/pause
     * control must pick the class matching the action taken.
     */
    data class CameraPlaybackMoviePlay(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "再生",
        dimension,
    )

    /**
     * This is the only Slide action in the file; seek bar drags are reported with it instead of
     * Tap, under the playback category.
     */
    data class CameraPlaybackMovieSeek(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Slide,
        label = "シークバー",
        dimension,
    )

    /**
     * This back event belongs to the playback screen; the recording list has its own back event
     * under a different category.
     */
    data class CameraPlaybackViewerBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ録画再生",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    /**
     * Starts the Wi-Fi connection screen events. Their category is distinct from the Wi-Fi
     * switching dialog, the Wi-Fi registration screen and the password input screen.
     */
    data class CameraPrepareBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラWiFi接続",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    /**
     * Despite the class name, the label sent is 次へ, so in the data this appears as an ordinary
     * next tap on the Wi-Fi connection screen.
     */
    data class CameraPrepareWiFiConnected(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラWiFi接続",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ",
        dimension,
    )

    /**
     * Uses its own dialog category with the shared label OK. Many dialogs in this file report OK,
     * so only the category says which dialog was confirmed.
     */
    data class CameraPrepareWiFiSwitchingDialog(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            category = "ネットワークカメラWiFi切り替えダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension,
        )

    /**
     * The user's scan tap is a Tap. The success, failure and validation outcomes in the same
     * category use Read, so the action is what separates user taps from scan results here.
     */
    data class CameraQRCodeRead(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラQRコード読み取り",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "読み取り",
        dimension,
    )

    /**
     * The back tap on the QR code read screen, reported under the same category as the scan tap
     * and its outcomes.
     */
    data class CameraQRCodeReadBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラQRコード読み取り",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    /**
     * The only event without dimensions: as an object it keeps the empty default, and one instance
     * serves every failure. It uses Read rather than Tap, which sets it apart from the
     * user-triggered QR events.
     */
    object CameraQRCodeReadFailure : CameraFAEvent(
        category = "ネットワークカメラQRコード読み取り",
        actionType = FirebaseAnalyticsAction.Read,
        label = "失敗",
    )

    /**
     * Carries no per-event data, so one shared object is enough and its dimension stays empty.
     */
    object CameraQRCodeReadSuccess : CameraFAEvent("ネットワークカメラQRコード読み取り", FirebaseAnalyticsAction.Read, "成功")
    /**
     * Uses Read like the success and failure objects but stays a data class, so it can carry
     * dimensions. Making it an object would leave it with the base class's empty default list.
     */
    data class CameraQRCodeReadValidationError(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラQRコード読み取り", FirebaseAnalyticsAction.Read, "UIDバリデーションエラー", dimension)

    /**
     * Opens the record mode settings events sent under the plain settings category. The grid-area
     * events and the two dialogs below use suffixed categories instead.
     */
    data class CameraRecordModeSettingBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /**
     * The brightness tap and the brightness level tap below differ only by label, 光量 versus 光量レベル,
     * within the same category.
     */
    data class CameraRecordModeSettingBrightness(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "光量", dimension)

    data class CameraRecordModeSettingBrightnessLevel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "光量レベル", dimension)

    /**
     * The tap that opens area selection is still reported under the main settings category. Only
     * the back, save and failure-dialog events after it move to the _範囲指定 category.
     */
    data class CameraRecordModeSettingDetectionGridAreaSelection(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "強化する範囲を指定する", dimension)

    /**
     * Shares the label 戻る with the record mode settings back event; the _範囲指定 category is what
     * keeps this back tap separate.
     */
    data class CameraRecordModeSettingDetectionGridAreaSelectionBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /**
     * The same label 保存 is used by CameraRecordModeSettingSave under the main settings category,
     * so save counts must be split by category.
     */
    data class CameraRecordModeSettingDetectionGridAreaSelectionSave(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定", FirebaseAnalyticsAction.Tap, "保存", dimension)

    data class CameraRecordModeSettingDetectionGridAreaSelectionFailedToConnectCamera(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定_範囲指定_カメラ接続失敗ダイアログ", FirebaseAnalyticsAction.Tap, "OK", dimension)

    /**
     * The switch that turns area-specified enhancement on or off is reported under its own label
     * 範囲指定強化, apart from the area selection tap.
     */
    data class CameraRecordModeSettingDetectionGridModeOnOffSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent("ネットワークカメラ録画モード設定", FirebaseAnalyticsAction.Tap, "範囲指定強化", dimension)

    /**
     * Starts six launch-time events with labels 起動時間_ followed by From or To, optionally followed
     * by _OK or _キャンセル. For example, EndTimeToCancel sends 起動時間_To_キャンセル. All arguments are named
     * here, so their order could change without changing behaviour.
     */
    data class CameraRecordModeSettingLaunchStartTimeFrom(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From",
        dimension = dimension
    )

    /**
     * The OK on the From time picker. Its label is the open label plus _OK, so a prefix match on
     * 起動時間_From also counts the OK and cancel taps.
     */
    data class CameraRecordModeSettingLaunchStartTimeFromOk(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From_OK",
        dimension = dimension
    )

    /**
     * The cancel on the From picker. The label ends in キャンセル, not Cancel, unlike the OK variant,
     * which keeps the Latin OK.
     */
    data class CameraRecordModeSettingLaunchStartTimeFromCancel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_From_キャンセル",
        dimension = dimension
    )

    /**
     * Opens the To side of the launch time range; its OK and cancel follow the same suffix pattern
     * as the From side.
     */
    data class CameraRecordModeSettingLaunchEndTimeTo(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchEndTimeToOk(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To_OK",
        dimension = dimension
    )

    data class CameraRecordModeSettingLaunchEndTimeToCancel(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "起動時間_To_キャンセル",
        dimension = dimension
    )

    /**
     * The motion detection switch reports 動体検知. A prefix match on that label also catches 動体検知感度
     * and 動体検知感度レベル.
     */
    data class CameraRecordModeSettingMotionDetectSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "動体検知",
        dimension = dimension
    )

    /**
     * The sensitivity tap. The separate level event sends 動体検知感度レベル under the same category.
     */
    data class CameraRecordModeSettingMotionDetectionSensitivity(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "動体検知感度",
        dimension = dimension
    )

    /**
     * This record mode settings dialog shares the label OK with the grid area and camera settings
     * failure dialogs; its category prefix is what marks it as coming from record mode settings.
     */
    data class CameraRecordModeSettingFailedToConnectCamera(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定_カメラ接続失敗ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )

    /**
     * Each subclass fixes name, action and label, so callers supply only the dimension list. Every
     * event here is a Tap. Events from the record mode settings screen share one name and differ only
     * by label, so labels must stay unique within that name. The SD card dialog uses its own name,
     * with the label "OK". Data class equality covers only the class and its dimension list. Because
     * the class is sealed, adding a subclass breaks any exhaustive when over these events that has no
     * else branch.
     */
    // MARK: - ネットワークカメラ録画モード設定
    /**
     * 通知
     */
    data class CameraRecordModeSettingNotificationSwitch(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知",
        dimension = dimension,
    )

    /**
     * 通知 時間帯 From
     */
    data class CameraRecordModeSettingNotificationStartTimeFrom(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To
     */
    data class CameraRecordModeSettingNotificationEndTimeTo(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　From　OK
     */
    data class CameraRecordModeSettingNotificationStartTimeFromOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From_OK",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　From　キャンセル
     */
    data class CameraRecordModeSettingNotificationStartTimeFromCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_From_キャンセル",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To　OK
     */
    data class CameraRecordModeSettingNotificationEndTimeToOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To_OK",
        dimension = dimension,
    )

    /**
     * 通知　時間帯　To　キャンセル
     */
    data class CameraRecordModeSettingNotificationEndTimeToCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "通知時間帯_To_キャンセル",
        dimension = dimension,
    )

    /**
     * 動体検知感度レベル
     */
    data class CameraRecordModeSettingMotionDetectionSensitivityLevel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "動体検知感度レベル",
        dimension = dimension,
    )

    /**
     * SDカード未挿入ダイアログ　OK
     */
    data class CameraRecordModeSettingNoInsertSDCard(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画モード設定_SDカード未挿入ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap ,
        label = "OK",
        dimension = dimension,
    )

    // Analytics events for the network camera screens. Each type carries a dimension list and
    // passes its fixed screen name, action and label to the base event.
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
    ): CameraFAEvent("ネットワークカメラSSIDヘルプ", FirebaseAnalyticsAction.Tap, "戻る", dimension)

    /**
     * Starts the camera settings screen events. The label 撮影環境 recurs in the environment dialog's
     * select event, but under a different category.
     */
    data class CameraSettingEnvMode(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "ネットワークカメラ設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "撮影環境",
        dimension = dimension
    )
    /**
     * Dialog categories in this group, such as 撮影環境ダイアログ, carry no ネットワークカメラ prefix. Queries built
     * on that prefix exclude these dialog taps.
     */
    data class CameraSettingEnvModeDialogCancel(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        category = "撮影環境ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )
    /**
     * The dialog's selection is reported with the same label as the settings row that opened it,
     * so the category alone distinguishes opening the dialog from choosing in it.
     */
    data class CameraSettingEnvModeDialogSelect(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "撮影環境ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "撮影環境",
        dimension = dimension
    )
    /**
     * The auto-tracking row. Its dialog's select and cancel events use the separate 自動追従ダイアログ
     * category.
     */
    data class CameraSettingHumanTrackable(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラ設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "自動追従",
        dimension = dimension
    )
    /**
     * The label 通知 is also sent by CameraRecordModeSettingNotificationSwitch, under the record
     * mode settings category; the categories keep the two notification taps apart.
     */
    data class CameraSettingCameraNotification(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラ設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "通知",
        dimension = dimension
    )
    /**
     * The notification settings dialog's cancel, under 通知設定ダイアログ rather than the settings screen
     * category.
     */
    data class CameraSettingCameraNotificationDialogCancel(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "通知設定ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )
    /**
     * The dialog's selection is labelled 通知設定, unlike most dialog selects here, which repeat their
     * row's label.
     */
    data class CameraSettingCameraNotificationDialogSelect(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "通知設定ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "通知設定",
        dimension = dimension
    )
    /**
     * The camera settings failure dialog, with label OK like the two record mode settings failure
     * dialogs.
     */
    data class CameraSettingFailedToConnectCamera( override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラ設定_カメラ接続失敗ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )

    /**
     * Starts the rest of the Wi-Fi registration screen events, whose category is shared with the
     * registration back, help and password-visibility events.
     */
    data class CameraRegisterWiFiSsidInput(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラWiFi登録",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "SSID",
        dimension = dimension
    )
    /**
     * Sends the same label as CameraConnectPasswordHidden but under the Wi-Fi registration
     * category, so the two screens are separable by category only.
     */
    data class CameraRegisterWiFiPasswordHidden(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラWiFi登録",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "パスワード表示",
        dimension = dimension
    )
    /**
     * The next tap on the Wi-Fi registration screen, separate from the 次へ taps of other screens by
     * category.
     */
    data class CameraRegisterWiFiNext(override val dimension: List<FirebaseCustomDimension>): CameraFAEvent(
        category = "ネットワークカメラWiFi登録",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ",
        dimension = dimension
    )

    /**
     * Tapping reboot is one event. The confirmation that follows is reported by
     * CameraSettingRebootDialogPositive or CameraSettingRebootDialogNegative under the _再起動確認ダイアログ
     * category.
     */
    data class CameraSettingReboot(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "再起動", dimension)

    /**
     * The LED row. The LED dialog's select event sends the same label LED, but under the LEDダイアログ
     * category.
     */
    data class CameraSettingLED(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "LED", dimension)

    /**
     * The status lamp toggle is its own event with label ステータスランプトグル, distinct from the LED row
     * and the LED dialog.
     */
    data class CameraSettingLEDSwitch(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "ステータスランプトグル", dimension)

    data class CameraSettingLEDDialogSelect(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("LEDダイアログ", FirebaseAnalyticsAction.Tap, "LED", dimension)

    data class CameraSettingLEDDialogCancel(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("LEDダイアログ", FirebaseAnalyticsAction.Tap, "キャンセル", dimension)

    /**
     * Tapping SD card format. The confirmation choices are reported separately under
     * SDカードフォーマット確認ダイアログ with labels OK and キャンセル.
     */
    data class CameraSettingSdCardFormat(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "SDカードフォーマット", dimension)

    /**
     * Opens record mode settings from camera settings, reported under a combined label covering SD
     * card recording and motion detection.
     */
    data class CameraSettingRecordMode(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定", FirebaseAnalyticsAction.Tap, "SDカード録画・動体検知", dimension)

    data class CameraSettingHumanTrackableDialogSelect(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("自動追従ダイアログ", FirebaseAnalyticsAction.Tap, "自動追従", dimension)

    data class CameraSettingHumanTrackableDialogCancel(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("自動追従ダイアログ", FirebaseAnalyticsAction.Tap, "キャンセル", dimension)

    /**
     * The reboot confirmation uses はい and いいえ rather than the OK and キャンセル labels the other
     * dialogs here send.
     */
    data class CameraSettingRebootDialogPositive(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定_再起動確認ダイアログ", FirebaseAnalyticsAction.Tap, "はい", dimension)

    data class CameraSettingRebootDialogNegative(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent("ネットワークカメラ設定_再起動確認ダイアログ", FirebaseAnalyticsAction.Tap, "いいえ", dimension)

    // Camera settings screen events. Each one passes its screen name, tap action,
    // label and dimensions up to the base class.
    data class CameraSettingSelfCheck(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ネットワークカメラ設定",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "セルフチェックトグル",
            dimension = dimension,
        )

    /**
     * The temperature display row; its dialog events use the category カメラ温度表示設定ダイアログ.
     */
    data class CameraSettingTemperatureSetting(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ネットワークカメラ設定",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "温度表示",
            dimension = dimension,
        )

    data class CameraSettingTemperatureSettingDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "カメラ温度表示設定ダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )

    /**
     * The dialog selection repeats the row's label 温度表示, so category separates the row tap from
     * the dialog choice.
     */
    data class CameraSettingTemperatureSettingDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "カメラ温度表示設定ダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "温度表示",
            dimension = dimension,
        )

    /**
     * The firmware update row. Its dialog's OK and cancel are reported under ファームアップデートダイアログ.
     */
    data class CameraSettingUpdateFirmwareVersion(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ネットワークカメラ設定",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "ファームアップデート",
            dimension = dimension,
        )

    data class CameraSettingUpdateFirmwareVersionDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ファームアップデートダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )

    data class CameraSettingUpdateFirmwareVersionDialogOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ファームアップデートダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension = dimension,
        )

    /**
     * The video flip row. Its dialog, further down, sends フリップ for the selection rather than
     * repeating this label.
     */
    data class CameraSettingVideoFlip(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "ネットワークカメラ設定",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "ビデオフリップ",
            dimension = dimension,
        )

    /**
     * Confirming SD card formatting; OK is shared with many dialogs, so this category is what
     * identifies the format confirmation.
     */
    data class CameraSettingSdCardFormatDialogOk(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "SDカードフォーマット確認ダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension = dimension,
        )

    data class CameraSettingSdCardFormatDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) :
        CameraFAEvent(
            category = "SDカードフォーマット確認ダイアログ",
            actionType = FirebaseAnalyticsAction.Tap,
            label = "キャンセル",
            dimension = dimension,
        )

    /**
     * Subclasses fix category, action and label. Only dimension differs between instances, and it
     * stays empty unless a subclass passes one.
     */
    data class CameraSettingVideoQuality(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラ設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ビデオ品質",
        dimension = dimension,
    )

    /**
     * The video quality dialog's cancel. Its select event sends 品質, not the row label ビデオ品質.
     */
    data class CameraSettingVideoQualityDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオ品質ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension,
    )

    data class CameraSettingVideoQualityDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオ品質ダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "品質",
        dimension = dimension,
    )

    data class CameraSettingVideoFlipDialogCancel(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオフリップダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension,
    )

    data class CameraSettingVideoFlipDialogSelect(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ビデオフリップダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "フリップ",
        dimension = dimension,
    )

    /**
     * Starts the UID input and connection method screen events; sub-dialogs of this screen append
     * an underscore and the dialog name to the category.
     */
    data class CameraUidInputBack(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension = dimension,
    )

    /**
     * The location-off dialog confirmation, under the screen category plus _位置情報OFFダイアログ.
     */
    data class CameraUidInputLocationDialog(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択_位置情報OFFダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension,
    )

    /**
     * The scan tap is a Tap under the screen category. Its outcomes are the two Read objects,
     * whose category is different.
     */
    data class CameraUidInputQRCodeScan(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "QRコード読み取り",
        dimension = dimension,
    )

    /**
     * Objects pass no dimension, so theirs is always empty. These scan results use the Read action
     * rather than Tap.
     */
    object CameraUidInputQRCodeScanSuccess : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択 QRコード読み取り",
        actionType = FirebaseAnalyticsAction.Read,
        label = "成功",
    )

    /**
     * This object and the success object share a category that joins the screen name and QRコード読み取り
     * with a space, not the underscore used by this screen's dialog categories. Being an object,
     * it is matched in a when without is.
     */
    object CameraUidInputQRCodeScanFailure : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択 QRコード読み取り",
        actionType = FirebaseAnalyticsAction.Read,
        label = "失敗",
    )

    /**
     * Unlike CameraQRCodeReadValidationError, which is a Read, this reports the user's OK on the
     * validation error dialog as a Tap under a dialog category.
     */
    data class CameraUidInputValidationError(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択_UIDバリデーションエラーダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension,
    )

    /**
     * Choosing wireless registration. Wired registration is the separate
     * CameraUidInputWiredConnected, and the two differ only by label.
     */
    data class CameraUidInputWiFiConnected(
        override val dimension: List<FirebaseCustomDimension>,
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "無線LAN接続で登録する",
        dimension = dimension,
    )

    // Camera analytics events. Each nested data class carries the custom dimension
    // list and passes its own screen name, action and label to the base event.
    data class CameraUidInputWiFiOnDialog(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択_WiFiOFFダイアログ",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )

    /**
     * Choosing wired registration on the same screen, labelled 有線接続で登録する.
     */
    data class CameraUidInputWiredConnected(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラUID入力・接続方法選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "有線接続で登録する",
        dimension = dimension
    )

    //region [カメラ 録画状況一覧画面]
    /**
     * 直下の階層への戻るボタン押下時
     */
    data class CameraViewerListBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension = dimension
    )

    /**
     * The display period tap on the recording list; the date search and its result are reported as
     * separate events below.
     */
    data class CameraViewerListDisplayPeriod(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "表示期間",
        dimension = dimension
    )

    /**
     * The download tap on the list. The list's dialog choices use the list category itself, not a
     * dialog category as playback does.
     */
    data class CameraViewerListDownload(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ダウンロード",
        dimension = dimension
    )

    /**
     * Same label キャンセル as the playback download dialog, but under the list category, so the two
     * screens' cancels stay apart.
     */
    data class CameraViewerListDownloadNegative(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )

    data class CameraViewerListDownloadPositive(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "開始する",
        dimension = dimension
    )

    /**
     * Opening a recording from the list. Its label is 録画再生, while taps inside the player use the
     * playback category.
     */
    data class CameraViewerListPlayBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "録画再生",
        dimension = dimension
    )

    /**
     * The only Search action in the file. It reports the search result, while the user's search
     * tap is the Tap event CameraViewerListSearchDate.
     */
    data class CameraViewerListResult(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Search,
        label = "結果",
        dimension = dimension
    )

    /**
     * The user's search tap, labelled 検索. Pairing it with CameraViewerListResult needs the action
     * as well as the category, since both share the list category.
     */
    data class CameraViewerListSearchDate(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "検索",
        dimension = dimension
    )

    /**
     * The thumbnail display toggle on the recording list, the last of the list category events.
     */
    data class CameraViewerListThumbnailSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "サムネイル表示",
        dimension = dimension
    )
    //endregion
}
