package com.au.meldario.data.analytics.event

/**
 * Category, action and label are fixed per subclass, so only the dimension list varies between
 * calls. Each category plus label pair is distinct, although labels such as 戻る recur across
 * screens. The empty default dimension is never used here, because every subclass passes its own
 * list.
 */
sealed class CameraFAEvent(
    override val category: String,
    override val actionType: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension> = emptyList()
) : FirebaseAnalyticsTrackingEvent {
    /**
     * As a data class, equality, hashCode and copy cover only dimension, so two instances of one
     * subclass with equal lists compare equal.
     */
    data class CameraConnectWired(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "有線接続のみの方はこちら", dimension)
    data class CameraConnectBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    data class CameraConnectNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "次へ", dimension)
    data class CameraConnectPasswordHidden(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラパスワード入力", FirebaseAnalyticsAction.Tap, "パスワード表示", dimension)
    data class CameraConnectWiredLanBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ有線接続", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    data class CameraConnectWiredLanNext(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ有線接続", FirebaseAnalyticsAction.Tap, "次へ", dimension)
    data class CameraLiveViewBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "戻る", dimension)
    data class CameraLiveViewHelp(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "ヘルプ", dimension)
    data class CameraLiveViewHelpBack(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラヘルプ", FirebaseAnalyticsAction.Tap, "閉じる", dimension)
    data class CameraLiveViewHelpLink(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラ操作", FirebaseAnalyticsAction.Tap, "ヘルプリンク", dimension)
    data class CameraLiveViewHelpTroubleShoot(override val dimension: List<FirebaseCustomDimension>) : CameraFAEvent("ネットワークカメラヘルプ", FirebaseAnalyticsAction.Tap, "トラブルシューティング", dimension)
}
