package com.au.meldario.data.analytics.event

// Analytics events for the network camera playback, Wi-Fi preparation and QR code read screens.
sealed class CameraFAEvent(
    override val name: String,
    override val action: FirebaseAnalyticsAction,
    override val label: String,
    open val dimension: List<FirebaseCustomDimension>? = null,
) : FirebaseAnalyticsTrackingEvent {

    /**
     * The dimension list is passed by position after named arguments, which Kotlin allows only
     * because each sits in its own slot; reordering the constructor parameters would break every
     * subclass. Events sharing a name differ only by label, so labels must stay distinct within a
     * name.
     */
    data class CameraPlaybackMovieDownloadTap(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Tap,
        label = "ダウンロード",
        dimension,
    )

    data class CameraPlaybackMovieNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Tap,
        label = "後イベント移動",
        dimension,
    )

    data class CameraPlaybackMoviePause(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Tap,
        label = "一時停止",
        dimension,
    )

    data class CameraPlaybackMoviePlay(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Tap,
        label = "再生",
        dimension,
    )

    /**
     * Seeking reports Slide, not Tap, so it is counted apart from the other playback controls.
     */
    data class CameraPlaybackMovieSeek(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Slide,
        label = "シークバー",
        dimension,
    )

    /**
     * Back events reuse one label on several screens; only the name tells them apart.
     */
    data class CameraPlaybackViewerBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラ録画再生",
        action = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    data class CameraPrepareBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラWiFi接続",
        action = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    data class CameraPrepareWiFiConnected(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラWiFi接続",
        action = FirebaseAnalyticsAction.Tap,
        label = "次へ",
        dimension,
    )

    data class CameraPrepareWiFiSwitchingDialog(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            name = "ネットワークカメラWiFi切り替えダイアログ",
            action = FirebaseAnalyticsAction.Tap,
            label = "OK",
            dimension,
        )

    data class CameraQRCodeRead(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラQRコード読み取り",
        action = FirebaseAnalyticsAction.Tap,
        label = "読み取り",
        dimension,
    )

    data class CameraQRCodeReadBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent(
        name = "ネットワークカメラQRコード読み取り",
        action = FirebaseAnalyticsAction.Tap,
        label = "戻る",
        dimension,
    )

    /**
     * The only event without dimensions: as an object it keeps the null default, and one instance
     * serves every failure. It uses Read rather than Tap, which sets it apart from the
     * user-triggered QR events.
     */
    object CameraQRCodeReadFailure : CameraFAEvent(
        name = "ネットワークカメラQRコード読み取り",
        action = FirebaseAnalyticsAction.Read,
        label = "失敗",
    )

}
