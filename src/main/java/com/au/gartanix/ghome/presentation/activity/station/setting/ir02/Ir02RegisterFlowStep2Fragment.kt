/*
 * Shows the second step of the IR 02 station registration. Its next button records an analytics
 * event and then pushes the step-four screen onto the back stack.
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
import com.au.gartanix.databinding.FragmentIr02RegisterFlowStep2Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Second step of the registration flow; its next button pushes Ir02RegisterFlowStep4Fragment
 * (no third-step screen is in the tree).
 */
class Ir02RegisterFlowStep2Fragment : GHomeFragment() {

    private val binding by viewBinding(FragmentIr02RegisterFlowStep2Binding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_ir02_register_flow_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        // Taps within 500 ms of a handled tap are dropped, so the event is sent and the screen
        // pushed once per burst.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The event is sent before the transaction, so it is recorded even though the
                // screen then changes.
                HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の登録2", "タップ", "次へ")
                // Added to the back stack, so back returns to this step.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, Ir02RegisterFlowStep4Fragment())
                    .addToBackStack(null).commit()
            }
    }
}
