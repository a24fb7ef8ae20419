/*
 * Shows a duplicate-contract warning to a user with the server's message and the error code, plus
 * a browser link to a URL from a string resource. Both back paths only open sign-in. Unlike the
 * owner screen, there is no service-property check, no analytics event and no clearing of stored
 * data.
 */
package com.au.meldario.presentation.screen.failure

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityUserMultiContractWarningBinding
import com.au.gartanix.ui.SignInActivity
import com.jakewharton.rxbinding2.view.RxView

class MultiContractUserWarningActivity : BaseActivity() {

    private lateinit var binding: ActivityUserMultiContractWarningBinding

    companion object {
        const val ERROR = "error_result"
        /**
         * Builds the same kind of intent as the owner screen: application context,
         * FLAG_ACTIVITY_CLEAR_TOP, and an error that may be null.
         */
        fun callOn(context: Context, error: ErrorResult?) = Intent(context.applicationContext, MultiContractUserWarningActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(ERROR, error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserMultiContractWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        intent.getParcelableExtra<ErrorResult>(ERROR)?.let {
            // The server message is always shown here, with no property check.
            binding.msg1.text = it.message
            binding.code.text = getString(R.string.error_code_x, it.code)
        }

        binding.backBtn.setOnClickListener { back() }
        RxView.clicks(binding.siteLink).subscribe {
            executeBrowser(this, Uri.parse(getString(R.string.auhome_link)))
        }
        // System back and the back button both lead to sign-in.
        setOnBackPressedAction(this) { back() }
    }

    private fun back() {
        // Only starts sign-in. Stored installation data is left as it is.
        startActivity(SignInActivity.call(this))
    }
}
