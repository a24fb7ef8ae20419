/*
 * Shows the LED-check screen that comes before RegistCtcHGWFragment in gateway registration. Each
 * button logs an analytics event under the same category. Back pops this screen, and next swaps in
 * RegistCtcHGWFragment.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegistCtchgwCheckLedBinding
import com.jakewharton.rxbinding2.view.RxView

/**
 * [RegistCtcHGWFragment] の前に開く Fragment
 */
class RegistCtcHGWCheckLEDFragment : CommonFragment() {

    private val binding: FragmentRegistCtchgwCheckLedBinding by viewBinding(FragmentRegistCtchgwCheckLedBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_regist_ctchgw_check_led, container, false)
        return view
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 戻るボタンが押下された時の処理
        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.instance.analyticsSender.let {
                it.sendEventTracking("ゲートウェイ準備", "タップ", "戻る")
            }
            parentFragmentManager.popBackStack()
        }

        // 次へボタンが押下された時の処理
        RxView.clicks(binding.nextBtn).subscribe {
            // Logged before the transaction, so the event is sent even if the navigation that
            // follows does not complete.
            HomeApp.instance.analyticsSender.let {
                it.sendEventTracking("ゲートウェイ準備", "タップ", "次へ")
            }
            // replace removes this fragment's view from the container. Because the transaction is
            // on the back stack, pressing back in RegistCtcHGWFragment brings this screen back.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, RegistCtcHGWFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {

        /**
         * No arguments Bundle is attached; the shown code of this screen reads none.
         */
        fun create(): RegistCtcHGWCheckLEDFragment {
            return RegistCtcHGWCheckLEDFragment()
        }
    }
}
