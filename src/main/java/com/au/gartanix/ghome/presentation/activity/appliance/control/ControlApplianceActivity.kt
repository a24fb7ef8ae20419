/*
 * Opens the control screen for one appliance: call builds the launching Intent with the appliance
 * as an extra, and onCreate reads it back, picks a fragment by appliance kind and IR remote type,
 * and puts that fragment into R.id.container. For IR02 lights, TVs and air conditioners, it first
 * fetches the activity-scoped view model and calls init with the appliance. The activity also
 * finishes on the app-wide terminate and relogin signals, and those subscriptions stay in
 * disposable until onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomeControlApplianceBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir01.Ir01ControlSTBFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02.Ir02ControlSTBFragment
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

class ControlApplianceActivity : GHomeActivity() {

    private lateinit var binding: ActivityGhomeControlApplianceBinding
    /**
     * Holds the terminate and relogin subscriptions; it is disposed in onDestroy so they stop
     * calling finish once the activity is gone.
     */
    val disposable = CompositeDisposable()

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomeControlApplianceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertions hold because setSupportActionBar was just called with the
        // toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.color.ghome_contorl_appliance_action_bar_background, null))

        //強制終了処理
        disposable.add(
            HomeApp.getInstance().terminate.subscribe {
                finish()
            }
        )

        //再ログイン通知待受処理
        disposable.add(
            HomeApp.getInstance().relogin.subscribe {
                finish()
            }
        )


        // A missing extra skips let and leaves fragment null, as does an unlisted kind through the
        // else branch; both cases end in finish below.
        val fragment: GHomeFragment? = intent.getParcelableExtra<ApplianceRemocon>(APPLIANCE)?.let {
            when (it.applianceKindId) {
                // The inner when has no else branch, so the compiler requires IR01 and IR02 to
                // cover every IrRemoconType value.
                ApplianceRemocon.KIND_STB -> when (it.remoconTypeId) {
                    IrRemoconType.IR01 -> Ir01ControlSTBFragment.call(it)
                    IrRemoconType.IR02 -> Ir02ControlSTBFragment.call(it)
                }
                ApplianceRemocon.KIND_CURTAIN -> ControlApplianceCurtainFragment.call(it)
                ApplianceRemocon.KIND_LIGHT -> when (it.remoconTypeId) {
                    IrRemoconType.IR01 -> ControlApplianceLightFragment.call(it)
                    IrRemoconType.IR02 -> {
                        // Because the provider is keyed to this activity, a recreated activity
                        // gets the same view model back, and init runs on it again with the
                        // appliance. ControlApplianceIr02LightFragment.call() takes no appliance,
                        // so the appliance is handed over here instead.
                        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                            Control02LightRemoconViewModel::class.java
                        ).also { viewModel -> viewModel.init(it) }

                        ControlApplianceIr02LightFragment.call()
                    }
                }

                ApplianceRemocon.KIND_TV -> when (it.remoconTypeId) {
                    IrRemoconType.IR01 -> ControlApplianceTvFragment.call(
                        TvRemoconExecutePresenter(it),
                        it.name
                    )
                    IrRemoconType.IR02 -> {
                        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                            Control02TVRemoconViewModel::class.java
                        ).also { viewModel -> viewModel.init(it) }

                        ControlApplianceIr02TvFragment.call()
                    }
                }
                ApplianceRemocon.KIND_AIR_CONDITIONER -> when (it.remoconTypeId) {
                    IrRemoconType.IR01 -> ControlApplianceAirconFragment.call(it)
                    IrRemoconType.IR02 -> {
                        //init
                        ViewModelProvider(
                            this,
                            ViewModelProvider.NewInstanceFactory()
                        ).get(
                            Control02AirConditionerViewModel::class.java
                        ).also { viewModel -> viewModel.init(it) }

                        //page open
                        ControlApplianceIr02AirconFragment.call(it)
                    }
                }
                else -> null
            }
        }

        // Close the screen when no fragment fits the appliance
        fragment?.also {
            // replace removes any fragment already in the container before adding the chosen one.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .commit()
        } ?: finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    companion object {

        const val APPLIANCE = "APPLIANCE"

        fun call(c: Context, applianceRemocon: ApplianceRemocon): Intent {

            return Intent(c, ControlApplianceActivity::class.java).also {
                // FLAG_ACTIVITY_NEW_TASK lets the Intent start from a non-activity Context, and
                // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task rather
                // than stacking another one.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                it.putExtra(APPLIANCE, applianceRemocon)
            }
        }
    }


}
