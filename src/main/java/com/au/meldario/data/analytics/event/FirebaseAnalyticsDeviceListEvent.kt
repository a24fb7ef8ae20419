package com.au.meldario.data.analytics.event

/**
 * デバイスリスト画面での Firebase Analytics イベント
 *
 * @param category Category parameter for logging
 * @param actionType Action type parameter for logging. Value set must be from [FirebaseAnalyticsAction]
 * @param label Label parameter for logging
 * @param dimension User property data for logging. Model is in [FirebaseCustomDimension].
 *
 */
sealed class FirebaseAnalyticsDeviceListEvent(
    override val category: String,
    override val actionType: FirebaseAnalyticsAction,
    override val label: String,
    override val dimension: List<FirebaseCustomDimension> = emptyList()
) : FirebaseAnalyticsTrackingEvent {
    /** デバイスタブ デバイスタップ時のイベント */
    data class TrackerDeviceClickEvent(override val dimension: List<FirebaseCustomDimension>) : FirebaseAnalyticsDeviceListEvent(
        category = "デバイスタブ",
        label = "デバイス",
        actionType = FirebaseAnalyticsAction.Tap,
        dimension = dimension
    )
}
