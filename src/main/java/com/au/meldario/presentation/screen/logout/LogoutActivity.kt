/*
 * Hosts the logout flow. It reuses the settings layout, sets its toolbar as the action bar with
 * the title hidden, and puts LogoutFragment into the container.
 */
package com.au.meldario.presentation.screen.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySettingBinding

class LogoutActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    companion object {
        /**
         * Built from the application context, so the Intent keeps no reference to the caller.
         */
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, LogoutActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Added only on first creation, because after a restore the fragment manager recreates the
        // fragment itself and a second copy would stack up.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, LogoutFragment.create())
                .commit()
        }
    }

}
