/*
 * Shows a hub-registration guidance page in a WebView while scanning over Bluetooth Low Energy for
 * smart lock hubs in the background. The first hub found, or none, is stored in a view model
 * scoped to the activity, and the app then moves to the scan result screen. Each resume starts a
 * scan unless one is already running. The isProcessing flag and scanDisposable tie that scan to
 * the view's lifetime. A failed scan shows a dialog: retry runs the same scan again, and cancel
 * disconnects locks and pops back.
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
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02WebviewBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02HubScanGuidanceFragment : GHomeFragment() {
    companion object {
        fun call(): SmartLock02HubScanGuidanceFragment {
            return SmartLock02HubScanGuidanceFragment()
        }

        /**
         * Scan length passed to getDevices for the hub search.
         */
        private const val HUB_SCAN_SEC = 60
        private const val TAG = "SmartLock02HubScanGuidanceFragment"
    }

    private val binding by viewBinding(FragmentSmartLock02WebviewBinding::bind)
    /**
     * Scoped to the hosting activity, so hubDevice written here outlives this fragment and is
     * shared with any fragment that uses the same activity-scoped model.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[RegisterSmartLock02HubActivityViewModel::class.java]
    }

    /**
     * Guards against overlapping scans. It is set when a scan starts and cleared when the chain
     * terminates or the view is destroyed.
     */
    private var isProcessing = false

    private var scanDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(getString(R.string.smart_lock_02_hub_register_title))
        setFinishActivity(false)
        setNotAllowedPopback(false)

        return inflater.inflate(R.layout.fragment_smart_lock_02_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.apply {
            loadUrl(getString(R.string.cdn_host) + "/devices/smart-lock-02/hub-scan-guidance.html")

            settings.run {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                // Refuses to load insecure subresources into a secure page.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    DebugLog.d(TAG, "onReceivedError")
                    super.onReceivedError(view, request, error)
                    // Only a main-frame failure swaps in the bundled error page; a failed image or
                    // script leaves the guidance page as it is.
                    if (request?.isForMainFrame == true) {
                        binding.webView.loadUrl("file:///android_asset/network_error.html")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume")

        (activity as? GHomeActivity)?.setBackFunction { back() }

        // Runs on every return to the foreground, such as coming back from the result screen.
        // isProcessing stops a second chain from starting while one is active.
        scanHubs()
    }

    private fun scanHubs() {
        DebugLog.d(TAG, "scanHubs: isProcessing=$isProcessing")

        if (isProcessing) {
            return
        }
        isProcessing = true

        viewModel.mSmartLockManager.disconnectLocks()

        // The hub search starts only after isScanAvailable succeeds; an error from that check goes
        // straight to the error handler below.
        scanDisposable = BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap {
                viewModel.mSmartLockManager.getDevices(
                    SmartLock02Data.DeviceType.HUB,
                    null,
                    HUB_SCAN_SEC
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // Runs before both success and error reach the subscriber, so the flag is already
                // false when the retry button calls scanHubs again. It does not run on dispose,
                // which is why onDestroyView resets the flag itself.
                isProcessing = false
            }.subscribe({ hubs ->
                DebugLog.d(TAG, "scanHubs: success $hubs")
                // Both branches go to the same result screen; an empty list only leaves hubDevice
                // null.
                if (hubs.isEmpty()) {
                    viewModel.hubDevice = null
                    transitionFragment(SmartLock02HubScanResultFragment())
                } else {
                    // Only the first hub is kept; the remaining LockSelectionModel arguments are
                    // filled with an empty string and 0.
                    viewModel.hubDevice =
                        LockSelectionModel(
                            hubs[0].serialNumber,
                            hubs[0].lockName,
                            hubs[0].lockAddress,
                            "",
                            0
                        )
                    transitionFragment(SmartLock02HubScanResultFragment())
                }

            }, { throwable ->
                DebugLog.d(TAG, "scanHubs: failed $throwable")
                // do error as unknown
                showErrorMessage(
                    SmartLockManager.Companion.getErrorContent(
                        throwable,
                        SmartLockManager.SmartLock02Error.HUB_SCAN_UNEXPECTED_ERROR
                    )
                )
            })
    }

    override fun onDestroyView() {
        // Disposing keeps a late scan result from transitioning or showing a dialog after the view
        // is gone.
        scanDisposable?.dispose()
        scanDisposable = null
        isProcessing = false
        super.onDestroyView()
    }

    override fun back() {
        // Logs the back action to analytics and drops lock connections before leaving.
        sendFATrackingEvent(SmartLock02FAEvent.HubRegisterGuidance)
        viewModel.mSmartLockManager.disconnectLocks()
        popBack()
    }

    /**
     * Reports the error's message and code to analytics, then shows the message with the code in
     * parentheses on a new line.
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                actionType = FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HubRegister.category),
                label = error.message,
                dimension = listOf(FirebaseCustomDimension(error.code))
            )
        )

        CommonBlueButtonDialog.Builder()
            .setMessage(error.message + "\n(${error.code})")
            .setPositiveButton(getString(R.string.smart_lock_02_hub_scan_retry)) {
                scanHubs()
            }
            .setNegativeButton(getString(R.string.smart_lock_02_hub_scan_cancel)) {
                viewModel.mSmartLockManager.disconnectLocks()
                popBack()
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

}
