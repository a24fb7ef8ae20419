/*
 * First step of the IR02 update flow. It sets the shared update title, and a tap on next logs an
 * analytics event and slides in Ir02UpdateFlowStep2Fragment in R.id.container. Unlike the error
 * and finished screens, it leaves the action bar and back handling as they are.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02UpdateFlowStep1Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02UpdateFlowStep1Fragment: GHomeFragment() {
    private val binding by viewBinding(FragmentIr02UpdateFlowStep1Binding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_update_flow_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.ghome_title_fragment_update_ir_remocon)
        // Only the first click in each 500 ms window gets through, so a burst of taps commits a
        // single transaction.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "赤外線リモコン 02の無線LAN設定変更1",
                    "タップ",
                    "次へ"
                )
                // replace swaps out whatever sits in R.id.container. addToBackStack(null) records
                // the change without a name, so Back returns to this step.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, Ir02UpdateFlowStep2Fragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
