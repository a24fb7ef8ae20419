/*
 * The contract every analytics event meets: a category, an action, a label and a list of custom
 * dimensions.
 */
package com.au.meldario.data.analytics.event

interface FirebaseAnalyticsTrackingEvent {

    val category: String

    val actionType: FirebaseAnalyticsAction

    val label: String

    val dimension: List<FirebaseCustomDimension>
}
