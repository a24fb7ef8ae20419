/*
 * Opens a web page in a WebView for the family invitation flow. callOn passes the URL, the BASIC
 * auth user and password, and the host as intent extras. onCreate reads these extras and installs
 * a WebViewClient that answers HTTP auth challenges. It also enables JavaScript, logs console
 * messages, and exposes a share bridge to the page under the name android. The page can call that
 * bridge to open the system share chooser, and the toolbar's up button closes the screen.
 */
package com.au.meldario.presentation.screen.familyshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.ActivityFamilyshareBinding

/**
 * 家族共有のWebViewを表示するActivity
 *
 */
class FamilyShareActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFamilyshareBinding
    /**
     * Each getter reads the intent again on every access and uses !!, so starting the activity
     * without callOn's extras throws a NullPointerException the first time onCreate reads them.
     */
    val url: String get() = intent.getStringExtra(KEY_URL)!!
    val user: String get() = intent.getStringExtra(KEY_USER)!!
    val password: String get() = intent.getStringExtra(KEY_PASSWORD)!!
    private val host: String get() = intent.getStringExtra(KEY_HOST)!!
    companion object {
        private const val KEY_URL = "key_url"
        private const val KEY_USER = "key_user"
        private const val KEY_PASSWORD = "key_password"
        private const val KEY_HOST = "key_host"
        const val TAG = "FamilyShare"

        fun callOn(context: Context, url: String, user: String, password: String, host: String) =
            Intent(context.applicationContext, FamilyShareActivity::class.java).apply {
                // All four values go into one bundle under private keys, and the getters above
                // read them back under the same keys.
                val bundle = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_USER, user)
                    putString(KEY_PASSWORD, password)
                    putString(KEY_HOST, host)
                }
                putExtras(bundle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyshareBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbarFamilyshare)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = "家族招待"
        val webview: WebView = binding.familyshareWebview
        // The client gets the host from the extras. Only auth challenges from that host receive
        // the credentials.
        webview.webViewClient = FamilyShareWebViewClient(user, password, host)
        webview.loadUrl(url)
        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = object : WebChromeClient(){
            override fun onConsoleMessage(
                message: String,
                lineNumber: Int,
                sourceID: String
            ) {
                DebugLog.d(TAG, "$message -- From line $lineNumber of $sourceID")
            }
        }

        // The page sees this object as window.android, so its script calls android.share(title,
        // text, url). Only methods marked @JavascriptInterface are exposed.
        webview.addJavascriptInterface(ShareJavascriptInterface(this), "android")
    }

    class ShareJavascriptInterface(private val activity: Activity) {
        @JavascriptInterface
        fun share(title: String, text: String, url: String) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                // Text and URL are joined with a newline. For example, text "Join us" with url u
                // gives two lines: "Join us", then u.
                putExtra(Intent.EXTRA_TEXT, "$text\n$url")
            }
            // The shared URL also serves as the chooser's title.
            activity.startActivity(Intent.createChooser(intent, url))
        }
    }

    /**
     * 遷移先のホストと最初に受けたrealmに対してのみBASIC認証の資格情報を返し、
     * それ以外の認証要求はキャンセルする。
     */
    private class FamilyShareWebViewClient(val user: String, val password: String, var allowedHost: String): WebViewClient() {
        /**
         * Stays null until the first accepted challenge from allowedHost. After that it fixes the
         * one realm that gets credentials.
         */
        var realmStr: String? = null
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // When request is null, request?.url is null and toString() gives "null". That string
            // is passed on and only logged.
            return shouldOverrideUrlLoadingCommon(request?.url.toString())
        }
        /**
         * This is the older string overload. It goes through the same shared check as the
         * request-based one.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoadingCommon(url)
        }

        // 遷移されるURLを記録する（資格情報を返すホストは変更しない）
        fun shouldOverrideUrlLoadingCommon(url: String?):Boolean {
            DebugLog.d(TAG, "shouldOverrideUrlLoadingCommon: url=$url")
            DebugLog.d(TAG, "shouldOverrideUrlLoadingCommon: allowedHost=$allowedHost")
            // Returning false lets the WebView load every URL itself. The method only logs the
            // URL.
            return false
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            DebugLog.d(TAG, "onReceivedHttpAuthRequest host=$host, realm=$realm")
            DebugLog.d(TAG, "onReceivedHttpAuthRequest user=$user, allowedHost=$allowedHost")
            // For example, the first challenge from allowedHost with realm "A" stores "A" and
            // proceeds. A later "A" proceeds, and a later "B" is cancelled. A challenge from any
            // other host is always cancelled.
            if (host != allowedHost) {
                handler?.cancel()
            } else {
                // A null realm is stored and compared as an empty string, so two challenges with a
                // null realm count as the same realm.
                val realm_ = realm ?: ""
                val realmStr_ = realmStr
                if (realmStr_ == null) {
                    realmStr = realm_
                    handler?.proceed(user, password)
                } else if (realmStr_ == realm_) {
                    handler?.proceed(user, password)
                } else {
                    handler?.cancel()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
             android.R.id.home -> finish()
             else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the up press as handled after the screen finishes.
        return true
    }
}
