/*
 * Shows the monitoring sensor service terms in a WebView and, on confirm, moves to the
 * motion-detect initial settings screen. The terms URL comes from the activity-scoped
 * MonitoringSensorRegisterViewModel, and its result or error is held back until
 * canCommitFragmentTransaction reports that the fragment is resumed. ContractWebViewClient
 * downloads the terms page itself with OkHttp and sends links to the account site to an external
 * browser. On a main-frame or download failure it hides the content and shows a dialog that
 * returns to MainActivity. The confirm button appears in onPageFinished only if no failure was
 * flagged.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorContractBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request

//見守りセンサー登録画面用Fragment
class MonitoringSensorContractFragment : Fragment() {

    companion object {
        fun create() = MonitoringSensorContractFragment()

        /**
         * Tag passed to DebugLog for every log line in this fragment.
         */
        private const val TAG = "MonitoringSensorContractFragment"
        /**
         * Matched with contains in shouldOverrideUrlLoading, so any link whose text includes it
         * opens outside the WebView.
         */
        private const val MY_AU_URL = "https://www.au.com/my-au/"
    }

    // 画面部品定義
    private val binding by viewBinding(FragmentMonitoringSensorContractBinding::bind)

    //非同期処理用
    private val disposable = CompositeDisposable()

    //見守りセンサーサービス利用規約のURL用
    private lateinit var contractUrl: String

    // fragmentTransaction可否制御用
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    //見守りセンサー登録画面ViewModel
    private val viewModel: MonitoringSensorRegisterViewModel by lazy {
        // Scoped to the activity, so every fragment that asks with requireActivity() gets the same
        // instance. NewInstanceFactory needs a no-argument constructor.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            MonitoringSensorRegisterViewModel::class.java
        )
    }

    //*****************************************************************
    // Fragment Lifecycle Methods
    //*****************************************************************
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_monitoring_sensor_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //タイトルバー表示設定
        setActionBarTitle(this, getString(R.string.monitoring_sensor_register_title))
        //端末の戻るボタンの非表示処理
        viewModel.setDisableBackKeyButton(binding.root)

        val webView = binding.webView
        // Set before any loadUrl call, so the first request for the terms page already goes
        // through the custom client.
        webView.webViewClient = ContractWebViewClient()
        //見守りセンサーサービス利用規約のURLを取得し表示する
        disposable.add(
            viewModel.getContractUrl()
                .materialize()
                .delay {
                    // materialize turns both the URL and an error into plain items, so each waits
                    // here until the subject holds true. Because the subject replays its latest
                    // value, a URL arriving while resumed passes at once. One arriving while
                    // paused waits for the true pushed by onResume. dematerialize then restores
                    // the value or error.
                    canCommitFragmentTransaction
                        .filter {
                            // Only true passes, so the first true ends the delay for that item.
                            it
                        }
                }
                .dematerialize<String>()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    DebugLog.d(TAG, "getContractUrl success url=$url")
                    // Stored before loadUrl because shouldInterceptRequest compares each request
                    // against it to decide which one to fetch itself.
                    contractUrl = url
                    webView.loadUrl(url)
                }, {
                    // Runs on the main thread and only while resumed, so the dialog and the later
                    // replace transaction are not committed while the fragment is paused.
                    DebugLog.d(TAG, "getContractUrl failed ${it.message}")
                    //進行中動画を消す
                    viewModel.setProgressVisible(false)
                    //コンテンツを一旦隠す
                    binding.contractLayout.visibility = View.INVISIBLE
                    //ダイアログ表示処理
                    CommonBlueButtonDialog.Builder()
                        .setMessage("ご契約内容は設定画面からご確認ください。")
                        .setPositiveButton("OK") {
                            //見守りセンサー登録モード画面へ自動遷移
                            Transits.slide(parentFragmentManager)
                                .replace(
                                    R.id.monitoring_sensor_register_container,
                                    MonitoringSensorInitialSettingsForMotionDetectFragment.create()
                                )
                                .commit()
                        }
                        .create()
                        .show(parentFragmentManager, null)
                })
        )

        //確認ボタンの処理を定義
        disposable.add(
            RxView.clicks(binding.completeButton)
                .subscribe {
                    //見守りセンサー登録を開始する
                    //見守りセンサー登録モード画面に遷移
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.monitoring_sensor_register_container,
                            MonitoringSensorInitialSettingsForMotionDetectFragment.create()
                        )
                        .commit()
                }
        )
    }

    /**
     * Opens the gate used by the URL subscription.
     */
    override fun onResume() {
        super.onResume()
        //FragmentTransaction可能通知
        canCommitFragmentTransaction.onNext(true)
    }

    /**
     * Closes the gate, so results arriving from now until the next resume are held.
     */
    override fun onPause() {
        super.onPause()
        //FragmentTransaction不可能通知
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //非同期処理のクリア
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        //非同期処理の破棄
        disposable.dispose()
    }

    /**
     * Inner so it can reach binding, viewModel, contractUrl and the fragment manager.
     */
    private inner class ContractWebViewClient : WebViewClient() {
        // Set when the contract page could not be fetched, so the confirm button stays hidden.
        @Volatile
        private var contractLoadFailed = false

        /**
         * Sets the flag before posting, so onPageFinished skips the button even if it runs before
         * the posted block. The UI work is posted to the view because this can be called from
         * shouldInterceptRequest, which WebView calls off the main thread. commitAllowingStateLoss
         * lets the dialog be added even after state is saved. With a null view only the flag is
         * set.
         */
        private fun showContractLoadError(view: WebView?) {
            contractLoadFailed = true
            view?.post {
                //コンテンツを一旦隠す
                binding.contractLayout.visibility = View.INVISIBLE
                //ダイアログ表示処理
                CommonBlueButtonDialog.Builder()
                    .setPositiveButton("OK") {
                        //ホーム画面に自動遷移
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    .setMessage("ご契約内容は設定画面からご確認ください。")
                    .create()
                    .let { parentFragmentManager.beginTransaction().add(it, null).commitAllowingStateLoss() }
            }
        }

        //WebView内のリンクが遷移した際のハンドリング
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            DebugLog.d(TAG, "shouldOverrideUrlLoading $request")
            // A null request makes the string "null", which fails the check and returns false.
            // Returning true stops the WebView from loading the link itself.
            return if (request?.url.toString().contains(MY_AU_URL)) {
                //ブラウザを表示させる
                executeBrowser(this@MonitoringSensorContractFragment, request?.url!!)
                true
            } else {
                //何もしない
                false
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            DebugLog.d(TAG, "onReceivedError $error")
            //メインFrameでの読み込み失敗だった場合
            if (request!!.isForMainFrame) {
                showContractLoadError(view)
            }
        }

        /**
         * 通信が発生する度に呼び出される。
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            DebugLog.d(TAG, "shouldInterceptRequest $request")

            // The return inside also leaves the whole method, so any URL not exactly equal to
            // contractUrl, for example a stylesheet on the terms page, goes to default loading.
            // Only the terms page reaches the OkHttp code below.
            return request?.url.toString().also { url ->
                //取得されるページは見守りセンサーサービス利用規約以外？
                if (url != contractUrl) {
                    //デフォルトの通信に任せる
                    return super.shouldInterceptRequest(view, request)
                }
            }.let { url ->
                //明示的にリクエストを組み立てる
                val request = Request.Builder().url(url).build()
                //リトライさせない
                val client = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
                //通信を実行する
                val response = runCatching { client.newCall(request).execute() }.getOrNull()
                // A non-2xx reply, or an exception from execute, gives an empty page and the error
                // dialog. A success is always served as UTF-8 HTML, whatever the server's own
                // headers say.
                if (response?.isSuccessful == true) {
                    //こちらで通信が完了した
                    WebResourceResponse("text/html", "UTF-8", response.body()?.byteStream())
                } else {
                    // 通信失敗または正しい応答が無かった場合は空のコンテンツで賄う
                    response?.close()
                    // Shown together with an empty response, so the WebView renders nothing behind
                    // the hidden layout.
                    showContractLoadError(view)
                    WebResourceResponse(null, null, null)
                }
            }
        }

        /**
         * The confirm button appears only once a page has finished loading, and never after the
         * contract page could not be fetched.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // Also called after an empty or failed load, so the progress indicator is hidden in
            // every case.
            super.onPageFinished(view, url)
            DebugLog.d(TAG, "onPageFinished $url")
            //進行中動画を消す
            viewModel.setProgressVisible(false)
            //確認ボタンを出す
            if (!contractLoadFailed) {
                binding.completeButton.visibility = View.VISIBLE
            }
        }
    }
}
