/*
 * Second step of the IR02 update flow, built like step 1. It sets the same title, and on a next
 * tap it logs its own analytics event and slides to Ir02UpdateFlowStep3Fragment in the shared
 * R.id.container, adding one more back-stack entry.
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
import com.au.gartanix.databinding.FragmentIr02UpdateFlowStep2Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02UpdateFlowStep2Fragment: GHomeFragment() {
    private val binding by viewBinding(FragmentIr02UpdateFlowStep2Binding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_update_flow_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.ghome_title_fragment_update_ir_remocon)
        // throttleFirst drops repeat taps within 500 ms of an accepted one, so step 3 is not
        // pushed twice by a double tap.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "赤外線リモコン 02の無線LAN設定変更2",
                    "タップ",
                    "次へ"
                )
                // Because this transaction is added to the back stack, Back from step 3 returns
                // here, and a later pop of three entries counts it among them.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, Ir02UpdateFlowStep3Fragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
