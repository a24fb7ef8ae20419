/*
 * Second screen of the smart plug 03 registration flow. It inflates its layout and sets the title.
 * A tap on the next button sends an analytics event and slides step 3 into the activity's
 * container in place of this screen.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03FlowStep2Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class RegisterSmartplug03FlowStep2Fragment: GHomeFragment() {

    private val binding by viewBinding(FragmentRegisterSmartplug03FlowStep2Binding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_smartplug03_flow_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.sp03_step2_title))

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap does not push step 3 twice.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("スマートプラグ 03の登録1","タップ","次へ")
                // Adding to the back stack without a name lets the back key return to this step.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, RegisterSmartplug03FlowStep3Fragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
