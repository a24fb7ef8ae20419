/*
 * Shows the trouble support promotion page in a WebView, loading a URL read from string resources
 * and exposing a JSInterface to the page as AndroidJsInterface. A custom WebViewClient lets the
 * first page and its redirects load inside the WebView and hands later navigations to an external
 * browser through executeBrowser. The toolbar up button pops the fragment back stack or, when it
 * is empty, closes the activity.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityTroubleSupportPromotionBinding

class TroubleSupportPromotionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTroubleSupportPromotionBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTroubleSupportPromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.title = "トラブルサポートについて"

        binding.troubleSupportPromotionWebview.addJavascriptInterface(
                JSInterface(applicationContext, binding.troubleSupportPromotionWebview),
                "AndroidJsInterface"
        )
        // 初回ページ読み込み後の遷移は外部ブラウザで開く
        binding.troubleSupportPromotionWebview.webViewClient =
                @Suppress("DEPRECATION")
                object : WebViewClient() {
                    // Set by the first onPageFinished and never reset, so it stays true for the
                    // life of this WebView.
                    var firstPageFinished = false
                    override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest?
                    ): Boolean {
                        // This overload also needs a user gesture: navigations started by script,
                        // and any before the first page finishes, return false and load inside the
                        // WebView.
                        if (firstPageFinished && request != null && request.hasGesture()) {
                            this@TroubleSupportPromotionActivity.executeBrowser(
                                    request.url
                            )
                            return true
                        }
                        return false
                    }

                    // Older platform versions call this String overload instead; it has no gesture
                    // check, so once the first page has finished, every navigation goes to the
                    // browser.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                        if (firstPageFinished && url != null) {
                            this@TroubleSupportPromotionActivity.executeBrowser(
                                    Uri.parse(url)
                            )
                            return true
                        }
                        return false
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        super.onPageFinished(view, url)
                        firstPageFinished = true
                    }
                }
        binding.troubleSupportPromotionWebview.webChromeClient = WebChromeClient()
        binding.troubleSupportPromotionWebview.loadUrl(URL)
    }

    companion object {
        fun call(context: Context): Intent {
            return Intent(context, TroubleSupportPromotionActivity::class.java)
        }

        /**
         * Read once, when the companion object is first used, through the HomeApp instance; the
         * value then stays fixed for the process, even if resources later change, for example on a
         * locale switch.
         */
        private val URL = HomeApp.getInstance().resources.getString(R.string.trouble_support_LP_url)
    }
}
