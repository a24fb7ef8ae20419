/*
 * Builds Firebase Analytics events for the app and hands them to FirebaseAnalyticsSender, which is
 * created lazily on first use. Most senders flatten their inputs into one underscore-joined string
 * stored under the "label" key of a Bundle. The STB methods instead pass a caller-built Bundle
 * straight through. The event-object entry points forward through HomeApp's shared AnalyticsSender
 * rather than calling this instance directly.
 */
package com.au.meldario.data.analytics

import android.content.Context
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.event.FirebaseAnalyticsErrorEvent
import com.au.meldario.data.analytics.event.FirebaseAnalyticsTrackingEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.util.DebugLog

class AnalyticsSender(
        val context: Context
) {
    /**
     * Created on first access, so FirebaseAnalytics is not looked up until a property or event is
     * actually sent.
     */
    private val fbAnalyticsSender: FirebaseAnalyticsSender by lazy { FirebaseAnalyticsSender(context) }

    fun setUserProperty(
            contractId: String,
            serviceId: String,
            partnerCode: String
    ) = fbAnalyticsSender.setUserProperty(
        userId = contractId, serviceId = serviceId, partnerCode = partnerCode
    )

    /**
     * Unpacks the event object and forwards it through HomeApp's shared sender, not through this
     * instance.
     */
    fun sendFATrackingEvent(event: FirebaseAnalyticsTrackingEvent) {
        HomeApp.instance.analyticsSender.sendEventTracking(
                event.category, event.actionType.action, event.label, event.dimension
        )
    }

    fun sendFAErrorEvent(errorEvent: FirebaseAnalyticsErrorEvent) {
        HomeApp.instance.analyticsSender.sendErrorEvent(
                errorEvent.category, errorEvent.actionType, errorEvent.label, errorEvent.errorCode
        )
    }

    /**
     * The order is category, action, the optional label, then each dimension value, and a null
     * label is simply skipped. For example, ("home", "tap", null, [dimension "a"]) gives the label
     * "home_tap_a".
     */
    fun sendEventTracking(category: String, action: String, label: String?, customDimensions: List<FirebaseCustomDimension> = listOf()) {
        val labels = mutableListOf(category, action)
        label?.let { labels.add(it) }
        customDimensions.forEach {
            labels.add(it.dimensionValue)
        }
        val bundle = Bundle()
        bundle.putString("label", labels.joinToString("_"))
        DebugLog.d("AnalyticsSender: tracking_event ", labels.joinToString("_"))
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.TRACKING_EVENT, bundle)
    }

    fun sendScreenTabEvent(tabName: String) {
        // The label is always the tab name followed by a fixed suffix, joined by an underscore.
        val labels = mutableListOf(tabName, "表示")
        val bundle = Bundle()
        bundle.putString("label", labels.joinToString("_"))
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.SCREEN_TAB, bundle)
    }

    fun sendFAEvent(eventType: FirebaseAnalyticsEventType) {
        fbAnalyticsSender.sendEvent(eventType, Bundle())
    }

    /**
     * Null parts are dropped rather than kept as empty slots, so fields have no fixed positions.
     * For example, ("Login", null, "timeout", "E01") yields "Login_timeout_E01".
     */
    fun sendErrorEvent(displayName: String, action: String?, description: String?, serviceErrorCode: String?) {
        val labels = mutableListOf(displayName)
        action?.let { labels.add(it) }
        description?.let { labels.add(it) }
        serviceErrorCode?.let { labels.add(it) }
        val bundle = Bundle()
        bundle.putString("label", labels.joinToString("_"))
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.ERROR_EVENT, bundle)
    }

    /**
     * The caller owns the Bundle's keys, and it is sent as is with no label added.
     */
    fun sendStbRemoconAction(bundle: Bundle) {
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.STB_REMOCON_ACTION, bundle)
    }

    fun sendStbFavoriteEdit(bundle: Bundle) {
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.STB_FAVORITE_EDIT, bundle)
    }

    fun sendStbFavoriteSend(bundle: Bundle) {
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.STB_FAVORITE_SEND, bundle)
    }

    fun sendLogoutEvent(screenName: String) {
        // Logout events are not sent at all for the JCOM_HOME product.
        if (HomeApp.productType == ProductType.JCOM_HOME) return
        val bundle = Bundle()
        bundle.putString("label", screenName)
        fbAnalyticsSender.sendEvent(FirebaseAnalyticsEventType.LOGOUT, bundle)

    }

}
