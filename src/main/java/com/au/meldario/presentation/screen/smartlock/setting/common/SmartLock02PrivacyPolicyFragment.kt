/*
 * Shows the smart lock privacy policy page in a WebView, loaded from the CDN host, and keeps its
 * agree button disabled until the reader scrolls to the bottom. The scroll listener added in
 * onViewCreated enables the button once the WebView can scroll no further down. A failed
 * main-frame load shows a local error page and disables the button again. Clicking agree saves the
 * agreement in contract preferences, removes the listener and moves on to a fragment chosen by the
 * host activity's location and permission checks. Back removes the same listener, sends an
 * analytics event that depends on the host activity, and pops the stack.
 */
package com.au.meldario.presentation.screen.smartlock.setting.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02PrivacyPolicyBinding
import com.au.gartanix.ui.GHomeFragment

class SmartLock02PrivacyPolicyFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02PrivacyPolicyFragment"

        /**
         * Bundle key for the visibility int that call stores; onViewCreated applies that one value
         * to the header, the separator and the agree button together.
         */
        private const val AGREE_BUTTON_VISIBILITY = "agree_button_visibility"

        /**
         * The default View.VISIBLE shows the agreement controls. Passing View.GONE hides all three
         * controls, so the page can only be read.
         */
        fun call(
            agreeButtonVisibility: Int = View.VISIBLE
        ): SmartLock02PrivacyPolicyFragment = SmartLock02PrivacyPolicyFragment().apply {
            arguments = Bundle().apply {
                putInt(AGREE_BUTTON_VISIBILITY, agreeButtonVisibility)
            }
        }
    }

    private val binding by viewBinding(FragmentSmartLock02PrivacyPolicyBinding::bind)

    // Enables the agree button once the page has been scrolled to the bottom.
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Once the button is enabled, scrolling back up does not disable it again; only a load
        // error does.
        if (binding.agreeButton.isEnabled) return@OnScrollChangedListener
        // canScrollVertically(1) is false when no content is left below, so reaching the bottom
        // turns this into true.
        binding.agreeButton.isEnabled = !binding.privacyPolicyWebView.canScrollVertically(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_menu_privacy_policy_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_privacy_policy, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.privacyPolicyWebView) {
            val url = getString(R.string.cdn_host) + "/devices/smart-lock-02/smartlock02-privacy-policy.html"
            loadUrl(url)

            settings.run {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // Page scripts can call SmartLock02JSInterface under the name AndroidJsInterface,
            // which depends on javaScriptEnabled being set above.
            addJavascriptInterface(SmartLock02JSInterface(requireContext(), this), "AndroidJsInterface")

            viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true keeps the WebView on the policy page, and every link target
                    // is passed to executeBrowser instead.
                    executeBrowser(request!!.url)
                    return true
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    DebugLog.d(TAG, "onReceivedError")
                    super.onReceivedError(view, request, error)
                    // Only a failure of the main document swaps in the error page; failed
                    // subresources leave the page alone. The button is disabled so a page that
                    // failed to load cannot be agreed to.
                    if (request != null && request.isForMainFrame) {
                        binding.privacyPolicyWebView.loadUrl("file:///android_asset/network_error.html")
                        binding.agreeButton.isEnabled = false
                    }
                }
            }
        }

        arguments?.run {
            // getInt returns 0 when the key is missing, and 0 is View.VISIBLE, so the controls
            // show.
            val mode = getInt(AGREE_BUTTON_VISIBILITY)
            binding.header.visibility = mode
            binding.separator.visibility = mode
            binding.agreeButton.visibility = mode
        }

        binding.agreeButton.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.RegisterPrivacyPolicy)

            // The agreement is saved before the host check below, so it is stored even when the
            // host is not a SmartLock02BaseActivity and no transition follows.
            ContractModel(HomeApp.instance.contractModelPreferences()).lock02TermsOfServiceIsAgree = true
            (activity as? SmartLock02BaseActivity)?.run {
                // The flow goes straight to the host's after-agree fragment only when location is
                // on and the register permissions are granted; otherwise it goes to the Bluetooth
                // permission screen first.
                val fragment = if (
                    isDeviceLocationEnabled() && isRegisterPermissionsGranted()
                ) getAfterAgreedFragment() else SmartLock02BluetoothPermissionFragment()

                // The listener reads the binding, so it is removed before leaving this fragment.
                binding.privacyPolicyWebView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                transitionFragment(fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    override fun back() {
        binding.privacyPolicyWebView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)

        // The registration activity logs its own back event; any other host logs the general one.
        if (activity is SmartLock02RegisterActivity) {
            sendFATrackingEvent(SmartLock02FAEvent.RegisterPrivacyPolicyBack)
        } else {
            sendFATrackingEvent(SmartLock02FAEvent.PrivacyPolicyBack)
        }
        popBack()
    }
}
