/*
 * Runs a tutorial page in a WebView and reports how it ended through the activity result. The
 * tutorial URL itself is fetched with OkHttp in shouldInterceptRequest, so a network or HTTP
 * failure closes the screen with RESULT_CANCELED instead of showing an error page; all other
 * requests load normally. The page's script ends the tutorial by calling finish() on the object
 * exposed as AndroidJsInterface, which gives RESULT_OK. Every exit path goes through returnResult,
 * and the back action is replaced with an empty handler.
 */
package com.au.meldario.presentation.screen.initial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityInitialTutorialBinding

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class InitialTutorialActivity : BaseActivity() {
    /**
     * Each value maps to an Activity result code in returnResult.
     */
    enum class ResultType {
        OK, // 次へ
        CANCEL // 通信エラー
    }

    companion object {
        fun callOn(context: Context): Intent {
            return Intent(
                context.applicationContext,
                InitialTutorialActivity::class.java,
            )
        }
    }

    private lateinit var binding: ActivityInitialTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitialTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initLayout(this)

        // バックキー操作を阻害する
        setOnBackPressedAction {
            // 処理なし
        }
    }

    private fun initLayout(activity: Activity) {
        with(binding.tutorialWebview) {
            webViewClient = TutorialWebViewClient(activity)
            loadUrl(getString(R.string.tutorial_html_file_url))
            settings.javaScriptEnabled = true
            val jsInterface = JSInterface(activity)
            // Page script must call this exact global name; renaming it here without changing the
            // page breaks the finish call.
            addJavascriptInterface(jsInterface, "AndroidJsInterface") // 任意の命名でJavaScriptにインスタンスを公開する
        }
    }

    inner class TutorialWebViewClient(val activity: Activity) : WebViewClient() {
        /**
         * WebView calls this on a background thread, which is why the blocking execute() is
         * allowed here and why results are posted with runOnUiThread.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A null request becomes the string "null", which never matches the tutorial URL, so
            // it falls through to returning null.
            val path = request?.url.toString()
            if (path == activity.getString(R.string.tutorial_html_file_url)) {
                val req = Request.Builder().url(path).build()
                val resp = try {
                    // A new client is built for each intercepted request, but only the exact
                    // tutorial URL gets here.
                    OkHttpClient.Builder().build().newCall(req).execute()
                } catch (e: IOException) {
                    activity.runOnUiThread { returnResult(ResultType.CANCEL, activity) }
                    return WebResourceResponse(null, null, null)
                }
                val stream = resp.body()?.byteStream()
                // On success the body is served as UTF-8 HTML, whatever Content-Type the server
                // sent.
                return if (resp.isSuccessful) {
                    WebResourceResponse("text/html", "UTF-8", stream)
                } else {
                    // A failed response gives the WebView an empty body instead of the error page
                    // and ends the tutorial with CANCEL.
                    resp.body()?.close()
                    activity.runOnUiThread { returnResult(ResultType.CANCEL, activity) }
                    WebResourceResponse(null, null, null)
                }
            }
            // Returning null lets WebView load every other URL itself.
            return null
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            // WebViewClient callbacks like this one run on the UI thread, so returnResult is
            // called directly.
            returnResult(ResultType.CANCEL, activity)
        }
    }

    inner class JSInterface(val activity: Activity) {
        /**
         * Without this annotation the method is not visible to page JavaScript on current Android
         * versions.
         */
        @JavascriptInterface
        fun finish() {
            returnResult(ResultType.OK, activity)
        }
    }

    private fun returnResult(
        resultType: ResultType,
        activity: Activity,
    ) {
        val resultCode = when (resultType) {
            ResultType.OK -> Activity.RESULT_OK
            ResultType.CANCEL -> Activity.RESULT_CANCELED
        }

        // The result must be set before finish() so that the launching activity receives it.
        activity.setResult(resultCode)
        activity.finish()
    }
}
