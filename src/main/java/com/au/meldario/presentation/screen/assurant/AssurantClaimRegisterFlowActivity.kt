/*
 * Hosts the flow for registering a repair claim for one owned appliance. The appliance ownership
 * arrives as an intent extra and is stored on the activity's view model for the fragments of the
 * flow. The flow starts on the appliance-breakdown notes screen.
 */
package com.au.meldario.presentation.screen.assurant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.troublesupport.notes.TroubleSupportApplianceBreakdownNotesFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class AssurantClaimRegisterFlowActivity : GHomeActivity() {
    companion object {
        const val KEY_DENKA_OWNERSHIP = "ownership"

        /**
         * Builds the launch intent. SINGLE_TOP means a copy of this activity already on top is
         * reused instead of stacked.
         */
        fun call(c: Context, ownership: DenkaOwnership): Intent {
            return Intent(c, AssurantClaimRegisterFlowActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(KEY_DENKA_OWNERSHIP, ownership)
                }
        }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()
    /**
     * This is a plain field rather than one from a ViewModelProvider, so it is created again with
     * each activity instance and refilled from the intent in onCreate.
     */
    val viewModel = AssurantClaimRegisterFlowActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The activity finishes whenever the app emits either its terminate or its relogin signal.
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })

        // The ownership is read again on every onCreate, including after recreation.
        viewModel.ownership = intent.getParcelableExtra(KEY_DENKA_OWNERSHIP)

        val transaction = supportFragmentManager
            .beginTransaction()

        transaction.replace(
            R.id.container,
            TroubleSupportApplianceBreakdownNotesFragment.call()
        )

        // The first screen is only added on a fresh start; after recreation the fragment manager
        // restores the existing fragments.
        if (savedInstanceState == null) transaction.commit()
    }

    override fun onDestroy() {
        // Stops listening to the app-wide signals before the activity goes away.
        disposables.clear()
        super.onDestroy()
    }
}
