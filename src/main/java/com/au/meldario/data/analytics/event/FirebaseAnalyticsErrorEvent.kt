package com.au.meldario.data.analytics.event

/**
 * Firebase Analyticsのエラーイベントに必須パラメータを付与する
 *
 */
interface FirebaseAnalyticsErrorEvent {
    /**
     * Category parameter for logging
     */
    val category: String

    /**
     * Action type parameter for logging. Value set must be from [FirebaseAnalyticsAction]
     */
    val actionType: String

    /**
     * Label parameter for logging
     */
    val label: String

    /**
     *  Error cause or status code in the operation
     */
    val errorCode: String?
}
