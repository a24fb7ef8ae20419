/*
 * Shows a gateway-preparation step with back and next buttons, and each tap first sends an
 * analytics event. Back pops this fragment off the back stack. Next pushes the dongle preparation
 * screen with add and addToBackStack, so pressing back there returns here.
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
import com.au.gartanix.databinding.FragmentRegistHgwCheckLedBinding
import com.jakewharton.rxbinding2.view.RxView

class RegistHGWCheckLEDFragment: CommonFragment() {
    companion object {
        /**
         * Sets no arguments Bundle, so requireArguments would throw in this fragment.
         */
        fun create(): RegistHGWCheckLEDFragment {
            return RegistHGWCheckLEDFragment()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_regist_hgw_check_led, container, false)
    }
    private val binding by viewBinding(FragmentRegistHgwCheckLedBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "ゲートウェイ準備", "タップ", "戻る"
            )
            parentFragmentManager.popBackStack()
        }
        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "ゲートウェイ準備", "タップ", "次へ"
            )

            // Uses add rather than replace, so this screen remains under the new one.
            Transits.slide(parentFragmentManager)
                .add(R.id.container, RegistHGWPrePareDongleFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }
}
