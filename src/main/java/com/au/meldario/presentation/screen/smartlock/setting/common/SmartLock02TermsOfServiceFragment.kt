/*
 * Shows the smart lock terms of service in a WebView and enables its agree button only after the
 * reader scrolls to the bottom of the page. It follows the same pattern as the privacy policy
 * screen: a scroll listener added in onViewCreated enables the button, and a failed main-frame
 * load shows a local error page and disables it. Agreeing stores the flag in a view model shared
 * across the activity, removes the listener and always moves to the privacy policy fragment with
 * its agree button visible. Back removes the listener, sends an analytics event that depends on
 * the host, and pops the stack.
 */
package com.au.meldario.presentation.screen.smartlock.setting.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivityViewModel
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02TermsOfServiceBinding
import com.au.gartanix.ui.GHomeFragment

class SmartLock02TermsOfServiceFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02TermsOfServiceFragment"

        private const val AGREE_BUTTON_VISIBILITY = "agree_button_visibility"

        fun call(
            agreeButtonVisibility: Int = View.VISIBLE
        ): SmartLock02TermsOfServiceFragment = SmartLock02TermsOfServiceFragment().apply {
            arguments = Bundle().apply {
                putInt(AGREE_BUTTON_VISIBILITY, agreeButtonVisibility)
            }
        }
    }

    private val binding by viewBinding(FragmentSmartLock02TermsOfServiceBinding::bind)

    /**
     * Scoped to the activity, so fragments of the same activity see the agreement flag set here.
     * Being lazy, it is first created when the agree button is clicked.
     */
    private val viewModel: SmartLock02RegisterActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02RegisterActivityViewModel::class.java)
    }

    // Enables the agree button once the page has been scrolled to the bottom.
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Once enabled, the button stays enabled while the user scrolls; only a load error
        // disables it again.
        if (binding.agreeButton.isEnabled) return@OnScrollChangedListener
        // canScrollVertically(1) is false at the bottom of the content, which enables the button.
        binding.agreeButton.isEnabled = !binding.termsOfServiceWebView.canScrollVertically(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_menu_tos_title))
        // When hosted in SelectWidgetSmartLock02Activity, popping back from this screen is
        // disallowed.
        setNotAllowedPopback(activity is SelectWidgetSmartLock02Activity)
        return inflater.inflate(R.layout.fragment_smart_lock_02_terms_of_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.termsOfServiceWebView) {
            val url = getString(R.string.cdn_host) + "/devices/smart-lock-02/smartlock02-terms-of-service.html"
            loadUrl(url)

            viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true keeps the terms page loaded and hands every link target to
                    // executeBrowser.
                    executeBrowser(request!!.url)
                    return true
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    DebugLog.d(TAG, "onReceivedError")
                    super.onReceivedError(view, request, error)
                    // Only a main-document failure replaces the page; the button is disabled so
                    // terms that failed to load cannot be accepted.
                    if (request != null && request.isForMainFrame) {
                        binding.termsOfServiceWebView.loadUrl("file:///android_asset/network_error.html")
                        binding.agreeButton.isEnabled = false
                    }
                }
            }
        }

        arguments?.run {
            // A missing key reads as 0, which equals View.VISIBLE.
            val mode = getInt(AGREE_BUTTON_VISIBILITY)
            binding.header.visibility = mode
            binding.separator.visibility = mode
            binding.agreeButton.visibility = mode
        }

        binding.agreeButton.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.RegisterTermsOfService)

            // The flag goes to the shared view model, unlike the privacy policy screen, which
            // writes to contract preferences.
            viewModel.termsOfServiceIsAgree = true
            // The listener is removed before the transition because it reads this fragment's
            // binding.
            binding.termsOfServiceWebView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            // call() with no argument makes the privacy policy's agree controls visible, so both
            // agreements are collected in turn.
            transitionFragment(SmartLock02PrivacyPolicyFragment.call())
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    override fun back() {
        // The listener is detached before popping so it stops reading the binding once this
        // fragment is left.
        binding.termsOfServiceWebView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)

        // The registration flow logs its own back event; other hosts log the general one.
        if (activity is SmartLock02RegisterActivity) {
            sendFATrackingEvent(SmartLock02FAEvent.RegisterTermsOfServiceBack)
        } else {
            sendFATrackingEvent(SmartLock02FAEvent.TermsOfServiceBack)
        }

        popBack()
    }
}
