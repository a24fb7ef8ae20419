/*
 * First step of the IR02 remote registration flow. onCreateView only inflates the layout and
 * leaves the action bar's navigation as the activity set it. onViewCreated sets the title. It also
 * makes the next button send an analytics event and slide to Ir02RegisterFlowStep2Fragment in
 * R.id.container.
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
import com.au.gartanix.databinding.FragmentIr02RegisterFlowStep1Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02RegisterFlowStep1Fragment : GHomeFragment() {

    private val binding by viewBinding(FragmentIr02RegisterFlowStep1Binding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_ir02_register_flow_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        with(binding) {
            // Taps within 500 ms of an accepted one are dropped, so a double tap opens step 2 only
            // once.
            RxView.clicks(nextButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の登録1", "タップ", "次へ")
                    // Replaces this screen in R.id.container and records an unnamed back-stack
                    // entry. Going back from step 2 therefore shows this step again.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, Ir02RegisterFlowStep2Fragment())
                        .addToBackStack(null).commit()
                }
        }
    }
}
