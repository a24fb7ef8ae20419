/*
 * Shows a web page in a WebView with JavaScript enabled and a JSInterface bridge exposed to page
 * scripts. Callers build the launch intent with create, which stores the URL as an extra. onCreate
 * reads that extra back and loads it, so an intent without it fails with a null assertion.
 */
package com.au.meldario.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGartanixWebviewBinding

class BaseWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityGartanixWebviewBinding

    companion object {
        const val URL = "url"
        fun create(context: Context, url: String): Intent {
            // The application context is used, so the intent can be built from any context.
            val intent = Intent(context.applicationContext, BaseWebViewActivity::class.java)
            intent.putExtra(URL, url)
            return intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The up arrow closes the screen instead of navigating anywhere else.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGartanixWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The toolbar is hidden right after it becomes the action bar. A logo view is shown
            // instead when the layout has one.
            binding.toolbar.toolbar.visibility = View.GONE
            findViewById<View>(R.id.logo)?.let {
                it.visibility = View.VISIBLE
            }
        }

        // ブラウザセッティング
        val webView = binding.webview
        webView.run {
            settings.javaScriptEnabled = true
            // Page scripts reach the bridge under the name AndroidJsInterface.
            addJavascriptInterface(
                JSInterface(
                    this@BaseWebViewActivity,
                    webView
                ), "AndroidJsInterface"
            )
        }

        // 参照先設定
        val targetUrl: String = intent.getStringExtra(URL)!!
        binding.webview.loadUrl(targetUrl)
    }
}
