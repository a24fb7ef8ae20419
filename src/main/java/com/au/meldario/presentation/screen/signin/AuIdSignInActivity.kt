/*
 * Runs a web sign-in in a WebView and returns the resulting VTKT cookie to the caller. It loads
 * the login page with RENDERVOUS_POINT as the target URL. When a page finishes loading at exactly
 * that URL, it reads the cookies for that URL, sets RESULT_OK with a status flag and the token
 * string, and finishes. Callers read the result with statusOf and tokenOf. Certain link patterns
 * are sent to an external browser instead of the WebView.
 */
package com.au.meldario.presentation.screen.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.databinding.ActivityAuIdSignInBinding

/**
 * Web sign-in activity; returns the VTKT cookie value as its result.
 */
class AuIdSignInActivity : BaseActivity() {
    private lateinit var binding: ActivityAuIdSignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; requesting one afterwards
        // throws.
        window.requestFeature(Window.FEATURE_PROGRESS)
        val b = ActivityAuIdSignInBinding.inflate(layoutInflater)
        setContentView(b.root)
        binding = b

        val webView = binding.webView
        val cm = CookieManager.getInstance()
        // Only whether a cookie exists for the rendezvous URL is logged, never its value.
        DebugLog.d(TAG, "VTKT: " + (cm.getCookie(RENDERVOUS_POINT) != null))
        cm.setAcceptCookie(true)
        // Third-party cookies must be accepted for this WebView, or cookies set while the login
        // flow passes through other hosts may be dropped.
        cm.setAcceptThirdPartyCookies(webView, true)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // WebView progress runs 0 to 100, and window progress runs 0 to 10000; for example
                // 42 becomes 4200.
                setProgress(newProgress * 100)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(
                view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?
            ) {
                handler?.proceed("<HTTP_AUTH_USER>", "<HTTP_AUTH_PASSWORD>")
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Reaching the rendezvous URL marks sign-in as complete. The result carries the
                // VTKT value, with status true only when one was found.
                if (url == RENDERVOUS_POINT) {
                    val cm = CookieManager.getInstance()
                    val vtkt = vtktExtractedFromCookies(cm)
                    setResult(Activity.RESULT_OK, resultWithStatus(vtkt.isNotEmpty(), vtkt))
                    webView.stopLoading()
                    webView.visibility = View.INVISIBLE
                    finish()
                }
                // This script runs after every finished page, including the rendezvous page. It
                // hides the menu_Space element and the parent of loginStateHold, but only when
                // menu_Space exists.
                webView.evaluateJavascript(
                    "javascript:if(document.getElementById('menu_Space')){document.getElementById('menu_Space').setAttribute('style','display:none;');document.getElementById('loginStateHold').parentNode.style.display='none';}",
                    null
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                DebugLog.d(TAG, "url: $url")
                if (url != null) {
                    // Matching URLs go to an external browser, and returning true stops the
                    // WebView from loading them itself.
                    if (url.startsWith("control-") || url.startsWith("https://t.portal.example/a/c")) {
                        executeBrowser(this@AuIdSignInActivity,Uri.parse(url), Intent.CATEGORY_DEFAULT)
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors are only logged; the page stays open and no result is set.
                DebugLog.e("AuIdSignIn", error.toString())
            }
        }
        webView.requestFocus()
        // targeturl is appended directly to getCocoaUrl(), so that URL must already end where a
        // query parameter can follow.
        webView.loadUrl(
            HomeApp.instance.getCocoaUrl() + "targeturl=" + Uri.encode(
                RENDERVOUS_POINT
            ) + "&atloginseq=OFF&atloginmode=OFF"
        )
    }

    /**
     * Packs the status and token into a result Intent under the KEY_STATUS and KEY_VTKT keys.
     */
    private fun resultWithStatus(status: Boolean, vtkt: String) = Intent().apply {
        putExtra(KEY_STATUS, status)
        putExtra(KEY_VTKT, vtkt)
    }

    /**
     * For "a=1; VTKT=abc; b=2" the result is "abc". With several VTKT entries the last one wins.
     * With no cookie or no entry, the result is an empty string.
     */
    private fun vtktExtractedFromCookies(cm: CookieManager): String {
        // The pattern "; *" splits on each semicolon together with any spaces after it.
        return cm.getCookie(RENDERVOUS_POINT)?.split("; *".toRegex())
            ?.filter { it.contains("VTKT=") }?.lastOrNull()?.replace("VTKT=", "") ?: ""
    }

    companion object {
        /**
         * Serves both as the target URL passed to the login page and as the URL whose cookies are
         * read for VTKT.
         */
        const val RENDERVOUS_POINT = "https://app.landing.home.portal.example/"

        fun call(context: Context) = Intent(context, AuIdSignInActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        const val TAG = "AISIA"
        const val KEY_STATUS = "signin_result"
        const val KEY_VTKT = "signin_token"

        /**
         * A missing status extra reads as false; a missing token extra gives null from tokenOf.
         */
        fun statusOf(data: Intent) = data.getBooleanExtra(KEY_STATUS, false)
        fun tokenOf(data: Intent) = data.getStringExtra(KEY_VTKT)
    }
}
