/*
 * Hosts the easy-register flow. It shows the layout with its toolbar as the action bar, with an up
 * arrow and an empty title, and places DenkaEasyRegisterCaptureFragment in the container.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register.easyregister

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaPlateBinding

class DenkaEasyRegisterActivity : GHomeActivity() {

    private lateinit var binding: ActivityDenkaPlateBinding

    companion object {
        /**
         * Builds the Intent from the application context so it keeps no reference to the caller;
         * the caller must start it.
         */
        fun call(c: Context): Intent {
            return Intent(c.applicationContext, DenkaEasyRegisterActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned here, before setSupportActionBar reads binding.toolbar.
        binding = ActivityDenkaPlateBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The title is shown but set to empty text.
            title = ""
        }
        // This runs only on first creation, so on recreation the restored capture fragment is
        // kept.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, DenkaEasyRegisterCaptureFragment.call())
                .commit()
        }
    }
}
