/*
 * Runs an OpenID sign-in page inside a WebView and hands the resulting token back to the caller as
 * the activity result. onCreate clears all cookies, attaches a WebChromeClient that drives the
 * window progress bar and a WebViewClient that inspects every finished page. When a page reaches
 * the path /openid/callback with a non-empty code parameter, the client reads the token from the
 * cookie stored for the R.string.api URL and finishes with RESULT_OK and a "token" extra. Load
 * errors open NoNetworkActivity, while a missing token leads to a toast or to
 * ReloadAuIdSignInActivity, chosen by HomeApp.productType.
 */
package com.au.meldario.presentation.screen.signin

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityIotIdSignInBinding

/**
 * IoTコネクトIDの認証画面
 */
class IoTIdSignInActivity : BaseActivity() {
    private lateinit var binding: ActivityIotIdSignInBinding

    /**
     * 画面生成イベント
     *
     * @param savedInstanceState 保存状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // プログレスバーを有効化させる
        requestWindowFeature(Window.FEATURE_PROGRESS)

        // Only these two product types get keyboard-driven resizing and the JComColor status bar;
        // all others keep the theme defaults.
        if (HomeApp.productType == ProductType.JCOM_HOME || HomeApp.productType == ProductType.HOME_SECURITY_CAMERA) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window.statusBarColor = resources.getColor(R.color.JComColor)
        }

        // 画面表示
        binding = ActivityIotIdSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Cookieを全て削除
        CookieManager.getInstance().removeAllCookies { }

        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // 進捗バーを更新
                this@IoTIdSignInActivity.setProgress(newProgress * 100)
            }
        }
        // WebViewのスタートページを開く前にWebViewClientを用意
        webView.webViewClient = object : WebViewClient() {
            // Created lazily on the first page start and reused for every later page; it is only
            // ever shown for WITH_HOME, JCOM_HOME and HOME_SECURITY_CAMERA.
            private var loadingDialog: ProgressDialog? = null

            /**
             * ページの読み込みが開始された時
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                when (HomeApp.productType) {
                    ProductType.WITH_HOME,
                    ProductType.JCOM_HOME,
                    ProductType.HOME_SECURITY_CAMERA -> showLoadingDialog()
                    else -> Unit
                }
            }

            /**
             * ページが読み込まれた時
             */
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)

                // Runs on every finished page, including ones where the dialog was never created,
                // in which case it does nothing.
                dismissLoadingDialog()

                DebugLog.d(TAG, "cookie:" + CookieManager.getInstance().getCookie(oidcUrl()))

                val uri = Uri.parse(url)
                // The error check comes before the callback check, so any page whose URL carries
                // an error parameter opens NoNetworkActivity without setting a result or finishing
                // this activity.
                if (uri.getQueryParameter("error") != null) {
                    networkError()
                    return
                }
                // Only an exact path match counts; a callback URL without a code parameter falls
                // through and leaves the page as it is.
                if (uri.path == "/openid/callback") {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("code"))) {
                        // 契約あり
                        val token = getToken()
                        if (!TextUtils.isEmpty(token)) {
                            val intent = Intent()
                            intent.putExtra("token", token)
                            setResult(RESULT_OK, intent)
                            webView.stopLoading()
                            webView.visibility = View.INVISIBLE
                            finish()
                        } else {
                            // 契約なし
                            when (HomeApp.productType) {
                                // These types close with a toast and no setResult call, so the
                                // caller receives the default RESULT_CANCELED with no token.
                                ProductType.JCOM_HOME, ProductType.HOME_SECURITY_CAMERA -> {
                                    Toast.makeText(
                                        this@IoTIdSignInActivity,
                                        "想定していないエラーです",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    finish()
                                }
                                else -> {
                                    noContractError()
                                }
                            }
                        }
                    }
                }
            }

            /**
             * ネットワークエラーの処理
             */
            private fun networkError() {
                startActivity(
                    NoNetworkActivity.callOn(
                        applicationContext
                    )
                )
            }

            /**
             * 契約無しエラー
             */
            private fun noContractError() {
                // finish does not stop this method, so the error screen is still started; this
                // activity leaves the stack without setting a result.
                finish()
                startActivity(ReloadAuIdSignInActivity.callOn(applicationContext))
            }

            /**
             * urlが切り替わると呼ばれる
             *
             * @param view WebView
             * @param request 切り替わったリクエスト
             * @return 自身でハンドリングする（WebViewが動作しない）場合はtrue、ハンドリングしない場合はfalse
             */
            @Deprecated("Deprecated in API level 24")
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                DebugLog.d(TAG, "request url:$url")
                // For HOME_SECURITY_CAMERA every navigation is cancelled by returning true and
                // reissued with the X-Client header, since headers passed to loadUrl apply only to
                // that one request; other types return false and load without the header.
                when (HomeApp.productType) {
                    ProductType.HOME_SECURITY_CAMERA -> {
                        val headers = mapOf(Pair(URL_HEADER_X_CLIENT, URL_HEADER_HSCAM))
                        webView.loadUrl(url, headers)
                        return true
                    }
                    else -> return false
                }
            }

            /**
             * Cookieからtokenを取得する
             *
             * @return token
             */
            private fun getToken(): String? {
                val cookie: String? = CookieManager.getInstance().getCookie(
                    getString(
                        R.string.api
                    )
                )
                // Example: "a=1; X-Set-Token=abc; b=2" splits on a semicolon plus any spaces into
                // three entries, the filter keeps "X-Set-Token=abc", and the prefix is stripped to
                // give "abc"; with several matches the last wins, and no cookie or no match gives
                // null.
                val cookies =
                    (cookie ?: return null).split("; *".toRegex()).filter { it.contains("X-Set-Token=") }
                return if (cookies.isEmpty()) null else cookies.last()
                    .replace("X-Set-Token=", "")
            }

            /**
             * ページの読み込みに失敗した際に実行
             *
             * @param view WebView
             * @param request WebViewのリクエスト
             * @param error 失敗した理由
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures lead to the error screen; failed sub-resources such as
                // images or scripts are ignored here.
                if (request != null && request.isForMainFrame) {
                    DebugLog.e("IotIdSignIn", error.toString())
                    networkError()
                }
            }

            private fun showLoadingDialog() {
                // Cancelling with back dismisses the dialog and closes the whole sign-in screen,
                // while touches outside it do not cancel.
                if (null == loadingDialog) {
                    loadingDialog = ProgressDialog(this@IoTIdSignInActivity).apply {
                        setMessage(getString(R.string.progress_title))
                        setOnCancelListener {
                            it.dismiss()
                            finish()
                        }
                        setCanceledOnTouchOutside(false)
                    }
                }
                // Skips showing when the activity is already closing, so no dialog is shown over a
                // finishing screen.
                if (!isFinishing) {
                    loadingDialog?.show()
                }
            }

            private fun dismissLoadingDialog() {
                loadingDialog?.dismiss()
            }
        }
        binding.webView.requestFocus()

        // 状態復元の実行（保存されていない場合はトップページを読み込む）
        when {
            // Restoring the saved history avoids reloading the login page after recreation, though
            // the cookies were already cleared above in either case.
            savedInstanceState != null -> binding.webView.restoreState(savedInstanceState)
            else -> {
                DebugLog.d(TAG, "oidc_url:" + oidcUrl())
                loadLoginPage()
            }
        }
    }

    /**
     * 状態が保存された際に呼ばれる
     *
     * @param outState 保存された状態のBundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // webviewの状態を保存する
        binding.webView.saveState(outState)
    }

    private fun loadLoginPage() {
        // Only this first request carries the header directly; later navigations get it through
        // shouldOverrideUrlLoading.
        if (HomeApp.productType == ProductType.HOME_SECURITY_CAMERA) {
            val headers = mapOf(Pair(URL_HEADER_X_CLIENT, URL_HEADER_HSCAM))
            binding.webView.loadUrl(oidcUrl(), headers)
            return
        }
        binding.webView.loadUrl(oidcUrl())
    }

    /**
     * OIDCのURLを取得する
     *
     * @return OIDCのUrl
     */
    private fun oidcUrl(): String {
        // Plain concatenation with no separator added, so the two resource strings must join into
        // a valid URL; the same base string is the cookie lookup URL in getToken.
        return getString(R.string.api) +
                getString(R.string.oidc_authorization_path)
    }

    /**
     * リダイレクトURLを取得する
     *
     * @return リダイレクトURL
     */
    private fun redirectUrl(): String? {
        return HomeApp.instance.getOidcRedirectUrl()
    }

    companion object {
        private const val TAG = "IoTIDSinIn"

        /**
         * ヘッダーを付与する定数
         */
        private const val URL_HEADER_X_CLIENT = "X-Client"
        private const val URL_HEADER_HSCAM = "hscam"

        /**
         * アクションを呼び出す
         *
         * @return Intent
         */
        fun call(context: Context): Intent {
            return Intent(context, IoTIdSignInActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP means that if an instance already exists in the task,
                // the activities above it are cleared instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
