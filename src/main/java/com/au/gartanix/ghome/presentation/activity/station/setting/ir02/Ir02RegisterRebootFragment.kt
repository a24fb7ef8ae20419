/*
 * Shows the reboot step of IR02 registration. Tapping next sends an analytics event and slides to
 * the registering screen, and the screen is pushed onto the back stack so Back returns here.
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
import com.au.gartanix.databinding.FragmentIr02RegisterRebootBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02RegisterRebootFragment: GHomeFragment() {

    private val binding by viewBinding(FragmentIr02RegisterRebootBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ir02_register_reboot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        // throttleFirst drops taps within 500 ms of an accepted one, so a double tap sends a
        // single event and pushes a single fragment.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の登録抜き差し", "タップ", "登録する")
                Transits.slide(parentFragmentManager).apply {
                    replace(R.id.container, Ir02RegisteringFragment())
                    addToBackStack(null)
                    commit()
                }
            }
    }
}
