/*
 * Shows the URL passed in its arguments in a WebView and shows or hides the host activity's
 * toolbar. create stores both values in the arguments. onViewCreated configures the WebView,
 * attaches a JavaScript bridge that carries the current back handler, loads the URL, installs a
 * client that replaces failed main-frame loads with a bundled error page, and sets the toolbar's
 * visibility. back delegates to backEventHandler.
 */
package com.au.meldario.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWebviewBinding

class WebViewFragment : CommonFragment() {
    companion object {
        private const val KEY_IS_SHOW_ACTION_BAR = "isShowActionBar"
        private const val KEY_URL = "URL"

        fun create(isShowActionBar: Boolean, url: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = bundleOf(
                    KEY_IS_SHOW_ACTION_BAR to isShowActionBar,
                    KEY_URL to url
                )
            }
        }
    }

    /**
     * Binds to the view returned by onCreateView, so it is usable from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentWebviewBinding::bind)

    private val isShowActionBar: Boolean
        get() = requireArguments().getBoolean(KEY_IS_SHOW_ACTION_BAR)
    private val url: String
        get() = requireArguments().getString(KEY_URL)!!

    /**
     * Defaults to a no-op, so back does nothing until a handler is set.
     */
    var backEventHandler: (() -> Unit) = {}
    /**
     * The JvmName keeps this method from clashing with the property's generated setter, which has
     * the same JVM signature.
     */
    @JvmName("changeBackEventHandler") fun setBackEventHandler(handler: () -> Unit) { backEventHandler = handler }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_webview, container,
            false
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView = binding.root
        setBackBtn(rootView)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        binding.webView.addJavascriptInterface(
            JSInterface(requireContext(), binding.webView).apply {
                // Copies the handler held at this moment; a handler set later reaches back() but
                // not this bridge.
                this.backEventHandler = this@WebViewFragment.backEventHandler
            },
            "AndroidJsInterface"
        )
        binding.webView.loadUrl(url)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request!!.isForMainFrame) {
                    binding.webView.loadUrl("file:///android_asset/network_error.html")
                }
            }
        }

        activity?.let {
            // The host activity's layout must contain a view with the toolbar id, otherwise
            // setting visibility on the null result throws.
            it.findViewById<View>(R.id.toolbar).visibility =
                if (isShowActionBar) View.VISIBLE else View.GONE
        }
    }

    override fun back() {
        backEventHandler()
    }
}
