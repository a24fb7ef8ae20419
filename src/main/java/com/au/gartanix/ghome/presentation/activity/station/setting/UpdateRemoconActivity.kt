/*
 * Hosts the remote-control re-registration screens. It sets up the toolbar with an up button and
 * places UpdateRemoconListFragment into R.id.container. It closes itself when the app-wide
 * terminate or relogin streams emit. Both subscriptions are held in one CompositeDisposable that
 * is cleared in onDestroy, and the companion call builds the launching Intent.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class UpdateRemoconActivity : GHomeActivity() {

    companion object {
        fun call(c: Context): Intent {
            return Intent(c, UpdateRemoconActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity Context; SINGLE_TOP reuses an
                // instance already at the top of the task instead of stacking another.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // On recreation the fragment manager restores the existing list fragment, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, UpdateRemoconListFragment())
                    .commit()
        }

    }

    override fun onDestroy() {
        // Clearing disposes both singleton subscriptions so they no longer call finish on this
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
