/*
 * Shows the inquiry form in a WebView. The AU_HOME product type takes its URL from a string
 * resource, and every other type takes it from the service properties. Every request the page
 * makes is fetched again through OkHttp, and Basic authentication is added for the inquiry page's
 * host. Link taps open an external browser. On each page start, a one-second fade-out animation
 * runs on the progress view, and its end callback hides the progress.
 */
package com.au.gartanix.withhome.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.view.WebViewActivity
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R

import io.reactivex.Observable

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class InquiryActivity : WebViewActivity() {
    /**
     * The product type is read on every access, so each caller, including the host check in
     * shouldInterceptRequest, sees the current choice.
     */
    override val url: Observable<String> get() {
        return if (HomeApp.productType == ProductType.AU_HOME)
            Observable.just(getString(R.string.inquiry_url))
        else
            Observable.just(HomeApp.instance.serviceProperties.inquiry.url)
    }

    override val toolbarTitle: Observable<String> get() = Observable.just("お問い合わせ")

    override fun setWebView() {
        // One object serves as both the WebViewClient and the listener for its own fade animation,
        // so the fade started in onPageStarted reaches onAnimationEnd, which hides the progress.
        class ProgressWebViewClient : WebViewClient(), Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // This runs once the 1000 ms fade ends, not when the page finishes loading.
                toggleProgress(false)
            }

            override fun onAnimationStart(animation: Animation?) {}

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The Uri is built from the raw url argument.
                executeBrowser(this@InquiryActivity, Uri.parse(url))
                return true
            }

            /**
             * Every request the WebView makes is fetched through OkHttp. The Authorization header
             * is added only for the inquiry page's own host. The response is always labelled
             * text/html with no encoding.
             */
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse {
                return try {
                    // Only hosts are compared. For example, a stylesheet on the inquiry page's
                    // host gets the Authorization header, while a script from a third-party host
                    // is fetched without it. blockingFirst returns at once, because url is an
                    // Observable.just.
                    val sameHost = Uri.parse(url ?: "").host == Uri.parse(this@InquiryActivity.url.blockingFirst()).host
                    // A new client is built for every intercepted request, and an interceptor is
                    // added only when sameHost is true.
                    val client = OkHttpClient.Builder()
                            .apply { if (sameHost) addInterceptor(BasicAuthInterceptor(getString(R.string.cf_basic_auth_user), getString(R.string.cf_basic_auth_password))) }
                            .build()
                    val request = Request.Builder()
                            .url(url ?: "")
                            .header("Content-Type", "text/html")
                            .build()
                    // execute() blocks until the response headers arrive. Its body stream is
                    // handed to the WebView, which reads it from there.
                    val response = client.newCall(request).execute()
                    WebResourceResponse("text/html", null, response.body()?.byteStream())
                } catch (e: Exception) {
                    // Any failure, such as a network error or an unparsable URL (including the
                    // empty string used for null), gives an empty 500 response instead of throwing
                    // into the WebView.
                    return WebResourceResponse("text/html", null, 500, "error", null, null)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The fade goes from fully opaque to transparent. Because fillAfter is false, the
                // view goes back to full alpha when the animation ends, and toggleProgress(false)
                // then hides it.
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 1000L
                    fillAfter = false
                    setAnimationListener(this@ProgressWebViewClient)
                }.let {
                    binding.progress.startAnimation(it)
                }

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only a failure of the page itself replaces the content with the bundled
                // network_error page. Sub-resource errors leave the page as it is.
                if (request?.isForMainFrame != true) return
                binding.webView.stopLoading()
                view?.loadUrl("file:///android_asset/network_error.html")
            }
        }

        binding.webView.webViewClient = ProgressWebViewClient()
    }

    /**
     * Adds the same Basic credentials to every request that passes through it.
     */
    private class BasicAuthInterceptor(id: String, password: String): Interceptor {
        /**
         * The credentials are encoded once, when the interceptor is built. Credentials.basic
         * yields "Basic " followed by the base64 of "id:password".
         */
        var credentials: String = Credentials.basic(id, password)

        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val authenticatedRequest = request.newBuilder()
                    .header("Authorization", credentials).build()
            return chain.proceed(authenticatedRequest)
        }
    }

    companion object {
        fun call(context: Context): Intent {
            return Intent(context, InquiryActivity::class.java)
        }
    }
}
