/*
 * Hosts the product search list. call builds the launching intent carrying an ownership status.
 * onCreate sets up the toolbar, finishes the activity whenever the app emits terminate or relogin,
 * and places SearchProductListFragment, built from that status, in the container. The two app-wide
 * subscriptions are cleared in onDestroy. The remaining public methods let holders of this
 * activity toggle the search extras row and remove the up button.
 */
package com.au.meldario.presentation.screen.denka.screen.product.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaPlateBinding
import io.reactivex.disposables.CompositeDisposable

class SearchProductListActivity : GHomeActivity() {

    companion object {
        const val TAG = "RDAA"
        const val KEY_APPLIANCE_OWNERSHIP_STATUS = "applianceOwnershipStatus"

        fun call(
            c: Context,
            applianceOwnershipStatus: ApplianceOwnershipStatus = ApplianceOwnershipStatus.OWNED
        ): Intent {
            val intent = Intent(c, SearchProductListActivity::class.java)
            // NEW_TASK allows starting from a non-activity context, and SINGLE_TOP avoids stacking
            // a second copy when this activity is already on top.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(KEY_APPLIANCE_OWNERSHIP_STATUS, applianceOwnershipStatus)
            return intent
        }
    }

    private lateinit var binding: ActivityDenkaPlateBinding
    /**
     * Collects the app-wide subscriptions so that onDestroy can release them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDenkaPlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        disposables.add(HomeApp.instance.terminate.subscribe {
            finish() // finish current activity.
        })
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish() // finish current activity.
        })

        // Expects the extra put by call; the cast is to a non-null type, so launching without it
        // fails here.
        val applianceOwnershipStatus =
            intent.getSerializableExtra(KEY_APPLIANCE_OWNERSHIP_STATUS)
                as ApplianceOwnershipStatus

        // Only on a fresh start; after recreation the restored fragment stays in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SearchProductListFragment.call(applianceOwnershipStatus))
                .commit()
        }
    }

    override fun onDestroy() {
        // Clearing stops the app-wide streams from holding or finishing an activity that is
        // already destroyed.
        disposables.clear()
        super.onDestroy()
    }

    fun showSearchViewAdditionals() {
        // VISIBLE and GONE show or remove the extras row, and GONE also frees its layout space.
        binding.searchviewAdditionals.visibility = View.VISIBLE
    }

    fun hideSearchViewAdditionals() {
        binding.searchviewAdditionals.visibility = View.GONE
    }

    /**
     * Removes the up affordance that onCreate enabled.
     */
    fun dismissBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
    }
}
