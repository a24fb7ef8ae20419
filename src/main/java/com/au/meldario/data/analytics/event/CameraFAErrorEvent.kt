package com.au.meldario.data.analytics.event

/**
 * カメラ画面でエラー時のイベント
 *
 * @param category Category parameter for logging
 * @param actionType Action type parameter for logging. Value set must be from [FirebaseAnalyticsAction]
 * @param label Error name as log data
 * @property errorCode Error cause or status code in the operation
 */
sealed class CameraFAErrorEvent(
    override val category: String,
    override val actionType: String,
    override val label: String,
    override val errorCode: String?,
) : FirebaseAnalyticsErrorEvent {
    /**
     * Timeout on the camera recording list. actionType stores the plain string from
     * FirebaseAnalyticsAction.Error, since error events take a String, and errorCode stays null.
     */
    object CameraViewerListTimeout: CameraFAErrorEvent(
        category = "ネットワークカメラ録画リスト",
        actionType = FirebaseAnalyticsAction.Error.action,
        label = "タイムアウト",
        errorCode = null
    )
}
