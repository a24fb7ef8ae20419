/*
 * First step of the smart plug 03 registration flow. It sets its title and waits for the next
 * button. On a tap it logs an analytics event and slides RegisterSmartplug03FlowStep2Fragment into
 * R.id.container, keeping this step on the back stack.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03FlowStep1Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class RegisterSmartplug03FlowStep1Fragment : GHomeFragment() {
    private val binding by viewBinding(FragmentRegisterSmartplug03FlowStep1Binding::bind)

    /**
     * Unlike the error and finished screens, this one leaves the action bar buttons as they are.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_register_smartplug03_flow_step1, container, false
        )
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.sp03_step1_title))

        // Only the first tap in each 500 ms window gets through, so a quick double tap does not
        // push step 2 twice.
        RxView.clicks(binding.nextButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "スマートプラグ 03の登録ご利用にあたって", "タップ", "同意して次へ"
                )
                // addToBackStack(null) records the replacement without a tag, so pressing back
                // from step 2 restores this fragment.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, RegisterSmartplug03FlowStep2Fragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
