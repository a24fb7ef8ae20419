/*
 * Hosts the rename flow for infrared remotes: it sets up the toolbar with an up button and places
 * `RenameRemoconListFragment` in `R.id.container`. It also exposes a
 * `RenameRemoconActivityViewModel` that its fragments can share. The activity finishes itself
 * whenever the app-wide `terminate` or `relogin` stream emits. Those subscriptions are cleared in
 * `onDestroy`.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class RenameRemoconActivity : GHomeActivity() {

    companion object {

        // log tag
        val TAG = "RSA"

        /**
         * With `FLAG_ACTIVITY_SINGLE_TOP`, an existing instance at the top of the task is reused
         * instead of a second one being stacked. `FLAG_ACTIVITY_NEW_TASK` lets a non-activity
         * context start it.
         */
        fun call(c: Context) = Intent(c, RenameRemoconActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    /**
     * `NewInstanceFactory` builds the view model through its no-argument constructor, and the
     * provider keeps the same instance across configuration changes.
     */
    val viewModel: RenameRemoconActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            RenameRemoconActivityViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Cannot be null here because the toolbar was installed as the action bar on the line
        // above.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Activity 終了
        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // Fragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, RenameRemoconListFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        // Disposed before `super.onDestroy()`, so no finish callback can fire on an activity that
        // is already being destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
