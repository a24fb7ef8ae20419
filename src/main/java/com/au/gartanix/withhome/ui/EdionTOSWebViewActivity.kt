package com.au.gartanix.withhome.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.eula.EULAActivity
import com.au.meldario.presentation.view.WebViewActivity
import com.au.meldario.util.executeBrowser

import io.reactivex.Observable

open class EdionTOSWebViewActivity : WebViewActivity() {
    /**
     * Each read builds a new single-item Observable, so the base activity always gets the same
     * asset URL.
     */
    override val url: Observable<String> get() = Observable.just(URL)
    override val toolbarTitle: Observable<String> get() = Observable.just("規約")
    override fun setWebView() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The !! makes a null URL throw here instead of reaching either branch.
                if (url!! == "withhome://with-TOS") {
                    startActivity(EULAActivity.callOn(applicationContext, HomeApp.instance.serviceProperties.eulaPath))
                } else {
                    executeBrowser(this@EdionTOSWebViewActivity, Uri.parse(url))
                }
                // Returning true stops the WebView from loading the tapped link itself, so the
                // terms page stays on screen after the other screen or browser opens.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@EdionTOSWebViewActivity.toggleProgress(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@EdionTOSWebViewActivity.toggleProgress(false)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failed sub-resources such as images or scripts are ignored. A null request also
                // returns here, because the comparison is against true.
                if (request?.isForMainFrame != true) return
                binding.webView.stopLoading()
                // After a load error of the page itself, the bundled network_error page is shown
                // instead of the failed content.
                view?.loadUrl("file:///android_asset/network_error.html")
            }
        }
    }

    companion object {
        private const val URL = "file:///android_asset/edion-TermsOfPurchaseHistory.html"

        /**
         * The Intent only names this activity and adds no extras.
         */
        fun call(context: Context): Intent {
            return Intent(context, EdionTOSWebViewActivity::class.java)
        }
    }
}
