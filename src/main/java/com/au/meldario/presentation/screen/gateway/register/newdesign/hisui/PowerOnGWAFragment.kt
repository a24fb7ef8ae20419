/*
 * Shows a step in gateway registration. The only argument it carries is a gateway ID. Tapping next
 * sends an analytics event, then slides in ReadyGWAFragment with the same gateway ID. The
 * transaction is added to the back stack, so back returns here. Build the screen through create(),
 * because onViewCreated requires GATEWAY_ID in the arguments.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPowerOnGwANewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class PowerOnGWAFragment : CommonFragment() {

    private val binding by viewBinding(FragmentPowerOnGwANewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_power_on_gw_a_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        RxView.clicks(binding.nextBtn).subscribe {
            // The tracking event is sent before the screen transition on every tap.
            HomeApp.instance.analyticsSender.sendEventTracking("コンセントに挿す", "タップ", "次へ")
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, ReadyGWAFragment.create(requireArguments().getString(GATEWAY_ID)!!))
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        /**
         * This is the argument-bundle key that create() writes and the next-button handler reads
         * back.
         */
        const val GATEWAY_ID = "gateway_id"

        /**
         * Wrapping the ID in arguments lets it survive the fragment being recreated, unlike a
         * constructor parameter.
         */
        fun create(gatewayId: String): PowerOnGWAFragment {
            return PowerOnGWAFragment().apply {
                arguments = Bundle().apply {
                    putString(GATEWAY_ID, gatewayId)
                }
            }
        }
    }
}
