/*
 * Shows the hub installation guide as a web page inside a WebView, and the page can call back into
 * the app through a JavaScript interface. The page address is built from the `cdn_host` string
 * resource. When the page's next-button handler fires, the fragment logs an analytics event and
 * moves to the scan guidance screen on the main thread. If the main page fails to load, a bundled
 * error page replaces it. While the fragment is resumed, the activity's back action is routed to
 * this fragment's `back()`.
 */
package com.au.meldario.presentation.screen.smartlock.hub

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
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02WebviewBinding
import com.au.gartanix.ui.GHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartLock02HubInstallationGuidanceFragment:GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02HubInstallationGuidanceFragment"

        /**
         * Takes no arguments and returns a new instance each time, so nothing is passed in through
         * a bundle.
         */
        fun call() = SmartLock02HubInstallationGuidanceFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setFinishActivity(false)

        setTitle(getString(R.string.smart_lock_02_hub_register_title))

        setNotAllowedPopback(false)

        return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
    }

    private val binding by viewBinding(FragmentSmartLock02WebviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.apply {
            // The address is the `cdn_host` resource with the fixed guidance path appended, so the
            // host changes with the resource and the path does not.
            loadUrl(getString(R.string.cdn_host) + "/devices/smart-lock-02/hub-installation-guidance.html") // Page load

            settings.run {
                javaScriptEnabled = true // Allow JavaScript to run in WebView
                useWideViewPort = true //Webビューの表示をレイアウトの幅に合わせる
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                // Stops a secure page from loading insecure sub-resources, so every asset the
                // guide needs must come from a secure address.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // The page's script reaches this object under the global name `AndroidJsInterface`, so
            // renaming it here breaks the page's calls.
            val smartLock02JSI = SmartLock02JSInterface(requireContext(), this@apply).also {
                addJavascriptInterface(it, "AndroidJsInterface")
            }
            // The transition is launched on `Dispatchers.Main` so the fragment change runs on the
            // UI thread whichever thread the interface uses to call this handler.
            smartLock02JSI.clickNextButtonHandler = {
                sendFATrackingEvent(SmartLock02FAEvent.HubRegisterGuidance)
                lifecycleScope.launch(Dispatchers.Main) {
                    transitionFragment(SmartLock02HubScanGuidanceFragment.call())
                }
            }
        }

        // WebViewがエラーを受け取ったときの処理
        // エラーはファイルがない、タイムアウト、接続ができない等
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                DebugLog.d(TAG, "onReceivedError")
                super.onReceivedError(view, request, error)
                // Only a failed main-frame load swaps in the error page; a failed image or script
                // leaves the guide showing.
                if (request?.isForMainFrame == true) {
                    // The error page is loaded from the app's assets, so it still shows when the
                    // network is down.
                    binding.webView.loadUrl("file:///android_asset/network_error.html")//エラー画面を表示
                }
            }
        }
    }

    /**
     * The back handler is set again on every resume, so the activity's back action points here
     * whenever this fragment comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    /**
     * Logs the back event before popping, so the event is sent even though this fragment then
     * leaves.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HubRegisterGuidanceBack)
        popBack()
    }

}
