/*
 * Shows one step of the registration flow with two buttons. Each button first sends an analytics
 * event. Back then pops the parent back stack, and next slides RegistBL1000HWFragment on top. This
 * screen stays underneath, so popping from the next screen returns here.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegistBl1000hwCheckLedBinding
import com.jakewharton.rxbinding2.view.RxView

class RegistBL1000HWCheckLEDFragment : CommonFragment() {
    private val binding by viewBinding(FragmentRegistBl1000hwCheckLedBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_regist_bl1000hw_check_led, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is sent before the pop, so the tap is recorded even though this screen is
        // leaving.
        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "ゲートウェイ準備",
                "タップ",
                "戻る"
            )
            // Returns to whichever screen the last back-stack transaction covered.
            parentFragmentManager.popBackStack()
        }
        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "ゲートウェイ準備",
                "タップ",
                "次へ"
            )
            // add, unlike replace, keeps this view alive below the new fragment.
            // addToBackStack(null) makes the next screen's popBackStack come back here.
            Transits.slide(parentFragmentManager)
                .add(R.id.container, RegistBL1000HWFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        fun create() = RegistBL1000HWCheckLEDFragment()
    }
}
