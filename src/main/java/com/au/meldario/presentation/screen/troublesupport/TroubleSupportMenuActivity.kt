/*
 * Hosts the trouble support screens as fragments in R.id.container, starting with
 * TroubleSupportMenuFragment. Other code moves between screens by pushing a Fragment into
 * gamenTransfer; each one replaces the current fragment with slide animations and is added to the
 * back stack, which the up button unwinds before closing the activity. The app-wide terminate and
 * relogin streams also close it, and all three subscriptions are held in disposables until
 * onDestroy.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityTroubleSupportPlateBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class TroubleSupportMenuActivity : GHomeActivity() {

    private lateinit var binding: ActivityTroubleSupportPlateBinding
    var disposables = CompositeDisposable()
    /**
     * Being a BehaviorSubject, it hands its latest fragment to a new subscriber, so a push made
     * before the subscription in onCreate is still delivered.
     */
    val gamenTransfer: BehaviorSubject<Fragment> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTroubleSupportPlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        disposables.add(HomeApp.getInstance().terminate
                .subscribe {
                    finish()
                })
        disposables.add(HomeApp.getInstance().relogin
                .subscribe {
                    finish()
                })
        // Runs after super.onCreate has restored any saved back stack, so a recreated activity
        // returns to its root fragment instead of the screen it was on.
        clearBackstackFragment()
        // 初回表示時
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the container's fragment itself, so
            // adding the menu again would put a second copy on screen.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, TroubleSupportMenuFragment.call())
                    .commit()
        }
        val transferDisposable = gamenTransfer
                .subscribe { fragment ->
                    supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                    R.anim.right_to_left_enter,
                                    R.anim.right_to_left_exit,
                                    R.anim.left_to_right_enter,
                                    R.anim.left_to_right_exit
                            )
                            .addToBackStack(null)
                            .replace(R.id.container, fragment)
                            .commit()
                }
        disposables.addAll(transferDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The terminate, relogin and gamenTransfer subscriptions are held in disposables.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entries the menu fragment is showing, so up closes the activity;
            // otherwise it goes back one pushed screen.
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun clearBackstackFragment() {
        while (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    companion object {
        fun call(c: Context): Intent {
            return Intent(c, TroubleSupportMenuActivity::class.java).apply {
                // SINGLE_TOP reuses the instance when it is already at the top of the task instead
                // of creating another.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
