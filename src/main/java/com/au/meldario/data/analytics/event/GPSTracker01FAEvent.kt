/*
 * Defines a closed set of analytics tap events as implementations of
 * FirebaseAnalyticsTrackingEvent, each carrying a screen category, a button label, an action and a
 * list of custom dimensions. The sealed parent takes all four values through its constructor, and
 * each subclass fixes category, label and action in its super call. Objects are singletons that
 * report the empty default dimension list. Data classes take a dimension list when built, so those
 * events can carry values chosen at the moment of the tap. Every event declared here uses
 * FirebaseAnalyticsAction.Tap.
 */
package com.au.meldario.data.analytics.event

/**
 * The constructor is private, so only classes nested inside this body can call it, and no subclass
 * can be declared elsewhere. Being sealed, any exhaustive when over this type has to cover each
 * nested object and data class, including any new one added here. The dimension default of
 * emptyList() applies only to subclasses that omit it, which here means the objects.
 */
sealed class GPSTracker01FAEvent private constructor(
    override val category: String,
    override val actionType: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension> = emptyList()
) : FirebaseAnalyticsTrackingEvent {

    // あんしんウォッチャー詳細
    object TrackerDetailAllViewing : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "現在地に移動ボタン"
    )
    /**
     * The label 戻る (back) recurs across many screens below, so events with that label differ only
     * by their category string.
     */
    object TrackerDetailBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * This label differs from the first detail event's label only by the missing 「に移動」 part, and
     * that text is all that separates the two events.
     */
    object TrackerDetailCurrentLocation : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "現在地ボタン"
    )
    object TrackerDetailDirection : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "移動方向ボタン"
    )
    object TrackerDetailHistoryLocation : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "移動履歴ボタン"
    )
    /**
     * The constructor's override val both overrides the parent's dimension property and forwards
     * the same list to the super constructor, so the getter returns the list passed here. As a
     * data class, equals, hashCode and toString use only dimension: two instances built with equal
     * lists are equal, while category, label and action, fixed in the super call, play no part. An
     * empty list is accepted and gives the same dimension value the objects report.
     */
    data class TrackerDetailIconChooseCancel(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "アイコン選択肢をキャンセル",
        dimension = dimension
    )
    /**
     * From here to the end of the detail group, each event is a plain singleton with fixed strings
     * and the default empty dimension list.
     */
    object TrackerDetailSettingHeight : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "身長設定ボタン"
    )
    object TrackerDetailTapUserIcon : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ユーザーアイコン"
    )
    object TrackerDetailToSetting : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "設定"
    )
    object TrackerDetailVehicle : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "乗り物ボタン"
    )
    /**
     * Both this event and the street view one below use the detail category, so they sit with the
     * other detail screen taps.
     */
    object TrackerDetailViewOnRoute : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ここまでの経路を表示"
    )
    object TrackerDetailViewOnStreetView : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ストリートビューを表示"
    )

    // あんしんウォッチャーホーム
    object TrackerHomeCardTap : GPSTracker01FAEvent(
        category = "あんしんウォッチャーホーム",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ホームカード"
    )

    // あんしんスマートロック解錠
    object TrackerSmartLockLinkSettingBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * The label 解除 (disconnect) is unique within this category, which the link setting events
     * share except the guidance, location and SSID ones.
     */
    object TrackerSmartLockLinkSettingDisconnect : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "解除"
    )
    /**
     * The category is the link setting one plus 案内 (guidance), and the label 次へ (next) also
     * appears on the power on, serial and SSID next events, so category alone separates them.
     */
    object TrackerSmartLockLinkSettingGuidance : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠案内",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ"
    )
    object TrackerSmartLockLinkSettingGuidanceBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠案内",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * This event and the lock introduction below share the link setting category and differ only
     * in their purchase labels.
     */
    object TrackerSmartLockLinkSettingHubIntroduction : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "あんしんスマートロック Hubを購入する"
    )
    object TrackerSmartLockLinkSettingLinkConnect : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "設定"
    )
    /**
     * This event, the register event and the reload event share a category ending in 位置情報取得
     * (location acquisition).
     */
    object TrackerSmartLockLinkSettingLocationBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠位置情報取得",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    object TrackerSmartLockLinkSettingLocationRegister : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠位置情報取得",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "この位置で登録"
    )
    object TrackerSmartLockLinkSettingLocationReload : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠位置情報取得",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "再取得"
    )
    object TrackerSmartLockLinkSettingLockIntroduction : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "あんしんスマートロックセットを購入する"
    )
    /**
     * The SSID step inside link setting has its own category, so its back and select events stay
     * separate from the general SSID setting events further down.
     */
    object TrackerSmartLockLinkSettingSsidBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠SSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * Same label as TrackerSsidSettingSelect; the two events differ only by category.
     */
    object TrackerSmartLockLinkSettingSsidSelect : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠SSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "取得済みのSSIDを選択"
    )
    object TrackerSmartLockLinkSettingSsidSetupComplete : GPSTracker01FAEvent(
        category = "あんしんウォッチャーあんしんスマートロック解錠SSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "設定完了"
    )
    // あんしんウォッチャー 行動範囲設定
    data class TrackerActionRangeSettingInNotification(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "エリアに入ったら通知",
        dimension = dimension
    )
    /**
     * Pairs with the inside notification data class above. Both carry a caller-supplied dimension
     * list and otherwise differ only by label.
     */
    data class TrackerActionRangeSettingOutNotification(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "エリアから離れたら通知",
        dimension = dimension
    )
    /**
     * The label 行動範囲 (action range) matches TrackerSettingSafeZone's label, and only the category
     * tells the two apart.
     */
    object TrackerActionRangeSettingRange : GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "行動範囲"
    )
    object TrackerActionRangeSettingDeleteActRange : GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "行動範囲削除"
    )
    /**
     * The label 保存 (save) also appears in the vehicle notification and update interval groups
     * under different categories.
     */
    object TrackerActionRangeSettingSave: GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "保存"
    )
    object TrackerActionRangeSettingBack: GPSTracker01FAEvent(
        category = "あんしんウォッチャー行動範囲設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    /**
     * The category holds a full-width middle dot. It is exactly the text of
     * TrackerSettingContractEula's label, but the two are separate strings and must be edited
     * separately.
     */
    object TrackerContractEulaServiceConfirm : GPSTracker01FAEvent(
        category = "あんしんウォッチャー契約内容・利用規約",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "利用規約"
    )
    object TrackerContractEulaServiceConfirmBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー契約内容・利用規約",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * Same category as the two events above, with 契約内容 (contract details) as its label.
     */
    object TrackerContractEulaAgreementConfirm : GPSTracker01FAEvent(
        category = "あんしんウォッチャー契約内容・利用規約",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "契約内容"
    )

    // あんしんウォッチャー_本登録
    object TrackerRegisterEulaAgree : GPSTracker01FAEvent(
        category = "あんしんウォッチャー利用規約",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "同意する"
    )
    /**
     * This category is 利用規約 alone, not the combined contract category used by the three events
     * above, so registration and contract screen taps stay apart.
     */
    object TrackerRegisterEulaBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー利用規約",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * Shares the registration complete category with TrackerRegisterComplete; the labels differ.
     */
    object TrackerRegisterContractConfirm : GPSTracker01FAEvent(
        category = "あんしんウォッチャー登録完了",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ご契約内容を確認する"
    )
    /**
     * The category 本登録 (main registration) is used only by this event.
     */
    object TrackerRegisterNameIconSetting : GPSTracker01FAEvent(
        category = "あんしんウォッチャー本登録",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "登録する"
    )
    object TrackerRegisterQRCodeRead : GPSTracker01FAEvent(
        category = "あんしんウォッチャーQRコード読み取り説明",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "カメラでQRコードを読み取る"
    )
    /**
     * The label 次へ is also used by the serial check event, and only the category separates them.
     */
    object TrackerRegisterPowerOn : GPSTracker01FAEvent(
        category = "あんしんウォッチャーデバイス電源指示",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ"
    )
    object TrackerRegisterSerialCheck : GPSTracker01FAEvent(
        category = "あんしんウォッチャーシリアル入力",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ"
    )
    /**
     * The label 完了 (done) also appears on TrackerRegisterComplete, whose category differs.
     */
    object TrackerRegisterSimContractAgreement : GPSTracker01FAEvent(
        category = "あんしんウォッチャーSIM契約書確認",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "完了"
    )
    object TrackerRegisterComplete : GPSTracker01FAEvent(
        category = "あんしんウォッチャー登録完了",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "完了"
    )

    // あんしんウォッチャー_解除
    object TrackerRemoveComplete : GPSTracker01FAEvent(
        category = "あんしんウォッチャー解除",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "登録を解除する"
    )

    // あんしんウォッチャー通知スポット
    data class TrackerNotificationSpotInside(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "スポットに入ったら通知",
        dimension = dimension
    )
    /**
     * Like the inside variant, this event takes its dimension list per instance, and equality
     * depends on that list alone.
     */
    data class TrackerNotificationSpotOutside(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "スポットから離れたら通知",
        dimension = dimension
    )
    /**
     * From here to the end of the group, the spot events are singletons with no dimension values.
     */
    object TrackerNotificationSpotDelete : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "通知スポット削除する"
    )
    object TrackerNotificationSpotPosition : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "位置情報を修正する"
    )
    object TrackerNotificationSpotSave : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "保存する"
    )
    object TrackerNotificationSpotName : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "スポット名"
    )
    /**
     * The label スポット (spot) is a prefix of the spot name label below, but the two are separate
     * strings, so each event keeps its own label.
     */
    object TrackerNotificationSpotChangeMethod : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "スポット"
    )
    object TrackerNotificationSpotBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    // あんしんウォッチャー通知スポット設定
    object TrackerNotificationSpotSettingAddButton : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "追加"
    )
    /**
     * The spot setting list screen has its own category, separate from the single spot screen
     * above.
     */
    object TrackerNotificationSpotSettingEdit : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "スポット編集"
    )
    object TrackerNotificationSpotSettingBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー通知スポット設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    // あんしんウォッチャー乗り物通知
    data class TrackerVehicleNotificationSetting(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー乗り物通知",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "通知設定",
        dimension = dimension
    )
    /**
     * Only the notification setting tap in this category carries dimensions, while save and back
     * use the empty default.
     */
    object TrackerVehicleNotificationSave: GPSTracker01FAEvent(
        category = "あんしんウォッチャー乗り物通知",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "保存"
    )
    object TrackerVehicleNotificationBack: GPSTracker01FAEvent(
        category = "あんしんウォッチャー乗り物通知",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    // あんしんウォッチャー地図設定
    data class TrackerSpotLocationSettingDecide(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー地図設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "決定",
        dimension = dimension
    )
    /**
     * The decide data class above carries dimensions, while this event and the search bar event
     * are fixed singletons.
     */
    object TrackerSpotLocationSettingBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー地図設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    object TrackerSpotLocationSettingSearchBar : GPSTracker01FAEvent(
        category = "あんしんウォッチャー地図設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "検索バー"
    )

    // あんしんウォッチャースポット設定方法の選択
    object TrackerSpotSelectSettingBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャースポット設定方法の選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    /**
     * This event and the pinpoint event below record which of the two setup methods was tapped.
     */
    object TrackerSpotSelectSettingLocation : GPSTracker01FAEvent(
        category = "あんしんウォッチャースポット設定方法の選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "地図設定"
    )
    object TrackerSpotSelectSettingPinpoint : GPSTracker01FAEvent(
        category = "あんしんウォッチャースポット設定方法の選択",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ピンポイント設定"
    )

    // あんしんウォッチャーSSID設定
    object TrackerSsidSettingSelect : GPSTracker01FAEvent(
        category = "あんしんウォッチャーSSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "取得済みのSSIDを選択"
    )
    /**
     * The label 次へ here sits in the general SSID setting category, not the link setting SSID one.
     */
    object TrackerSsidSettingNext: GPSTracker01FAEvent(
        category = "あんしんウォッチャーSSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "次へ"
    )
    object TrackerSsidSettingBack: GPSTracker01FAEvent(
        category = "あんしんウォッチャーSSID設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    // あんしんウォッチャー設定
    object TrackerSettingSafeZone: GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "行動範囲"
    )
    /**
     * The settings category also covers TrackerSettingSmartLockLink, which is declared after the
     * update interval group and carries dimensions.
     */
    object TrackerSettingSmartLockSetting : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "あんしんスマートロック"
    )
    object TrackerSettingNotificationSpot : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "通知スポット"
    )
    object TrackerSettingMovingNotification : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "乗り物通知"
    )
    /**
     * The label refers to turning the device power off. Only the tap is recorded here; the event
     * carries no further state.
     */
    object TrackerSettingPowerOff : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "デバイスの電源をオフ"
    )
    object TrackerSettingBack: GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )
    object TrackerSettingContractEula: GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "契約内容・利用規約"
    )
    object TrackerSettingPositionAccuracy : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "測位精度の設定"
    )
    /**
     * Opens the update interval group that follows, whose events use the 現在地の更新間隔 (location update
     * interval) category.
     */
    object TrackerSettingUpdateInterval : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "現在地の更新間隔"
    )

    // あんしんウォッチャー 現在地の更新間隔
    object TrackerSettingUpdateIntervalSave : GPSTracker01FAEvent(
        category = "あんしんウォッチャー現在地の更新間隔",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "保存"
    )
    /**
     * The three update interval modes, regular, motion and continuous, each get their own data
     * class, so a dimension list goes with the mode tapped.
     */
    data class TrackerSettingUpdateIntervalRegular(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー現在地の更新間隔",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "定期測位",
        dimension = dimension
    )
    data class TrackerSettingUpdateIntervalMotion(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー現在地の更新間隔",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "移動測位",
        dimension = dimension
    )
    /**
     * Despite the name, the label here is 連続測位 (continuous positioning), and that label is what
     * the event reports.
     */
    data class TrackerSettingUpdateIntervalManual(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー現在地の更新間隔",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "連続測位",
        dimension = dimension
    )

    /**
     * A fixed back event for the update interval screen, with the empty default dimension list.
     */
    object TrackerSettingUpdateIntervalBack : GPSTracker01FAEvent(
        category = "あんしんウォッチャー現在地の更新間隔",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "戻る"
    )

    /**
     * Uses the settings category, not the link setting one, and carries dimensions per tap, unlike
     * the other settings events.
     */
    data class TrackerSettingSmartLockLink(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャー設定",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "ボタン長押しで解錠する",
        dimension = dimension
    )

    /**
     * The only event in the timeline category; its label 確認する (confirm) comes with a
     * caller-supplied dimension list.
     */
    data class TrackerTimelineTap(override val dimension: List<FirebaseCustomDimension>) : GPSTracker01FAEvent(
        category = "あんしんウォッチャータイムライン",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "確認する",
        dimension = dimension
    )

    /**
     * Declared last, but it uses the detail category, so it groups with the detail screen events
     * by category.
     */
    object TrackerTrafficWarning : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "事故注意ボタン"
    )

    /**
     * Shares the detail category with the warning button event above and differs only by its
     * dialog label.
     */
    object TrackerTrafficAccidentWarningDialog : GPSTracker01FAEvent(
        category = "あんしんウォッチャー詳細",
        actionType = FirebaseAnalyticsAction.Tap,
        label = "事故注意ダイアログボタン"
    )
}
