/*
 * Shows the lockout support web page, hosted on the CDN, inside a WebView and steers every link
 * the page tries to open. A JavaScript bridge lets the page ask for the terms of service screen,
 * which is pushed on the main thread. Phone links open the dialer. Links back to the support page
 * itself are swallowed, and any other link opens in an external browser. If the main page fails to
 * load, a local error page takes its place. If no app can handle the dial intent, an analytics
 * error event is sent and a dialog shows the error message and code.
 */
package com.au.meldario.presentation.screen.smartlock.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02TermsOfServiceFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02WebviewBinding
import com.au.gartanix.ui.GHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartLock02LockoutSupportFragment : GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02LockoutSupportFragment"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setFinishActivity(false)
        setTitle(getString(R.string.smart_lock_02_menu_lockout_support_title))

        setNotAllowedPopback(false)
        return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
    }

    private val binding by viewBinding(FragmentSmartLock02WebviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = binding.webView

        setUpWebView(webView)
    }

    override fun onResume() {
        super.onResume()
        getActivity()?.let { activity ->
            if (activity is GHomeActivity) {
                activity.setBackFunction { back() }
            }
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.LockoutSupportBack)
        popBack()
    }

    private fun setUpWebView(webView: WebView) {
        DebugLog.d(TAG, "setUpWebView start")
        // The address is the cdn_host string resource plus a fixed path. The same path is matched
        // in shouldOverrideUrlLoading, so the two must stay in step.
        webView.loadUrl(getString(R.string.cdn_host) + "/devices/smart-lock-02/lockout-trouble-support.html")

        // JavaScript設定
        val webSettings = webView.settings
        // JavaScript must be on for the page to call the injected interface.
        webSettings.javaScriptEnabled = true
        // Together with loadWithOverviewMode, this lays the page out at its viewport width and
        // zooms out to fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Pinch zoom is allowed.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false // ズームボタンを表示させない
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // HTTPSページ内でHTTPのリソース操作を受け付けない場合

        // jsインターフェース
        val smartLock02JSInterface = SmartLock02JSInterface(requireContext(), webView)
        // The page's scripts reach this object through the global name AndroidJsInterface, so
        // renaming it breaks the page.
        webView.addJavascriptInterface(smartLock02JSInterface, "AndroidJsInterface")
        // The transition is launched on Dispatchers.Main because fragment transactions must run on
        // the UI thread. Using lifecycleScope cancels the launch if the fragment's lifecycle is
        // destroyed first.
        smartLock02JSInterface.showTosHandler = {
            lifecycleScope.launch(Dispatchers.Main) {
                transitionFragment(SmartLock02TermsOfServiceFragment.call(8))
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // Every path returns true, so the WebView never navigates away from the first page on
            // its own. A tel: link opens the dialer, the support page's own path is ignored, and
            // any other URL, such as an https link, goes to an external browser. A null request
            // does nothing.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                DebugLog.d(TAG, "shouldOverrideUrlLoading request: ${request?.url}")
                request?.let {
                    if (it.url.toString().startsWith("tel:")) {
                        this@SmartLock02LockoutSupportFragment.sendFATrackingEvent(SmartLock02FAEvent.LockoutSupportCall)
                        startUpTelephoneApp(it.url.toString())
                    }
                    else if (it.url.path == "/devices/smart-lock-02/lockout-trouble-support.html") {
                        return true
                    } else {
                        executeBrowser(this@SmartLock02LockoutSupportFragment, it.url)
                    }
                }
                return true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                DebugLog.d(TAG, "setUpWebView onReceivedError")
                super.onReceivedError(view, request, error)
                /*
                 * webViewネットワーク異常時のエラー処理(オフライン)
                 */
                request?.let {
                    // Only a main-frame failure replaces the page. A failed image or script leaves
                    // the page as it is.
                    if (request.isForMainFrame)
                        webView.loadUrl("file:///android_asset/network_error.html")
                }
            }
        }
    }

    private fun startUpTelephoneApp(uri: String) {
        DebugLog.d(TAG, "startUpTelephoneApp uri=$uri")
        // ACTION_DIAL fills in the number in the dialer without placing the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse(uri)
        val packageManager: PackageManager = requireActivity().packageManager
        // An empty result means no installed activity can handle the dial intent, and
        // startActivity is skipped.
        val activities = packageManager.queryIntentActivities(callIntent, 0)
        val isIntentSafe: Boolean = activities.size > 0
        if (isIntentSafe) {
            startActivity(callIntent)
        } else {
            val error = SmartLockManager.SmartLock02Error.SUPPORT_PHONE_APP_NOT_FOUND
            // The error is logged under the LockoutSupportCall category, with the error message as
            // its text and the error code as a custom dimension.
            sendFATrackingEvent(SmartLock02FAEvent.Error(FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.LockoutSupportCall.category), error.message, listOf(FirebaseCustomDimension(error.code))))
            // The dialog shows the message, then the code in parentheses on the next line.
            CommonBlueButtonDialog.Builder()
                .setMessage(error.message + "\n(" + error.code + ")")
                .setPositiveButton(getString(R.string.ok))
                .create().show(parentFragmentManager, TAG)
        }
    }
}
