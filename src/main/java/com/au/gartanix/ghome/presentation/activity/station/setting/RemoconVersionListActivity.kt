/*
 * Hosts RemoconVersionListFragment under a toolbar with up navigation enabled, and finishes itself
 * whenever HomeApp emits terminate or relogin.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding

class RemoconVersionListActivity : GHomeActivity() {

    private lateinit var binding: ActivityGhomePlateBinding

    /**
     * Holds the disposal of both app-level subscriptions, so onDestroy can release them together;
     * it is null before onCreate and after disposal.
     */
    private var disposeSubscriptions: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        HomeApp.instance.apply {
            val terminateSubscription = terminate.subscribe {  finish() }
            val reloginSubscription = relogin.subscribe { finish() }
            disposeSubscriptions = {
                terminateSubscription.dispose()
                reloginSubscription.dispose()
            }
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, RemoconVersionListFragment())
                    .commit()
        }
    }

    override fun onDestroy() {
        disposeSubscriptions?.invoke()
        disposeSubscriptions = null
        super.onDestroy()
    }

    companion object {

        fun call(c: Context): Intent {
            return Intent(c, RemoconVersionListActivity::class.java).apply {
                // SINGLE_TOP reuses an instance already at the top of the stack. NEW_TASK lets
                // callers start it from a context that is not an activity.
                this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
