/*
 * Hosts a WebView that runs a sign-in and registration flow. The flow starts at the API's
 * /openid/linough/start page, and the installation token is sent as an X-TOKEN header on the first
 * load. The nested client watches each navigation. A URL containing /error, a network failure, or
 * an HTTP error on the start, login or callback pages hides the WebView and shows an error dialog
 * with a code. A finished load of the callback URL that carries state and code shows a completion
 * dialog instead. A flag set by the error handlers stops a later page-finished event from also
 * reporting success.
 */
package com.au.meldario.presentation.screen.device.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinoughBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import java.net.HttpURLConnection

class RegisterLinoughActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the WebView client is built, because the client keeps this same
     * binding to hide the WebView later.
     */
    private lateinit var binding: ActivityLinoughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinoughBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        setTitle("スマートロック登録")

        binding.linoughWebview.apply {
            // The client is attached before loadUrl so that redirects and errors from the very
            // first request already reach it.
            webViewClient =
                LinoughWebViewClient(this@RegisterLinoughActivity, supportFragmentManager, binding)
            val preferences = HomeApp.getInstance().preferences()
            // These headers go with this initial request only; pages loaded later through
            // redirects or links are requested by the WebView without them.
            loadUrl(
                getString(R.string.api) + "/openid/linough/start",
                mapOf(
                    "X-TOKEN" to Installation(preferences).token,
                    "Authorization" to "Basic BASIC_AUTH_CREDENTIALS",
                ),
            )
            settings.javaScriptEnabled = true
        }
    }

    /**
     * Holds the activity, fragment manager and binding so its callbacks can hide the WebView, show
     * dialogs and finish the screen without reaching back into the outer class.
     */
    private class LinoughWebViewClient(
        val context: Activity, val fm: FragmentManager, val binding: ActivityLinoughBinding
    ) : WebViewClient() {
        /**
         * Set by every error branch that shows a dialog and never cleared. Once true,
         * onPageFinished returns early, so an error page that finishes loading cannot also raise
         * the success dialog.
         */
        var onReceivedHttpErrorFlag: Boolean = false

        override fun shouldOverrideUrlLoading(
            view: WebView?, url: String?
        ): Boolean {
            DebugLog.d("RegisterLinoughActivity", "request url:$url")
            // Any URL containing /error, for example host/openid/error?reason=x, is cancelled by
            // returning true and reported as D003. Every other URL returns false and loads
            // normally.
            val uriRewriteRegex = "/error".toRegex()
            if (url != null && uriRewriteRegex.containsMatchIn(url)) {
                showErrorDialog(ErrorCode.D003)
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (onReceivedHttpErrorFlag) {
                return
            }
            // Registration is complete once the callback URL carries both state and code
            val isSuccess =
                listOf(
                    "/openid/linough/callback", "state=", "code="
                ).all { url?.contains(it) == true }
            // Example: .../openid/linough/callback?state=a&code=b passes all three checks. A
            // callback URL without code=, or a null url, fails, because contains(...) == true is
            // false for both.
            if (isSuccess) {
                view?.visibility = View.INVISIBLE
                BlueButtonDialogFragment.call(
                    message = "スマートロックの登録が完了しました。",
                    buttons = arrayOf(BlueButton("OK", ButtonType.POSITIVE)),
                ).setOnDismissEvent {
                    when (it) {
                        ButtonType.POSITIVE -> {
                            // When the initial setup activity started this screen for a result, it
                            // receives RESULT_OK and this screen closes. Otherwise MainActivity is
                            // opened through its callSingleTop intent.
                            if (context.callingActivity?.className == "com.au.meldario.presentation.screen.initial.JHomeLitePlanInitialSetupActivity") {
                                context.setResult(Activity.RESULT_OK)
                                context.finish()
                            } else {
                                context.startActivity(
                                    MainActivity.callSingleTop(context)
                                )
                            }
                        }

                        else -> {}
                    }
                }.show(fm, null)
            }
        }

        /**
         * Handles network-level failures, where no HTTP response arrived. Any failing URL on the
         * start, login or callback page maps to OTHER, and failures on any other URL are ignored.
         */
        override fun onReceivedError(
            view: WebView?, errorCode: Int, description: String?, failingUrl: String?
        ) {
            val startUrlRegex = """/openid/linough/start""".toRegex()
            val loginUrlRegex = """/login""".toRegex()
            val callbackUrlRegex = """/openid/linough/callback""".toRegex()

            DebugLog.d("CheckFailingUrl", failingUrl)
            if (failingUrl != null) {
                when {
                    startUrlRegex.containsMatchIn(failingUrl) -> {
                        onReceivedHttpErrorFlag = true
                        showErrorDialog(ErrorCode.OTHER)
                    }

                    loginUrlRegex.containsMatchIn(failingUrl) -> {
                        onReceivedHttpErrorFlag = true
                        showErrorDialog(ErrorCode.OTHER)
                    }

                    callbackUrlRegex.containsMatchIn(failingUrl) -> {
                        onReceivedHttpErrorFlag = true
                        showErrorDialog(ErrorCode.OTHER)
                    }

                    else -> {}
                }
            }
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            // When request is null this becomes the text "null", which matches no pattern and
            // falls through to the empty branch.
            val requestUrl = request?.url.toString()
            val startUrlRegex = """/openid/linough/start""".toRegex()
            val loginUrlRegex = """/login""".toRegex()
            val callbackUrlRegex = """/openid/linough/callback""".toRegex()

            DebugLog.d("CheckFailingUrl", requestUrl)
            when {
                // On the start page, a 403 maps to J102 and any other status maps to D003.
                startUrlRegex.containsMatchIn(requestUrl) -> {
                    onReceivedHttpErrorFlag = true
                    showErrorDialog(
                        if (errorResponse?.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            ErrorCode.J102
                        } else {
                            ErrorCode.D003
                        }
                    )
                }

                loginUrlRegex.containsMatchIn(requestUrl) -> {
                    // A 401 on the login page returns without setting the flag or showing a
                    // dialog, so the WebView keeps displaying whatever the server sent. Any other
                    // status shows L002.
                    if (errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        return
                    }
                    onReceivedHttpErrorFlag = true
                    showErrorDialog(ErrorCode.L002)
                }

                // On the callback page, a 403 maps to J101 and any other status maps to D003.
                callbackUrlRegex.containsMatchIn(requestUrl) -> {
                    onReceivedHttpErrorFlag = true
                    showErrorDialog(
                        if (errorResponse?.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            ErrorCode.J101
                        } else {
                            ErrorCode.D003
                        }
                    )
                }

                else -> {}
            }
        }

        private fun showErrorDialog(errorCode: ErrorCode) {
            // The WebView is hidden first so the error page does not stay visible behind the
            // dialog.
            binding.linoughWebview.visibility = View.INVISIBLE
            // The code's enum name is inserted into the text, so D003 appears as エラーコード：D003.
            // trimIndent removes the shared leading indentation of the raw strings.
            val message = when (errorCode) {
                ErrorCode.D003, ErrorCode.L002 -> """
                        操作できませんでした。
                        しばらく時間をおいてからもう一度アクセスして頂くか、コールセンターにお問い合わせください。
    
                        エラーコード：${errorCode}

                    """.trimIndent()

                ErrorCode.J101 -> """
                        ご入力頂いたシリアルIDが契約情報と一致しませんでした。
    
                        エラーコード：${errorCode}

                    """.trimIndent()

                ErrorCode.J102 -> """
                        スマートロックのシリアルIDが登録されていません。
    
                        エラーコード：${errorCode}

                    """.trimIndent()

                ErrorCode.OTHER -> "接続エラーが発生しました。\nしばらく時間をおいてからもう一度アクセスして頂くか、コールセンターにお問い合わせください。\n\nエラーコード：102"
            }
            val fragment = BlueButtonDialogFragment.call(
                message = message,
                buttons = arrayOf(BlueButton("OK", ButtonType.POSITIVE)),
            )
            // Unlike the success dialog, OK always finishes the screen. An initial setup caller is
            // still given RESULT_OK before the screen closes.
            fragment.setOnDismissEvent {
                when (it) {
                    ButtonType.POSITIVE -> {
                        if (context.callingActivity?.className == "com.au.meldario.presentation.screen.initial.JHomeLitePlanInitialSetupActivity") {
                            context.setResult(Activity.RESULT_OK)
                        }
                        context.finish()
                    }

                    else -> {}
                }
            }.show(fm, null)
        }

        /**
         * The constant names double as the codes displayed to the user in the error messages.
         */
        enum class ErrorCode {
            D003, L002, J101, J102, OTHER
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up button first pops a fragment back stack entry if one exists, and finishes
                // the activity only when the stack is empty.
                when (supportFragmentManager.backStackEntryCount) {
                    0 -> finish()
                    else -> supportFragmentManager.popBackStack()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Builds the intent from the application context and attaches an empty extras bundle.
         */
        fun callOn(context: Context): Intent =
            Intent(context.applicationContext, RegisterLinoughActivity::class.java).apply {
                putExtras(Bundle())
            }
    }
}
