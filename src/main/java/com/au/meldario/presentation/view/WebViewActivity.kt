/*
 * Hosts a WebView that loads the URL passed in the launch intent and shows the passed title in the
 * toolbar. The call method builds that intent. onCreate configures the view and WebView settings,
 * subscribes to the title and to two app-wide signals that close the screen, and then installs the
 * WebViewClient through setWebView. onResume attaches the JavaScript bridge and starts loading
 * only if the WebView has no page yet. The client fades the progress indicator out as each page
 * starts, sends user-tapped links to executeBrowser and replaces failed main-frame loads with a
 * bundled error page; url and toolbarTitle are open so subclasses can supply other sources.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.executeBrowser
import com.au.gartanix.databinding.ActivityWebviewBinding

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class WebViewActivity : BaseActivity() {
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        /**
         * The url and title put in here are read back by the url and toolbarTitle getters.
         */
        fun call(context: Context, url: String, title: String): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                val bundle = bundleOf()
                with(bundle) {
                    putString(KEY_URL, url)
                    putString(KEY_TITLE, title)
                }
                putExtras(bundle)
            }
        }
    }

    /**
     * Assigned in onCreate, so any access before that throws.
     */
    lateinit var binding: ActivityWebviewBinding

    /**
     * Holds the terminate and relogin subscriptions; clearing it in onDestroy stops a destroyed
     * activity from reacting to later emissions.
     */
    private val screenDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set Toolbar as supportActionBar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // WebView settings
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            // With MIXED_CONTENT_NEVER_ALLOW, an https page will not load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // The default stream is Observable.just, which emits once while subscribing, so the title
        // is already set when this line returns.
        toolbarTitle.subscribe { title -> supportActionBar!!.title = title }

        HomeApp.instance.apply {
            // An emission from either app-wide stream finishes this screen.
            screenDisposables.add(terminate.subscribe { finish() })

            screenDisposables.add(relogin.subscribe { finish() })
        }

        // Runs after the settings above, so the client is in place before onResume can start the
        // first load.
        setWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow closes the activity, and the method still returns the base class result
            // for that item.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun toggleProgress(isProgress: Boolean) {
        binding.progress.apply {
            visibility = when (isProgress) {
                true -> View.VISIBLE
                // INVISIBLE rather than GONE keeps the indicator's layout space, so the page does
                // not shift when it hides.
                false -> View.INVISIBLE
            }
        }
    }

    /**
     * Shows the indicator before loading; only onAnimationEnd in the client hides it again.
     */
    private fun loadWebView() {
        url.subscribe { url ->
            toggleProgress(true)
            binding.webView.loadUrl(url)
        }
    }

    open val url: Observable<String>
        get() {
            // A missing extra yields an empty string, but extras!! throws if the intent carries no
            // extras at all.
            return Observable.just(intent.extras!!.getString(KEY_URL, ""))
        }

    open val toolbarTitle: Observable<String>
        get() {
            return Observable.just(intent.extras!!.getString(KEY_TITLE, ""))
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume under the same name, so pages reach the bridge as
        // AndroidJsInterface.
        binding.webView.addJavascriptInterface(
            JSInterface(this, binding.webView),
            "AndroidJsInterface"
        )

        // The url is null only before the first load, so coming back from the background keeps the
        // current page instead of reloading it.
        if (binding.webView.url == null) {
            loadWebView()
        }
    }

    override fun onDestroy() {
        screenDisposables.clear()
        super.onDestroy()
    }

    open fun setWebView() {
        // One object is both client and animation listener, so the fade started in onPageStarted
        // reports its end here and hides the progress view.
        binding.webView.webViewClient = object : WebViewClient(), Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                toggleProgress(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                super.shouldOverrideUrlLoading(view, request)

                // Returning true stops the WebView from navigating: user-tapped links open through
                // executeBrowser, while navigations without a gesture, such as redirects, stay in
                // the WebView. request!! throws if the request is null.
                return if (request!!.hasGesture()) {
                    executeBrowser(
                        activity = this@WebViewActivity,
                        uri = request.url
                    )
                    true
                } else {
                    false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Fades the indicator from opaque to transparent over 1000 ms; because fillAfter
                // is false the alpha resets afterwards, and onAnimationEnd then makes the view
                // invisible.
                val anim = AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 1000
                    fillAfter = false
                }
                anim.setAnimationListener(this)

                binding.progress.startAnimation(anim)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure swaps in the error page; a failed image or script
                // leaves the current page in place.
                if (request!!.isForMainFrame) {
                    binding.webView.loadUrl("file:///android_asset/network_error.html")
                }
            }
        }
    }
}
