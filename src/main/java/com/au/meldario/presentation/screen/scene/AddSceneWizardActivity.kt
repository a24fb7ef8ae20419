/*
 * Runs a web-based scene creation wizard in a WebView, loading the URL carried by the launching
 * intent. callOn builds that intent with the URL as an extra. onCreate turns on JavaScript and
 * exposes a JSInterface bridge to the page under the name AndroidJsInterface. If the main page
 * fails to load, it swaps in a bundled error page. Back presses are handed to the page rather than
 * handled natively.
 */
package com.au.meldario.presentation.screen.scene

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivityAddSceneWizardBinding

class AddSceneWizardActivity : BaseActivity() {
    /**
     * Throws when the intent has no URL extra, so the activity must be started with an intent from
     * callOn.
     */
    val url: String get() = intent.getStringExtra(URL)!!

    private lateinit var binding: ActivityAddSceneWizardBinding

    companion object {
        const val URL = "url"

        fun callOn(context: Context, url: String): Intent {
            return Intent(context.applicationContext, AddSceneWizardActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(URL, url)
                putExtras(bundle)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSceneWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.webView
        webView.addJavascriptInterface(JSInterface(this, webView), "AndroidJsInterface")
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a failure of the main frame replaces the page, so failing sub-resources
                // such as images leave it in place.
                if (request!!.isForMainFrame) {
                    webView.loadUrl("file:///android_asset/network_error.html")
                }
            }
        }
        val set = webView.settings
        set.javaScriptEnabled = true
        // Wide viewport together with overview mode makes the page lay out at its own width and
        // scale down to fit the screen.
        set.useWideViewPort = true
        set.loadWithOverviewMode = true
        // ズームコントロールの設定値
        set.builtInZoomControls = true
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        set.displayZoomControls = false
        // In compatibility mode the WebView may load some insecure subresources on a secure page.
        set.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webView.loadUrl(url)
        // A back press calls the page's back() JavaScript function.
        setOnBackPressedAction {
            binding.webView.loadUrl("javascript:back()")
        }
    }
}
