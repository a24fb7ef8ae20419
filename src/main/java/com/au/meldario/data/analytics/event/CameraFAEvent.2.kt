package com.au.meldario.data.analytics.event

/**
 * Each subclass fixes key, action and label, so only dimension varies per instance. Being sealed,
 * the set of camera events is closed, letting a `when` over it be exhaustive.
 */
sealed class CameraFAEvent(
    val key: String,
    val action: FirebaseAnalyticsAction,
    val label: String?,
    open val dimension: List<FirebaseCustomDimension>
) : FirebaseAnalyticsTrackingEvent {

    /**
     * Overriding dimension in the data class puts it into equals, hashCode and copy, while key,
     * action and label stay out. Two instances of one subclass are equal exactly when their
     * dimension lists are.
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

    data class CameraLiveViewRecord(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.Tap,
            "実行",
            dimension
        )

    /**
     * This is the only View action here; the other live-view events share this key as taps and
     * differ only by label.
     */
    data class CameraLiveViewMonitorHasReady(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ操作",
            FirebaseAnalyticsAction.View,
            "再生",
            dimension
        )

    data class CameraPlaybackMovieBefore(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生",
            FirebaseAnalyticsAction.Tap,
            "前イベント移動",
            dimension
        )

    /**
     * Positive and negative share the dialog key, so only the label tells them apart.
     */
    data class CameraPlaybackMovieDownloadPositive(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生_ダウンロードダイアログ",
            FirebaseAnalyticsAction.Tap,
            "開始する",
            dimension
        )

    data class CameraPlaybackMovieDownloadNegative(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "ネットワークカメラ録画再生_ダウンロードダイアログ",
            FirebaseAnalyticsAction.Tap,
            "キャンセル",
            dimension
        )

    data class CameraNameUpdateChangeDeviceName(override val dimension: List<FirebaseCustomDimension>) :
        CameraFAEvent(
            "デバイス名変更",
            FirebaseAnalyticsAction.Tap,
            "登録する",
            dimension
        )
}
