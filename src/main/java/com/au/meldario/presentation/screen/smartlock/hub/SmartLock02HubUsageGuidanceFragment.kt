/*
 * Shows the hub usage guidance page from the CDN host in a WebView and links the page to the app
 * through a JavaScript bridge. When the page's next button fires, the bridge callback logs an
 * analytics event and moves on to the installation guidance screen. A load error on the main page
 * swaps in a bundled network error page, and back logs its own event before popping.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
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

class SmartLock02HubUsageGuidanceFragment : GHomeFragment() {

  companion object {
    private const val TAG = "SmartLock02HubUsageGuidanceFragment"
  }

  private val binding: FragmentSmartLock02WebviewBinding by viewBinding(FragmentSmartLock02WebviewBinding::bind)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setTitle(getString(R.string.smart_lock_02_hub_register_title))
    setNotAllowedPopback(false)
    setFinishActivity(true)
    return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
  }

  @SuppressLint("JavascriptInterface")
  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.webView.let {
      it.loadUrl(getString(R.string.cdn_host) + "/devices/smart-lock-02/hub-usage-guidance.html")

      // Wide viewport with overview mode fits the page to the screen width, and zoom works by
      // pinch with no on-screen controls.
      it.settings.apply {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        builtInZoomControls = true
        displayZoomControls = false
        // A secure page is never allowed to load insecure subresources.
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
      }
      val jsInterface = SmartLock02JSInterface(requireContext(), it)

      // The page calls into the app through the name AndroidJsInterface, so the page's script must
      // use that exact name.
      it.addJavascriptInterface(jsInterface, "AndroidJsInterface")
      jsInterface.clickNextButtonHandler = {
        sendFATrackingEvent(SmartLock02FAEvent.HubRegisterExplanation)
        lifecycleScope.launch(Dispatchers.Main) {
          transitionFragment(SmartLock02HubInstallationGuidanceFragment.call())
        }
      }
      // The WebResourceRequest form of onReceivedError exists from API 23 onward, hence the target
      // annotation.
      binding.webView.webViewClient = @TargetApi(Build.VERSION_CODES.M) object : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
          DebugLog.d(TAG, "onReceivedError")
          super.onReceivedError(view, request, error)

          // Only a main-frame failure replaces the page; a failed image or script leaves the
          // loaded page as it is.
          if (request?.isForMainFrame == true)
            binding.webView.loadUrl("file:///android_asset/network_error.html")
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    (activity as? GHomeActivity)?.setBackFunction {
      back()
    }
  }

  override fun back() {
    sendFATrackingEvent(SmartLock02FAEvent.HubRegisterExplanationBack)
    popBack()
  }
}
