/*
 * Shows an information screen and builds its launch intent with call(). The transit button opens a
 * transit site in the browser and closes the screen, and the login button closes it with
 * RESULT_OK. The site link opens a fixed link from a string resource and keeps the screen open.
 * Back closes it without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.au.gartanix.withhome.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityWhomeAuIdTransitInfoBinding
import com.jakewharton.rxbinding2.view.RxView

class WHomeAuIdTransitInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityWhomeAuIdTransitInfoBinding

    companion object {
        /**
         * Only builds the intent; the RESULT_OK set by the login button reaches the caller only if
         * it launched this intent for a result.
         */
        fun call(context: Context): Intent {
            return Intent(context, WHomeAuIdTransitInfoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWhomeAuIdTransitInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        RxView.clicks(binding.transitBtn).subscribe {
            this.executeBrowser(Uri.parse(auIdTransitSiteUrl()))
            finish()
        }

        RxView.clicks(binding.wowidLogin).subscribe {
            // The result must be set before finish() so that it is delivered with the closing
            // screen.
            setResult(Activity.RESULT_OK)
            finish()
        }

        RxView.clicks(binding.siteLink).subscribe {
            this.executeBrowser(Uri.parse(this.getString(R.string.auhome_link)))
        }

        RxView.clicks(binding.backBtn).subscribe {
            finish()
        }

    }

    /**
     * In dev or staging builds the debug environment picks the address: K1 and K3 each map to a
     * fixed URL and any other value throws IllegalArgumentException. Other builds read the URL
     * from a string resource.
     */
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
}
