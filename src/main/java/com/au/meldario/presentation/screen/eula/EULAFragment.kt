package com.au.meldario.presentation.screen.eula

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.tmp.SignOutHelper
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAgreementsBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView

class EULAFragment : CommonFragment() {

    companion object {
        /**
         * Stores the document path in the arguments Bundle so onViewCreated can read it back, also
         * after the system recreates the fragment.
         */
        fun create(path: String) = EULAFragment().apply {
            arguments = Bundle().apply {
                putString(PATH, path)
            }
        }

        const val TAG = "EFT"

        /**
         * Bundle key for the document path, which is either a full URL or a file name relative to
         * the asset folder.
         */
        const val PATH = "PATH"
    }

    private val binding by viewBinding(FragmentAgreementsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_agreements, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing path leaves the WebView empty, but the buttons below are still set up.
        val path = requireArguments().getString(PATH)
        if (path != null) {
            if (path.startsWith("http://")
                || path.startsWith("https://")) {
                binding.agreements.run {
                    // Clearing the cache and using LOAD_NO_CACHE makes each visit fetch the
                    // current remote text rather than a stored copy.
                    clearCache(true)
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    webViewClient = object : WebViewClient() {
                        @TargetApi(Build.VERSION_CODES.N)
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // On API 24 and up, this overload handles link taps: loadUrl returns
                            // true after handing the link to a browser, so the WebView does not
                            // load it itself, and a null URL returns false.
                            super.shouldOverrideUrlLoading(view, request)
                            // For support to Android 7.
                            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                loadUrl(request?.url)
                            } else {
                                false
                            }
                        }

                        // For support to lower than Android 24.
                        @Suppress("DEPRECATION")
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            // Mirrors the overload above for older devices; each overload acts
                            // only on its own API range, so only one of the two opens a link on a
                            // given device.
                            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                loadUrl(Uri.parse(url))
                            } else {
                                false
                            }
                        }

                        @TargetApi(Build.VERSION_CODES.M)
                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)

                            // This overload acts only on API 23 and up, and the older overload
                            // below covers the rest.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Only errors of Web pages are handled.
                                if (request!!.isForMainFrame) {
                                    val agreements = binding.agreements
                                    val backBtn = binding.backBtn
                                    errorHandler(agreements, backBtn)
                                }
                            }
                        }

                        // For support to lower than Android 23.
                        @Suppress("DEPRECATION")
                        override fun onReceivedError(
                            view: WebView?,
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            // The deprecated callback runs only on devices below API 23, so the
                            // two error paths never both reach errorHandler.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                val agreements = binding.agreements
                                val backBtn = binding.backBtn
                                errorHandler(agreements, backBtn)
                            }
                        }

                        @TargetApi(Build.VERSION_CODES.M)
                        override fun onReceivedHttpError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            errorResponse: WebResourceResponse?
                        ) {
                            super.onReceivedHttpError(view, request, errorResponse)
                            // An HTTP error status such as 404 or 500 on the main document is
                            // treated like a network failure, and errors for embedded resources
                            // are ignored.
                            if (request!!.isForMainFrame) {
                                val agreements = binding.agreements
                                val backBtn = binding.backBtn
                                errorHandler(agreements, backBtn)
                            }
                        }
                    }
                    // The client is set before this load, so errors on the first page already
                    // reach the handlers above.
                    loadUrl(path)

                }
            } else {
                binding.agreements.loadUrl("file:///android_asset/${path}")
            }
        }

        // In AgreementsActivity the user must either accept or cancel, so back is hidden; in any
        // other host, cancel and next are hidden and only back remains.
        if (activity is AgreementsActivity) {
            binding.backBtn.visibility = View.GONE
        } else {
            binding.cancelBtn.visibility = View.GONE
            binding.nextBtn.visibility = View.GONE
        }

        // Cancel asks for sign-out confirmation through SignOutHelper. On success the logout event
        // is sent, and on error the error is passed to Apis.errorResult. Both paths then clear the
        // stored token for one product type, start the sign-in screen and finish this activity.
        RxView.clicks(binding.cancelBtn).subscribe {
            SignOutHelper.confirm()
                .subscribe({
                    HomeApp.instance.analyticsSender.sendLogoutEvent("利用規約")
                    // JCOM HOME なら トークンを消す
                    if (HomeApp.productType == ProductType.JCOM_HOME) {
                        Installation(HomeApp.instance.preferences()).token = null
                    }
                    val appContext: Context = requireActivity().applicationContext

                    startActivity(SignInActivity.call(appContext))
                    requireActivity().finish()
                }, {
                    Apis.errorResult("利用規約", it)
                    // JCOM HOME なら トークンを消す
                    if (HomeApp.productType == ProductType.JCOM_HOME) {
                        Installation(HomeApp.instance.preferences()).token = null
                    }
                    val appContext: Context = requireActivity().applicationContext
                    startActivity(SignInActivity.call(appContext))
                    requireActivity().finish()
                })
        }

        // Next sets the analytics user properties and passes the fixed value 3030000 to
        // storeServiceAgreementsVersion. It then opens the main screen and finishes this activity.
        RxView.clicks(binding.nextBtn).subscribe {
            analyticsUserSetting()
            Installation(HomeApp.instance.preferences()).storeServiceAgreementsVersion(3030000)
            PresentationCommonUtils.gotoMainActivity(requireActivity())
            requireActivity().finish()
        }

        RxView.clicks(binding.backBtn).subscribe {
            back()
        }
    }

    /**
     * Hosted in EULAActivity, the whole activity closes; otherwise, the parent fragment manager's
     * back stack is popped.
     */
    override fun back() {
        if (activity is EULAActivity) {
            requireActivity().finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun analyticsUserSetting() {
        val installation = Installation(HomeApp.instance.preferences())
        // A missing contractor id is sent as the string null and a missing partner code as -1, so
        // setUserProperty always receives non-null values.
        val contractorId = installation.contractorId ?: "null"
        val serviceId = HomeApp.instance.serviceProperties.serviceId
        val partnerCode = HomeApp.instance.serviceProperties.partnerCode ?: "-1"
        HomeApp.instance.analyticsSender.setUserProperty(contractorId, serviceId, partnerCode)
    }

    /**
     * Opens the link with executeBrowser and returns true so the WebView skips it; a null URL
     * opens nothing and returns false.
     */
    private fun loadUrl(url: Uri?): Boolean {
        url?.let {
            executeBrowser(it)
            return true
        }
        return false
    }

    /**
     * Hides the page and the back button, then shows a non-cancelable dialog whose only button
     * just dismisses it. In AgreementsActivity, cancel and next stay visible afterwards as the
     * ways out.
     */
    private fun errorHandler(agreements: WebView, backBtn: Button) {
        agreements.visibility = View.GONE
        backBtn.visibility = View.GONE
        AlertDialog
            .Builder(requireContext(), R.style.BlueButtonDialog)
            .setMessage(getString(R.string.privacyPolicy_network_error))
            .setPositiveButton(
                getString(R.string.privacyPolicy_network_error_close)
            ) { _, _ -> }
            .setCancelable(false)
            .show()
    }
}
