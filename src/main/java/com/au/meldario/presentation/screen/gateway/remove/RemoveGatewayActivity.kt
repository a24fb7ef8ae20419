package com.au.meldario.presentation.screen.gateway.remove

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySettingBinding

/**
 * Hosts RemoveGatewayFragment with the same toolbar layout used for settings.
 */
class RemoveGatewayActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    companion object {
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, RemoveGatewayActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The screen closes whenever the app emits terminate or relogin.
        HomeApp.getInstance().terminate.subscribe {
            finish()
        }
        HomeApp.getInstance().relogin.subscribe {
            finish()
        }
        // replace leaves only this fragment in the container, with no back-stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RemoveGatewayFragment.create(true)).commit()
    }

}
