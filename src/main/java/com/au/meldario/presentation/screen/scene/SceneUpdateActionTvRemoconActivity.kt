/*
 * Hosts the screen for choosing a TV remote command as a scene action. It reads a SceneAppliance
 * from its launch intent and picks a control fragment by the appliance's remote type, then returns
 * the edited appliance as its result. For IR01, ControlApplianceTvFragment gets a completion
 * handler on the fragment itself. For IR02, ControlApplianceIr02TvFragment is shown while the
 * handler and the appliance sit on an activity-scoped SceneControl02TVRemoconViewModel. Both
 * handlers store a SceneApplianceCommand on the appliance and end in finishResult.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceIr02TvFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceTvFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.SceneControl02TVRemoconViewModel
import com.au.gartanix.ghome.presentation.activity.appliance.control.SceneUpdateActionTvRemoconPresenter
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneApplianceCommand
import com.au.gartanix.model.TVAttribute

class SceneUpdateActionTvRemoconActivity : GHomeActivity() {
    private lateinit var binding: ActivityGhomePlateBinding

    companion object {
        const val APPLIANCE = "appliance"

        /**
         * Puts the appliance in a Bundle under APPLIANCE; onCreate reads it back from that key,
         * and finishResult returns it under the same key.
         */
        fun callOn(context: Context, sceneAppliance: SceneAppliance): Intent {
            val bundle = Bundle()
            return Intent(context.applicationContext, SceneUpdateActionTvRemoconActivity::class.java).apply {
                bundle.putParcelable(APPLIANCE, sceneAppliance)
                putExtras(bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGhomePlateBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        this.binding = binding
        setSupportActionBar(binding.toolbar)
        // ActionBar
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }


        // Throws if the extra is absent, so this screen depends on an intent carrying an appliance
        // under APPLIANCE, as callOn builds.
        val appliance = intent.getParcelableExtra<SceneAppliance>(APPLIANCE)!!
        val presenter = SceneUpdateActionTvRemoconPresenter(appliance)

        when (presenter.appliance.getRemoconTypeId()) {
            IrRemoconType.IR01 -> {
                val control =
                    ControlApplianceTvFragment.call(presenter, presenter.appliance.name).also { fragment ->
                        fragment.completeHandler = {
                            presenter.appliance.command = SceneApplianceCommand(null, TVAttribute(it), "tv")
                            finishResult(presenter.appliance)
                        }
                    }
                // Replaced on every onCreate, including after recreation, so the fragment in the
                // container is always the instance that carries the handler set just above.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        control,
                    )
                    .commit()
            }
            IrRemoconType.IR02 -> {
                // A ViewModel outlives configuration changes, so init and the handler below are
                // applied again on each onCreate, pointing the handler at the current activity and
                // presenter.
                val viewModel =
                    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                        .get(SceneControl02TVRemoconViewModel::class.java)
                        .also {
                            it.init(presenter.appliance)
                        }
                val control =
                    ControlApplianceIr02TvFragment.call().also { fragment ->
                        viewModel.completeHandler = {
                            presenter.appliance.command = SceneApplianceCommand(null, it, "tv")
                            finishResult(presenter.appliance)
                        }
                    }
                // On recreation the fragment manager restores the previous fragment, so a new one
                // is added only on first creation.
                if (savedInstanceState == null) {
                    supportFragmentManager.beginTransaction().replace(R.id.container, control).commit()
                }
            }
        }
    }

    /**
     * Marks the appliance enabled and reuses the activity's own launch intent as the result, so
     * the caller reads the updated appliance from the same APPLIANCE extra it passed in.
     */
    private fun finishResult(sceneAppliance: SceneAppliance) {
        sceneAppliance.enabled = true
        intent.putExtra(APPLIANCE, sceneAppliance)
        setResult(Activity.RESULT_OK, intent)
        finishSlideOut()
    }
}
