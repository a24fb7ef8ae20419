/*
 * Shows an insurance landing page in a WebView and lets the page ask for a second URL, which is
 * then opened in an external browser. Emissions from the JS interface's applySubject each start a
 * MonitoringSensorApi request whose success or failure is held back until the activity is resumed,
 * using the canCommitFragmentTransaction subject. The landing page itself is fetched through
 * OkHttp inside shouldInterceptRequest, so a failed load shows an error dialog that closes the
 * activity. onResume and onPause toggle the gate, and onDestroy disposes the pending API requests.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAddSceneWizardBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import okhttp3.OkHttpClient
import okhttp3.Request

class MonitoringSensorInsuranceWebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddSceneWizardBinding
    /**
     * Starts false and replays its latest value, so a result produced before the first onResume,
     * or after onPause, waits until the next onResume pushes true.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    /**
     * Holds only the API request subscriptions, so they can be cancelled together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Builds an explicit intent with no extras; the caller starts it.
        fun callOn(context: Context): Intent = Intent(context.applicationContext, MonitoringSensorInsuranceWebViewActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityAddSceneWizardBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            binding = it
        }

        binding.run {
            webView.run {
                // The same string resource is compared in shouldInterceptRequest, so only this
                // exact URL gets the custom fetch and error handling.
                loadUrl(getString(R.string.ms_au_sonpo_accident_insurance_lp_url))
                with(settings) {
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                MonitoringSensorInsuranceJSInterface(context, this)
                    .run {
                        addJavascriptInterface(this, "AndroidJsInterface")
                        // Each emission starts a new request. materialize turns an error into an
                        // ordinary item, so delay holds errors as well as successes. filter { it }
                        // on the BehaviorSubject passes at once if the activity is already
                        // resumed.
                        this.applySubject
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Open the URL, or show its error, only while fragment transactions can be
                                // committed (resumed)
                                disposables.add(MonitoringSensorApi.create().getSonpoUrl()
                                    .materialize()
                                    .delay { canCommitFragmentTransaction.filter { it } }
                                    .dematerialize<com.au.meldario.data.api.monitoringsensor.MonitoringSensorData.SonpoUrl>()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ url ->
                                        executeBrowser(this@MonitoringSensorInsuranceWebViewActivity, Uri.parse(url.url))
                                    }, { throwable ->
                                        MonitoringSensorErrorHandler.handleError(throwable, this@MonitoringSensorInsuranceWebViewActivity)
                                    }))
                            }
                    }
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        // Only a failed main-frame load shows the dialog; failed images or scripts
                        // leave the page as it is.
                        if (request!!.isForMainFrame) {
                            showConnectionError(view)
                        }
                    }

                    override fun shouldInterceptRequest(view: WebView?, request: android.webkit.WebResourceRequest?): android.webkit.WebResourceResponse? {
                        val url = request?.url.toString()
                        // Any other URL, including the landing URL with an extra query or after a
                        // redirect, gets the default WebView handling.
                        return if (url != getString(R.string.ms_au_sonpo_accident_insurance_lp_url)) {
                            super.shouldInterceptRequest(view, request)
                        } else {
                            // WebView calls this method off the main thread, so the blocking
                            // execute() is allowed here, and dialog work is posted with
                            // runOnUiThread.
                            val httpRequest = Request.Builder().url(url).build()
                            val client = OkHttpClient.Builder()
                                .retryOnConnectionFailure(false)
                                .build()
                            val result = runCatching {
                                client
                                    .newCall(httpRequest)
                                    .execute()
                            }
                            if (result.isSuccess) {
                                result.getOrThrow().let {
                                    if (it.isSuccessful) {
                                        // The body stream goes straight to WebView, labelled
                                        // text/html in UTF-8 whatever Content-Type the server
                                        // sent.
                                        android.webkit.WebResourceResponse("text/html", "UTF-8", it.body()?.byteStream())
                                    } else {
                                        // A non-2xx status yields a response with no MIME type and
                                        // no data, and shows the connection error dialog.
                                        it.close()
                                        runOnUiThread { showConnectionError(view) }
                                        android.webkit.WebResourceResponse(null, null, null)
                                    }
                                }
                            } else {
                                // A thrown network failure gets the same data-less response and
                                // dialog as a non-2xx status.
                                runOnUiThread { showConnectionError(view) }
                                android.webkit.WebResourceResponse(null, null, null)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate so a pending browser launch or error dialog waits for the user to
        // return.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroy() {
        // Cancels pending API calls so they can no longer reach the destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showConnectionError(view: WebView?) {
        // Hides the WebView so the failed page does not show behind the dialog.
        view?.visibility = View.INVISIBLE
        // commitAllowingStateLoss lets the dialog be added even after state has been saved.
        // Pressing OK finishes the activity.
        run {
            CommonBlueButtonDialog.Builder()
                .setPositiveButton("OK") { finish() }
                .setMessage(
                    "接続エラーが発生しました。\n" +
                    "しばらく時間をおいてからもう一度アクセスして頂くか、コールセンターにお問い合わせください。\n\n" +
                    "エラーコード：102"
                )
                .create()
        }.let { supportFragmentManager.beginTransaction().add(it, null).commitAllowingStateLoss() }
    }
}
