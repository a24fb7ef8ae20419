/*
 * Bridges a scene-editing web page in a WebView to the app: the page calls the
 * @JavascriptInterface methods, and results go back by calling named JavaScript functions on the
 * page. Data requests fetch from the APIs, switch to the main thread, then hand JSON to
 * callScript, which runs the page callback. Other methods open activities, the browser or
 * analytics from page actions. Two handler fields let the host screen decide what "next" and
 * "finish" do, and clickNextButtonHandler must be set before the page taps next.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.screen.device.gpstracker.ausonpo.AuSonpoWebViewActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorInsuranceWebViewActivity
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.model.FirebaseAnalyticsEvent
import com.au.gartanix.model.Scene
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

open class JSInterface(
    private val mContext: Context,
    private val mWebView: WebView
) {

    /**
     * Left uninitialized; if the page calls clickNextButton before the host assigns this, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clickNextButtonHandler: () -> Unit
    /**
     * By default closes the host screen, but only when the context is an Activity; otherwise
     * finish() from the page does nothing.
     */
    var backEventHandler: () -> Unit = { (mContext as? Activity)?.finish() }

    /**
     * Must run on the main thread, because evaluateJavascript has to be called on the WebView's
     * thread.
     */
    private fun callScript(function: String, vararg args: String) {
        // Each argument is Gson-encoded, so strings become quoted JS literals: callScript("f",
        // "[1]") runs f("[1]"), and the page gets the JSON as a string it must parse.
        val params = args.joinToString(",") { Gson().toJson(it) }
        mWebView.evaluateJavascript("$function($params)", null)
    }

    @JavascriptInterface
    fun getSceneInfo() {
        // JavaScript-interface calls arrive off the main thread, so every reply is observed on the
        // main thread before touching the WebView.
        Apis().web.getScenes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callScript("resultSceneList", Gson().toJson(it.data))
            }, {})
    }

    @JavascriptInterface
    fun getActionInfo() {
        // Fetches the two lists in sequence: the remote-control list first, then devices of kind
        // "action". The page gets one combined object only after both succeed.
        Ir02Apis().web.getApplianceRemoconList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ remoconList ->
                Apis().web.getDevices("action").observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val action = SceneWizardAction(it.data, remoconList.toMutableList())
                        callScript("resultActionList", Gson().toJson(action))
                    }, {})
            }, {})
    }

    @JavascriptInterface
    fun getTriggerInfo() {
        Apis().web.getDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callScript("resultTriggerList", Gson().toJson(it.data))
            }, {})
    }

    @JavascriptInterface
    fun getPartnerCode() {
        // A missing partner code becomes an empty string in the reply, while the purchase URL is
        // inserted as it is.
        val partnerCode = HomeApp.getInstance().serviceProperties.partnerCode ?: ""
        val devicePurchaseUrl = HomeApp.getInstance().serviceProperties.devicePurchaseUrlForDeviceTab
        // Posted to the WebView, because this method runs on the bridge thread and does not go
        // through an Rx main-thread hop.
        mWebView.post {
            callScript("resultPartnerCode", "{\"partner_code\":\"$partnerCode\", \"device_purchase_url\": \"$devicePurchaseUrl\"}")
        }
    }

    @JavascriptInterface
    fun saveSceneInfo(text: String) {
        val scene = Gson().fromJson(text, Scene::class.java)

        // Names are checked in order: empty first, then the character set. Only a name that passes
        // both reaches addScenes.
        if (TextUtils.isEmpty(scene.name)) {
            // A one-item Observable is used just to move the toast and the page callback onto the
            // main thread.
            Observable.create<Unit> { it.onNext(Unit) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val message = mContext.resources.getString(R.string.scene_name_empty)
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                    callScript("saveSceneFail", message)
                }

            return
        }

        if (!CharacterSetValidator.isValid(scene.name)) {
            Observable.create<Unit> { it.onNext(Unit) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val message = mContext.resources.getString(R.string.scene_name_invalid_characters)
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                    callScript("saveSceneFail", message)
                }
            return
        }

        Apis().web.addScenes(scene)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the page's saveSceneSuccess is invoked with no arguments.
                mWebView.loadUrl("javascript:saveSceneSuccess()")
            }, {
                val message = it.message
                Toast.makeText(mWebView.context, message, Toast.LENGTH_SHORT).show()
                // The error message is passed through string interpolation, so a null message
                // reaches the page as the text "null".
                callScript("saveSceneFail", "$message")
            })
    }

    @JavascriptInterface
    fun showBrowser(text: String) {
        mContext.executeBrowser(Uri.parse(text))
    }

    @JavascriptInterface
    fun finish() {
        backEventHandler()
    }

    @JavascriptInterface
    fun showCustom() {
        // Acts only when hosted by AddSceneWizardActivity, which it replaces with
        // AddSceneActivity; in any other host the call is ignored.
        val activity = mContext as? AddSceneWizardActivity
        if (activity != null) {
            mContext.startActivity(AddSceneActivity.callOn(mContext))
            activity.finish()
        }
    }

    @JavascriptInterface
    fun showEasyWizard(text: String){
        mContext.startActivity(AddSceneWizardActivity.callOn(mContext, text))
    }

    @JavascriptInterface
    fun showWebView(text: String) {
        // Only the two exact scheme strings open their dedicated screens. Any other text opens the
        // scene wizard with that text.
        val intent = when (text) {
            "ausonpo://" ->
                AuSonpoWebViewActivity.callOn(mContext)
            "ausonpoheatstroke://" ->
                MonitoringSensorInsuranceWebViewActivity.callOn(mContext)
            else ->
                AddSceneWizardActivity.callOn(mContext, text)
        }
        mContext.startActivity(intent)
    }

    @JavascriptInterface
    fun sendAnalytics(text: String) {
        val analyticsEvent = Gson().fromJson(text, FirebaseAnalyticsEvent::class.java)

        val customDimensions = arrayListOf<FirebaseCustomDimension>()

        // Dimensions are added in kind, then input order, and null values are skipped; if only
        // input_value is set, the list holds one entry.
        analyticsEvent.kind_value?.let { customDimensions.add(FirebaseCustomDimension(it)) }
        analyticsEvent.input_value?.let { customDimensions.add(FirebaseCustomDimension(it)) }

        HomeApp.getInstance().analyticsSender
            .sendEventTracking(
                analyticsEvent.category,
                analyticsEvent.action,
                analyticsEvent.label,
                customDimensions
            )
    }

    @JavascriptInterface
    fun clickNextButton() {
        clickNextButtonHandler()
    }
}
