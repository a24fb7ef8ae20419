/*
 * Shows a screen whose button opens the limited-plan URL from string resources in a browser, and
 * sends the user to SignInActivity on back press.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityTroubleSupportLimitedPlanBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView

class TroubleSupportLimitedPlanActivity : BaseActivity() {

    private lateinit var binding: ActivityTroubleSupportLimitedPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTroubleSupportLimitedPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        RxView.clicks(binding.troubleSupportLimitedPlanBtn)
                .subscribe {
                    executeBrowser(Uri.parse(getString(R.string.trouble_support_limited_plan_url)))
                }

        setOnBackPressedAction {
            startActivity(SignInActivity.call(this))
        }
    }

    companion object {
        /**
         * Built from the application context with FLAG_ACTIVITY_CLEAR_TOP, so when an instance is
         * already in the task, the activities above it are cleared instead of a new copy being
         * stacked on top.
         */
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, TroubleSupportLimitedPlanActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
