/*
 * Shows the cache-removal screen: a toolbar with an up button and a container that holds
 * RemoveDenkaCacheFragment. The fragment is added only on first creation, because after recreation
 * the fragment manager restores it. While the activity is alive, it finishes itself whenever the
 * app-wide terminate or relogin stream emits.
 */
package com.au.meldario.presentation.screen.denka.screen.cache

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaPlateBinding
import io.reactivex.disposables.CompositeDisposable

class RemoveCacheActivity : GHomeActivity() {
    private lateinit var binding: ActivityDenkaPlateBinding

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDenkaPlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // These subscriptions live in disposables and are cleared in onDestroy, so the streams
        // stop calling finish on a destroyed activity.
        disposables.add(HomeApp.instance.terminate.subscribe        { this.finish() })
        disposables.add(HomeApp.instance.relogin.subscribe          { this.finish() })

        // A non-null bundle means the fragment manager already restored the fragment, and
        // replacing it again would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RemoveDenkaCacheFragment.call())
                .commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val TAG = "RCA"

        fun call(c: Context): Intent {
            return Intent(c, RemoveCacheActivity::class.java).apply {
                // NEW_TASK allows the intent to be started from a non-activity Context. SINGLE_TOP
                // reuses an instance already at the top instead of stacking a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
