package com.au.meldario.data.analytics.event

// Camera analytics events. Each nested data class carries the custom dimension
// list and passes its own screen name, action and label to the base event.
sealed class CameraFAEvent(
    private val name: String,
    private val action: FirebaseAnalyticsAction,
    private val label: String,
    override val dimension: List<FirebaseCustomDimension>,
) : FirebaseAnalyticsTrackingEvent {

    /**
     * Data class equality covers only the class and dimension, so two events of one type with
     * equal dimension lists compare equal even when created at different times.
     */
    data class CameraUidInputWiFiOnDialog(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラUID入力・接続方法選択_WiFiOFFダイアログ",
        action = FirebaseAnalyticsAction.Tap,
        label = "OK",
        dimension = dimension
    )

    data class CameraUidInputWiredConnected(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラUID入力・接続方法選択",
        action = FirebaseAnalyticsAction.Tap,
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
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension = dimension
    )

    /**
     * Every event in this region sends the same screen name, so the label string is the only sent
     * value that separates one tap from another.
     */
    data class CameraViewerListDisplayPeriod(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "表示期間",
        dimension = dimension
    )

    data class CameraViewerListDownload(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "ダウンロード",
        dimension = dimension
    )

    /**
     * CameraViewerListDownloadNegative and CameraViewerListDownloadPositive differ from
     * CameraViewerListDownload only by label.
     */
    data class CameraViewerListDownloadNegative(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "キャンセル",
        dimension = dimension
    )

    data class CameraViewerListDownloadPositive(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "開始する",
        dimension = dimension
    )

    data class CameraViewerListPlayBack(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "録画再生",
        dimension = dimension
    )

    /**
     * This is the only event here sent with the Search action rather than Tap. Together with the
     * "結果" label, that separates it from the "検索" tap in CameraViewerListSearchDate.
     */
    data class CameraViewerListResult(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Search,
        label = "結果",
        dimension = dimension
    )

    data class CameraViewerListSearchDate(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "検索",
        dimension = dimension
    )

    data class CameraViewerListThumbnailSwitch(
        override val dimension: List<FirebaseCustomDimension>
    ) : CameraFAEvent(
        name = "ネットワークカメラ録画リスト",
        action = FirebaseAnalyticsAction.Tap,
        label = "サムネイル表示",
        dimension = dimension
    )
    //endregion
}
