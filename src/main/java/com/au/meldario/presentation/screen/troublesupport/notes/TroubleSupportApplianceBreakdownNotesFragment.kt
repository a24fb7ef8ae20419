/*
 * Shows an agreement page in a WebView and moves to the repair-flow screen when the user taps the
 * agree button. The agreement HTML is fetched with OkHttp inside shouldInterceptRequest, so a
 * failed fetch shows a connection-error dialog that finishes the activity. Link taps go through
 * handlingUrl: the agreement page loads in place, PDF links open in a PDF viewer fragment, and any
 * other link opens in an external browser. The click subscription lives in a CompositeDisposable
 * that is cleared with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.troublesupport.notes

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.assurant.AssurantConfirmRepairFlowFragment
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.PdfViewerFragment
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportItems
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTroubleSupportApplianceBreakdownNotesBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/** 家電故障の保証について同意する画面 */
class TroubleSupportApplianceBreakdownNotesFragment : GHomeFragment() {

    /**
     * Both URLs are built once, when the companion is first used. They are compared by exact
     * string equality in handlingUrl and shouldInterceptRequest, so they must match the URL text
     * the WebView reports.
     */
    companion object {

        /** 契約事項のURL */
        private val ASSURANT_AGREEMENT_URL =
            HomeApp.getInstance().getString(R.string.cdn_host) +
                    "/kaden/assurant_agreement/index.html"

        /** 利用規約のURL */
        private val TERMS_OF_SERVICE_URL =
            "https://cdn.homeiot.example/faq/trouble-support/riyou_kiyaku_trouble-support.pdf"

        fun call(): TroubleSupportApplianceBreakdownNotesFragment =
            TroubleSupportApplianceBreakdownNotesFragment()
    }

    /**
     * The binding is only usable between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentTroubleSupportApplianceBreakdownNotesBinding::bind)

    /** Rx Disposable管理 */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_trouble_support_appliance_breakdown_notes,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_assurant_note_title))
        binding.webView.loadUrl(ASSURANT_AGREEMENT_URL)
        binding.webView.webViewClient = object : WebViewClient() {

            // This is the String overload used on older API levels. Both overloads delegate to
            // handlingUrl, so navigation behaves the same on every level.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean = handlingUrl(url)

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A missing request or URL returns true, which cancels that navigation.
                val url = request?.url?.toString() ?: return true
                return handlingUrl(url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures show the dialog. Failed images or other subresources
                // are ignored.
                if (request.isForMainFrame) {
                    showConnectionError()
                }
            }

            private fun showConnectionError() {
                // The WebView is hidden so its own error page does not show behind the dialog.
                binding.webView.visibility = View.INVISIBLE
                CommonBlueButtonDialog
                    .Builder()
                    .setPositiveButton("OK") {
                        // OK finishes the whole hosting activity, not just this fragment.
                        requireActivity().finish()
                    }
                    .setMessage(
                        "接続エラーが発生しました。\n" +
                            "しばらく時間をおいてから" +
                            "もう一度アクセスして頂くか、" +
                            "コールセンターにお問い合わせください。\n" +
                            "\n" +
                            "エラーコード：102"
                    )
                    .create()
                    .show(parentFragmentManager, null)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // A null request yields the string "null". That string never equals the agreement
                // URL, so such a request falls through to super.
                val url = request?.url.toString()
                // Only the exact agreement URL is fetched here. Stylesheets, images and other
                // pages load through the WebView as usual.
                return if (url == ASSURANT_AGREEMENT_URL) {
                    val assranAgreementHtmlContentsRequest =
                        Request.Builder()
                            .url(url)
                            .build()
                    // With retries off, a connection failure surfaces after a single attempt.
                    val okClient = OkHttpClient.Builder()
                        .retryOnConnectionFailure(false)
                        .build()
                    // runCatching turns a thrown network exception into null. A 404 response makes
                    // isSuccessful false, so both cases reach the else branch below.
                    val assranAgreementHtmlContentsResponse = runCatching {
                        okClient.newCall(assranAgreementHtmlContentsRequest)
                            .execute()
                    }.getOrNull()
                    if (assranAgreementHtmlContentsResponse?.isSuccessful == true) {
                        // The WebView reads the body stream directly. The charset is fixed to
                        // UTF-8 whatever the server sends.
                        WebResourceResponse(
                            "text/html",
                            "UTF-8",
                            assranAgreementHtmlContentsResponse.body()?.byteStream()
                        )
                    } else {
                        // On failure the page gets a response with no data instead of a second
                        // load by the WebView, and the connection error dialog is shown.
                        assranAgreementHtmlContentsResponse?.close()
                        // shouldInterceptRequest is called off the main thread, so the dialog and
                        // the visibility change are posted to the view's thread.
                        view.post { showConnectionError() }
                        WebResourceResponse(null, null, null)
                    }
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.agreeButton.isEnabled = true
            }
        }

        disposable.add(binding.run {
            RxView.clicks(agreeButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        TroubleSupportItems.APPLIANCE_BREAKDOWN.getGaEventTitleAgree(),
                        "タップ",
                        "同意"
                    )
                    // The transaction is added to the back stack, so Back returns to this
                    // agreement screen.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            AssurantConfirmRepairFlowFragment()
                        )
                        .addToBackStack(null)
                        .commit()
                }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops the subscription tied to the destroyed button but keeps the
        // CompositeDisposable usable for the next onViewCreated. dispose in onDestroy ends it for
        // good.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Returns false to let the WebView load the URL itself, and true when the URL is handled here
     * by opening a fragment or a browser.
     */
    private fun handlingUrl(urlStr: String): Boolean {
        return if (urlStr == ASSURANT_AGREEMENT_URL) {
            false // ロードさせるためfalseを返す
        } else if (urlStr.contains(".pdf")) {
            // Only the exact terms-of-service URL gets the "利用規約" title. Every other PDF link is
            // titled "家電保証保険約款".
            val title: String = if (urlStr == TERMS_OF_SERVICE_URL) {
                "利用規約"
            } else {
                "家電保証保険約款"
            }
            Transits.slide(parentFragmentManager)
                .addToBackStack(null)
                .replace(
                    R.id.container,
                    PdfViewerFragment.call(
                        -99999L,
                        urlStr,
                        title
                    )
                )
                .commit()
            true
        } else {
            executeBrowser(Uri.parse(urlStr))
            true
        }
    }
}
