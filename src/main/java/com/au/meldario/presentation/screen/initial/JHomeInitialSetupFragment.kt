/*
 * Welcome screen for initial setup. It offers gateway registration, two remote-control
 * registration flows, or skipping. Each tap logs an analytics event under one shared category.
 * Three of the taps then push a screen into the parent's container with a slide transition and a
 * back-stack entry. The skip link instead finishes the whole activity. The root view is passed to
 * setDisableBackKeyButton before any handlers are attached.
 */
package com.au.meldario.presentation.screen.initial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.PrepareGWAFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentInitialSetupJhomeBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterFlowStep1Fragment
import com.jakewharton.rxbinding2.view.RxView

class JHomeInitialSetupFragment : CommonFragment() {
    /**
     * Category shared by all four analytics events on this screen, so they are grouped together.
     */
    private val category = "デバイスようこそ(JCOM)"

    companion object {
        fun create(): JHomeInitialSetupFragment {
            return JHomeInitialSetupFragment()
        }
    }

    private val binding by viewBinding { FragmentInitialSetupJhomeBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike GatewaySetupFragment, this screen installs no toolbar and no options menu, so
        // there is no up-button handling here.
        return inflater.inflate(R.layout.fragment_initial_setup_jhome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                category,
                "タップ",
                "ゲートウェイ登録へ"
            )
            // Destructuring only names the fragment and tag. "regist_hgw" is the same back-stack
            // name GatewaySetupFragment uses for this screen.
            val (fragment, tag) = Pair(
                PrepareGWAFragment.create(),
                "regist_hgw"
            )
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, fragment)
                .addToBackStack(tag)
                .commit()
        }

        // リモコン登録画面へ遷移
        RxView.clicks(binding.nextBtnIrremocon01).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                category,
                "タップ",
                "リモコン01登録へ"
            )
            // addToBackStack(null) makes an unnamed entry. Back still pops it, but it cannot be
            // popped by name.
            Transits
                .slide(parentFragmentManager)
                .replace(R.id.container, RegisterRemoconFragment.call())
                .addToBackStack(null)
                .commit()
        }

        // IR-02リモコン登録画面へ遷移
        RxView.clicks(binding.nextBtnIrremocon02).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                category,
                "タップ",
                "リモコン02登録へ"
            )

            // This fragment is built with its constructor rather than a factory, so it gets no
            // arguments here.
            Transits
                .slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    Ir02RegisterFlowStep1Fragment()
                )
                .addToBackStack(null)
                .commit()
        }

        RxView.clicks(binding.skipTextLink).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                category,
                "タップ",
                "今はやめる"
            )
            // Ends the flow without pushing any screen. Anything already on the back stack goes
            // away with the activity.
            requireActivity().finish()
        }
    }
}
