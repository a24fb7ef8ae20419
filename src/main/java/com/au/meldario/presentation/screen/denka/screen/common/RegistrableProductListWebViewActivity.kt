/*
 * Opens the URL given in the intent extra inside a JavaScript-enabled WebView that exposes a
 * JSInterface as "AndroidJsInterface". The activity finishes on the toolbar up arrow, or when the
 * app-wide terminate or relogin streams emit. Those two subscriptions are bundled into one
 * disposal lambda that onDestroy runs. The companion call() builds the launch intent, which the
 * caller must start.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaWebviewBinding

class RegistrableProductListWebViewActivity : GHomeActivity() {
    private lateinit var binding: ActivityDenkaWebviewBinding
    /**
     * Set in onCreate and run, then cleared, in onDestroy, so disposal happens at most once.
     */
    private var disposeSubscriptions: (() -> Unit)? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow just finishes the activity; it does not navigate to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDenkaWebviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setTitle(R.string.denka_can_regist_product_list_title)
        }

        // Each emission from either stream closes this screen.
        val terminateSubscription = HomeApp.instance.terminate.subscribe { finish() }
        val reloginSubscription = HomeApp.instance.relogin.subscribe { finish() }
        disposeSubscriptions = {
            terminateSubscription.dispose()
            reloginSubscription.dispose()
        }

        val  webView = binding.webview
        webView.settings.javaScriptEnabled = true

        // Registered before loadUrl, so the first page can already call JSInterface through
        // window.AndroidJsInterface.
        webView.addJavascriptInterface(
            JSInterface(
                this,
                webView,
            ),
            "AndroidJsInterface",
        )

        // The extra is required. Starting the activity without it throws here.
        val url = intent.getStringExtra(URL)!!
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        // Disposal runs before super.onDestroy(), so no finish() callback arrives after teardown
        // begins.
        disposeSubscriptions?.invoke()
        disposeSubscriptions = null
        super.onDestroy()
    }

    companion object {
        const val TAG = "CRPLA"
        const val URL = "url"
        fun call(c: Context, url: String): Intent {
            // The intent is built on the application context, which is why NEW_TASK is set. That
            // flag lets the intent be started from a non-activity context.
            return Intent(c.applicationContext, RegistrableProductListWebViewActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(URL, url)
            }
        }
    }
}
