/*
 * Shows a landing page in a WebView with JavaScript and a script bridge enabled. When the page
 * calls the bridge, it fetches a URL from GPSTracker01Api and opens it through executeBrowser, but
 * only while the activity is resumed. The landing page request itself is intercepted and fetched
 * with OkHttp. A failed fetch, a non-2xx status or a failed main-frame load hides the page and
 * shows an error dialog whose OK button finishes the activity.
 */
package com.au.meldario.presentation.screen.device.gpstracker.ausonpo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAddSceneWizardBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import okhttp3.OkHttpClient
import okhttp3.Request

class AuSonpoWebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddSceneWizardBinding

    /**
     * This is true only between onResume and onPause. The API result item is held until it is
     * true, so the browser is not launched from a paused screen.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    /**
     * Holds each API call started by a tap, so onDestroy can cancel any still pending.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Only builds the intent; the caller starts it.
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, AuSonpoWebViewActivity::class.java)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddSceneWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.webView
        webView.loadUrl(getString(R.string.gps_au_sonpo_lp_url))
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        val jsInterface = AuSonpoJSInterface(webView.context, webView)
        // Page scripts reach jsInterface as the global AndroidJsInterface, for example
        // AndroidJsInterface.clickApplySonpoButton().
        webView.addJavascriptInterface(jsInterface, "AndroidJsInterface")
        // Bridge methods are called on a WebView background thread, so taps are moved to the main
        // thread first. Every tap starts a separate API call.
        jsInterface.applySonpoSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // BehaviorSubject replays its current value, so if the activity is already resumed
                // the replayed true releases the item at once. Otherwise the item waits for the
                // next onResume.
                disposables.add(GPSTracker01Api.create().getSonpoUrl()
                    .delay { canCommitFragmentTransaction.filter { it } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this@AuSonpoWebViewActivity.executeBrowser(Uri.parse(it.url))
                    }, {
                        GPSTrackerErrorHandler.handleError(it, this)
                    }))
            }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // Only failures of the top-level page show the dialog. Failed images, scripts and
                // other subresources are ignored.
                if (request!!.isForMainFrame) {
                    showConnectionError(view)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // リプレースしたいURLと一致しない場合は何もせずに元の処理に戻す
                val url = request?.url.toString()
                // Only an exact string match of the landing page URL is intercepted. The same URL
                // with an added query string is left to WebView's own loading.
                if (url != getString(R.string.gps_au_sonpo_lp_url)) return super.shouldInterceptRequest(
                    view,
                    request
                )
                // This callback runs on a WebView background thread, which is why the blocking
                // execute() is allowed here and UI work goes through runOnUiThread. With retries
                // off, a connection failure surfaces at once.
                val client = OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .build()
                val newRequest = Request.Builder()
                    .url(url)
                    .build()
                return runCatching {
                    client.newCall(newRequest).execute()
                }.map {
                    // The body stream is handed to WebView as UTF-8 HTML whatever Content-Type the
                    // server sent. It is not closed here because WebView reads it.
                    if (it.isSuccessful) {
                        WebResourceResponse(
                            "text/html",
                            "UTF-8",
                            it.body()?.byteStream()
                        )
                    } else {
                        // A thrown failure or a non-2xx status both give a response with no data
                        // instead of WebView's own fetch, and show the connection error dialog.
                        it.close()
                        runOnUiThread { showConnectionError(view) }
                        WebResourceResponse(null, null, null)
                    }
                }.getOrElse {
                    // Any exception from execute, such as no network, ends here.
                    runOnUiThread { showConnectionError(view) }
                    WebResourceResponse(null, null, null)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroy() {
        // Disposing stops a late API result from launching the browser after the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showConnectionError(view: WebView?) {
        // The WebView is hidden so a partial or blank page is not left behind the dialog.
        view?.visibility = View.INVISIBLE
        CommonBlueButtonDialog.Builder()
            .setPositiveButton("OK") {
                this@AuSonpoWebViewActivity.finish()
            }
            .setMessage("接続エラーが発生しました。\nしばらく時間をおいてからもう一度アクセスして頂くか、コールセンターにお問い合わせください。\n\nエラーコード：102")
            .create()
            .show(supportFragmentManager, null)
    }
}
