/*
 * Shows the installation guide web page in a WebView and bridges its next button back to native
 * code. The page's button runs the handler set on SmartLock02JSInterface. That handler records the
 * analytics event and then, on the main thread, moves on to
 * SmartLock02RegisterSelectDeviceFragment. Back presses are routed through back() while the screen
 * is resumed.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02WebviewBinding
import com.au.gartanix.ui.GHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * First screen of lock registration once the terms and permissions are settled: the installation
 * guide page, whose "next" button starts the lock search.
 */
class SmartLock02RegisterInstallationGuidanceFragment : GHomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_register_lock_register_toolbar_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
    }

    private val binding by viewBinding(FragmentSmartLock02WebviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            // The page address is the CDN host from resources followed by a fixed path.
            loadUrl(getString(R.string.cdn_host) + "/devices/smart-lock-02/lock-installation-guidance.html")
            settings.javaScriptEnabled = true
            // These two settings let the page use its own viewport width and start zoomed out to
            // fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true

            val jsInterface = SmartLock02JSInterface(requireContext(), this)
            // The page calls the bridge by this name.
            addJavascriptInterface(jsInterface, "AndroidJsInterface")
            jsInterface.clickNextButtonHandler = {
                sendFATrackingEvent(SmartLock02FAEvent.InstallationGuidance)
                // The page calls the handler off the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    transitionFragment(SmartLock02RegisterSelectDeviceFragment())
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
        sendFATrackingEvent(SmartLock02FAEvent.InstallationGuidanceBack)
        // The event is sent before the pop, while this screen is still current.
        popBack()
    }
}
