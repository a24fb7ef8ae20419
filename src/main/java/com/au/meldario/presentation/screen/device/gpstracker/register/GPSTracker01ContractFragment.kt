/*
 * Shows the SIM contract in a WebView and lets the user confirm it. The contract URL comes from
 * the shared view model's `getContractUrl()` and is held back until the fragment is resumed. A
 * `BehaviorSubject` gate, toggled in `onResume` and `onPause`, does the holding. The inner WebView
 * client fetches that one URL itself with OkHttp and hands the body to the WebView. On any fetch,
 * HTTP or main-frame error, it hides the contract layout, keeps the complete button hidden and
 * offers a dialog that returns to `MainActivity`. Links under the my-au address open in an
 * external browser, and tapping complete logs an agreement event before returning to
 * `MainActivity`.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01ContractBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.fragment.app.Fragment

class GPSTracker01ContractFragment : Fragment() {

    /**
     * Assigned just before `loadUrl`, so that `shouldInterceptRequest` can match the request
     * against it.
     */
    private lateinit var contractUrl: String

    private val binding by viewBinding(FragmentGpsTracker01ContractBinding::bind)

    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01RegisterViewModel::class.java]
    }

    private val disposable = CompositeDisposable()

    // 画面表示中のみURLの読み込みを許可する
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gps_tracker01_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Backキーを無効化
            setDisableBackKeyButton(binding.root)
        }
        (requireActivity() as GPSTracker01RegisterActivity).supportActionBar?.hide()

        binding.webView.webViewClient = ContractWebViewClient()

        // `delay` with a selector holds each URL until the gate emits `true`. Because a
        // `BehaviorSubject` replays its latest value, a URL that arrives while resumed passes at
        // once. One that arrives while paused waits for the next `onResume`.
        disposable.add(viewModel.getContractUrl()
            .delay { canCommitFragmentTransaction.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contractUrl ->
                    this@GPSTracker01ContractFragment.contractUrl = contractUrl
                    binding.webView.loadUrl(contractUrl)
                },
                {
                    // エラー時はダイアログ表示
                    CommonBlueButtonDialog.Builder()
                        .setMessage("ご契約内容は設定画面からご確認ください。")
                        .setPositiveButton("OK") {
                            startActivity(MainActivity.callSingleTop(requireContext()))
                        }
                        .create()
                        .show(parentFragmentManager, null)
                }
            ))

        disposable.add(RxView.clicks(binding.completeButton).subscribe {
            // Leaving without checking the load state is safe for the user only because the button
            // becomes visible solely after a successful page finish.
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterSimContractAgreement)
            startActivity(MainActivity.callSingleTop(requireContext()))
        })
    }

    override fun onResume() {
        super.onResume()
        // URLの読み込みを許可
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        // URLの読み込みを保留
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private inner class ContractWebViewClient : WebViewClient() {

        // Set when the contract page could not be fetched, so the complete button stays hidden.
        @Volatile
        private var contractLoadFailed = false

        /**
         * The flag is set before posting, so a later `onPageFinished` sees it. UI work is posted
         * to the view because callers may be off the main thread. If `view` is null, only the flag
         * is set and no dialog appears.
         */
        private fun showContractLoadError(view: WebView?) {
            contractLoadFailed = true
            view?.post {
                binding.contractLayout.visibility = View.INVISIBLE
                CommonBlueButtonDialog.Builder()
                    .setPositiveButton("OK") {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    .setMessage("ご契約内容は設定画面からご確認ください。")
                    .create()
                    .show(parentFragmentManager, null)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url.toString().contains(MY_AU_URL)) {
                executeBrowser(request?.url!!)
                return true
            }
            return false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only failures of the page itself count; failed images or scripts inside it are
            // ignored.
            if (request!!.isForMainFrame) {
                showContractLoadError(view)
            }
        }

        // 契約URLはOkHttpで取得した内容を返す
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val url = request?.url.toString()
            // Only an exact match with the contract URL is fetched manually; every other request
            // gets default WebView handling.
            return if (url != contractUrl) {
                super.shouldInterceptRequest(view, request)
            } else {
                val urlRequest = Request.Builder().url(url).build()
                // A new client is built for each contract fetch, with connection-failure retries
                // turned off so one failed attempt reports an error.
                val urlRequestClient = OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .build()
                runCatching { urlRequestClient.newCall(urlRequest).execute() }
                    .map { response ->
                        if (response.isSuccessful) {
                            // The WebView reads the body stream; the type is fixed to HTML in
                            // UTF-8 whatever the server sends.
                            WebResourceResponse("text/html", "UTF-8", response.body()?.byteStream())
                        } else {
                            response.close()
                            showContractLoadError(view)
                            // An empty response with null fields is what the WebView receives
                            // after an error status such as 404.
                            WebResourceResponse(null, null, null)
                        }
                    }
                    .getOrElse {
                        // Reached when `execute()` throws, for example on a network `IOException`.
                        showContractLoadError(view)
                        WebResourceResponse(null, null, null)
                    }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs on success and failure alike, so the progress indicator never stays on.
            viewModel.setProgressVisible(false)
            if (!contractLoadFailed) {
                binding.completeButton.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Prefix checked with `contains` in `shouldOverrideUrlLoading`.
         */
        private const val MY_AU_URL = "https://www.au.com/my-au/"

        fun create() = GPSTracker01ContractFragment()
    }
}
