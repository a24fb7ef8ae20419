/*
 * Shows a screen with a site link, a back control and a message. The "こちら" phrase in the message
 * is made clickable to open a unification site in the browser and close the screen. Back, from the
 * on-screen button or the system back action, starts SignInActivity instead of finishing. callOn
 * builds the launch intent from the application context. The site URLs depend on the build and the
 * debug environment, and each helper throws IllegalArgumentException for an unknown environment.
 */
package com.au.gartanix.withhome.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityWhomeReloadAuIdSigninBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView

class WHomeReloadAuIdSignInActivity : BaseActivity() {

    private lateinit var binding: ActivityWhomeReloadAuIdSigninBinding

    companion object {

        fun callOn(context: Context): Intent {
            val intent = Intent(context.applicationContext, WHomeReloadAuIdSignInActivity::class.java)
            // If an instance of this activity is already in the task, the activities above it are
            // cleared and that instance is brought to the front.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        /**
         * Spans the first occurrence of linkText. For example, with "詳しくはこちら" and "こちら" the span
         * covers 4 to 7. If linkText is absent, indexOf gives -1 and setSpan throws
         * IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
         * outside the link.
         */
        private fun linkableTextBuilder(baseText: String, linkText: String, onLinkClick: () -> Unit): SpannableStringBuilder {
            return SpannableStringBuilder().apply {
                append(baseText)
                setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onLinkClick()
                    }
                }, baseText.indexOf(linkText), baseText.indexOf(linkText) + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun auIdTransitSiteUrl(): String {
            return if (HomeApp.instance.isDevOrStg()) {
                when (HomeApp.debugEnv) {
                    HomeApp.DebugEnv.K1 -> "https://test.id.example/transit/index.html"
                    HomeApp.DebugEnv.K3 -> "https://stage.id.example/transit/index.html"
                    else ->
                        throw IllegalArgumentException(
                            "${HomeApp.debugEnv.name} is Unknown debug environment."
                        )
                }
            } else {
                HomeApp.instance.getString(R.string.whome_auid_transit_url)
            }
        }

        /**
         * In dev or staging builds K1 and K3 map to fixed addresses and other values throw; other
         * builds read a string resource.
         */
        private fun wowIdUnifySiteUrl(): String {
            return if (HomeApp.instance.isDevOrStg()) {
                when (HomeApp.debugEnv) {
                    HomeApp.DebugEnv.K1 -> "https://test.id.example/unify/index.html"
                    HomeApp.DebugEnv.K3 -> "https://stage.id.example/unify/index.html"
                    else ->
                        throw IllegalArgumentException(
                            "${HomeApp.debugEnv.name} is Unknown debug environment."
                        )
                }
            } else {
                HomeApp.instance.getString(R.string.whome_wowid_transit_url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWhomeReloadAuIdSigninBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Safe to force after setSupportActionBar; hiding the title leaves the toolbar to the
        // layout's own views.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.backBtn.setOnClickListener {
            back()
        }

        RxView.clicks(binding.siteLink).subscribe {
            this.executeBrowser(Uri.parse(this.getString(R.string.auhome_link)))
        }

        // Reuses the text from the layout, so the link works only if that text contains "こちら".
        binding.msg4.text = linkableTextBuilder(binding.msg4.text.toString(), "こちら") {
            this.executeBrowser(Uri.parse(wowIdUnifySiteUrl()))
            finish()
        }
        // Without LinkMovementMethod a ClickableSpan receives no taps.
        binding.msg4.movementMethod = LinkMovementMethod.getInstance()

        // Routes system back to back() so that it does not simply finish this screen.
        this.setOnBackPressedAction { back() }
    }

    /**
     * Starts SignInActivity without finishing, so this screen stays in the back stack beneath it.
     */
    private fun back() {
        startActivity(SignInActivity.call(this))
    }
}
