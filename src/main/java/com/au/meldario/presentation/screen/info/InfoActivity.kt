/*
 * Shows the notice page in the WebView from WebViewActivity, supplying its title and URL as
 * single-value Observables. The URL comes from a string resource and gets the last four characters
 * of the service id added when one is set. onCreate clears the WebView cache and turns caching off
 * so each visit fetches the page again. onResume marks notices as read by copying the stored
 * update date into the read date. setWebView installs a client that fades the progress view on
 * each page start, hands link taps to the external browser, sends main-frame load errors to the
 * no-network screen and tints the background after load.
 */
package com.au.meldario.presentation.screen.info

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.view.WebViewActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R

import io.reactivex.Observable

class InfoActivity : WebViewActivity() {

    companion object {
        /**
         * Builds a plain explicit Intent; the caller decides how to start it.
         */
        fun call(context: Context): Intent {
            return Intent(context, InfoActivity::class.java)
        }
    }

    override val toolbarTitle: Observable<String>
        get() = Observable.just("お知らせ")
    override val url: Observable<String>
        get() = Observable.create {
            var url = getString(R.string.info_url)
            DebugLog.d("InfoActivity", "url:$url")
            var queryString = ""
            HomeApp.instance.serviceProperties.serviceId?.let {
                if (!it.isEmpty()) {
                    queryString = "?serviceId=${it.substring(it.length - 4)}"
                    url += queryString
                }
            }
            it.onNext(url)
            it.onComplete()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // キャッシュを無効化する
        binding.webView.apply {
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * Runs on every return to this screen, so the read date catches up with the latest notice
     * update date each time the page is shown.
     */
    override fun onResume() {
        super.onResume()

        // お知らせの未読状態をリセットする
        Installation(HomeApp.instance.preferences()).readedNoticeUpdateDate = Installation(HomeApp.instance.preferences()).noticeUpdateDate
    }


    override fun setWebView() {
        // The same object is both the WebView client and the listener for the fade animation
        // started in onPageStarted.
        binding.webView.webViewClient = object : WebViewClient(), Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Fires after the one-second fade. Because fillAfter is false, the view's opacity is
            // restored before toggleProgress(false) runs.
            override fun onAnimationEnd(animation: Animation?) {
                toggleProgress(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Every link navigation reported through this String overload goes to executeBrowser.
            // Returning true stops the WebView from loading the URL itself, so it stays on the
            // notice page.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                executeBrowser(this@InfoActivity, Uri.parse(url))
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Inside apply, this would refer to the AlphaAnimation, so the client is captured
                // first.
                val listener: Animation.AnimationListener = this
                AlphaAnimation(1f, 0f).apply {
                    duration = 1 * 1000L
                    fillAfter = false
                    setAnimationListener(listener)
                }.let {
                    binding.progress.startAnimation(it)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A load error of the page itself stops the page and opens the no-network screen.
                if (request?.isForMainFrame != true) return
                binding.webView.stopLoading()

                // The no-network screen is started on top and this activity is not finished, so it
                // stays beneath it.
                startActivity(NoNetworkActivity.callOn(applicationContext))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // JCOMホーム以外は背景を灰色(#fbfbfb)にする
                if (HomeApp.getProductType() != ProductType.JCOM_HOME) {
                    // Runs after every finished load, including reloads, so the background is
                    // applied again each time; the null callback ignores the script's result.
                    binding.webView.evaluateJavascript("javascript:document.body.style.backgroundColor = '#fbfbfb';", null)
                }
            }
        }
    }
}
