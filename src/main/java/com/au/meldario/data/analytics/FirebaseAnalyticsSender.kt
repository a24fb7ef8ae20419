/*
 * Wraps one FirebaseAnalytics instance, obtained at construction, to set the user id and
 * per-product user properties and to log events. setUserProperty reads the terminal id and pack
 * code from Installation over the app's preferences. It then chooses which extra property to set
 * from HomeApp.productType. sendEvent logs an event under its enum value, passing the given Bundle
 * along.
 */
package com.au.meldario.data.analytics

import android.content.Context
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.gartanix.util.HashUtils
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSender(val context: Context) {
    companion object {
        const val TAG = "FIREBASE"
    }

    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun setUserProperty(
            userId: String,
            serviceId: String,
            partnerCode: String
    ) {
        val currentUserId = encodedValue(userId)
        // A missing uuid is reported as an empty string rather than as null.
        val terminalId = "${Installation(HomeApp.instance.preferences()).uuid ?: ""}"
        val packCodeForJcomHome = Installation(HomeApp.instance.preferences()).packCode
        
        // Checks the raw id for DEMO anywhere, ignoring case, and stores the result as the text
        // "true" or "false"; for example, "demo123" gives "true".
        val demoAccountFlag = userId.uppercase().contains("DEMO").toString().lowercase()

        firebase.setUserId(currentUserId)
        firebase.setUserProperty("端末ID", terminalId)
        firebase.setUserProperty("サービスID", serviceId)
        firebase.setUserProperty("事業者コード", partnerCode)

        // The demo flag goes to AU_HOME, WITH_HOME and HOME_SECURITY_CAMERA, while only JCOM_HOME
        // gets packCode.
        when (HomeApp.productType) {
            ProductType.AU_HOME,
            ProductType.WITH_HOME,
            ProductType.HOME_SECURITY_CAMERA -> {
                firebase.setUserProperty("デモアカウント", demoAccountFlag)
            }
            ProductType.JCOM_HOME -> {
                firebase.setUserProperty("packCode", packCodeForJcomHome)
            }
        }
    }

    // The user id is sent as a SHA-256 hash for these products and unchanged for the others
    private fun encodedValue(value: String) = when (HomeApp.productType) {
        ProductType.AU_HOME,
        ProductType.WITH_HOME -> {
            HashUtils.getSha256String(value)
        }
        // Because this is a when expression with no else branch, a new ProductType will not
        // compile until it is given a case here.
        ProductType.JCOM_HOME -> {
            value
        }
        ProductType.HOME_SECURITY_CAMERA -> {
            value
        }
    }

    fun sendEvent(eventType: FirebaseAnalyticsEventType, bundle: Bundle) {
        firebase.logEvent(eventType.value, bundle)
    }
}
