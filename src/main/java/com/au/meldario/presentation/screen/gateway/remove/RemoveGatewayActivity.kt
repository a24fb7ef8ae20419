/*
 * Hosts the gateway removal flow, starting with RemoveGatewayFragment created with true. Like the
 * pending-removal activity, it finishes on the app-wide terminate or relogin signals and clears
 * those subscriptions in onDestroy.
 */
package com.au.meldario.presentation.screen.gateway.remove

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySettingBinding
import io.reactivex.disposables.CompositeDisposable

class RemoveGatewayActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    private val disposables = CompositeDisposable()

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
        disposables.add(HomeApp.getInstance().terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.getInstance().relogin.subscribe {
            finish()
        })
        // The first fragment is placed only on a fresh start. After recreation the restored
        // fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RemoveGatewayFragment.create(true)).commit()
        }
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy stops terminate or relogin from calling finish on an
        // activity that is being torn down.
        disposables.clear()
        super.onDestroy()
    }

}
