/*
 * Warns an owner about a duplicate contract. It shows either the server's message or a default
 * text, depending on a service property, along with the error code. It also offers a browser link
 * to the invite URL. Both the back button and system back log the user out: back() sends a logout
 * analytics event, clears the Installation preferences and then starts sign-in.
 */
package com.au.meldario.presentation.screen.failure

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityMultiContractWarningBinding
import com.au.gartanix.ui.SignInActivity

class MultiContractOwnerWarningActivity : BaseActivity() {

    private lateinit var binding: ActivityMultiContractWarningBinding

    companion object {
        const val ERROR = "error_result"
        /**
         * The intent is built on the application context with FLAG_ACTIVITY_CLEAR_TOP. A null
         * error is allowed and leaves the layout's default texts.
         */
        fun callOn(context: Context, error: ErrorResult?) = Intent(context.applicationContext, MultiContractOwnerWarningActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(ERROR, error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiContractWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        intent.getParcelableExtra<ErrorResult>(ERROR)?.let {
            // The server's message appears only when the service property is set. Otherwise the
            // fixed default string is shown.
            binding.msg1.text = if (HomeApp.getInstance().serviceProperties.isShowMessageFromServerInMultiContractError) {
                it.message
            } else {
                getString(R.string.multi_contract_owner_warning_message_default)
            }
            binding.code.text = getString(R.string.error_code_x, it.code)
        }

        binding.inviteBtn.setOnClickListener {
            executeBrowser(this, Uri.parse(HomeApp.getInstance().getInviteUrl()))
        }

        binding.backBtn.setOnClickListener { back() }
        // System back and the back button share the same logout path.
        setOnBackPressedAction(this) { back() }
    }

    private fun back() {
        // The order is: record the event, clear the stored installation, then open sign-in.
        HomeApp.getInstance().analyticsSender.sendLogoutEvent("契約重複")
        Installation(HomeApp.getInstance().preferences()).clear()
        startActivity(SignInActivity.call(this))
    }
}
