/*
 * Shows one explanation step of gateway registration and, when the next button is tapped, sends an
 * analytics event and slides in WaitRegisterGWAFragment for the same gateway id. The id arrives
 * only through the arguments bundle written by create, so the fragment must be built through
 * create for the click handler to find it.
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
import com.au.gartanix.databinding.FragmentExplainNoWpsBtnCheckNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class ExplainNoWPSCheckFragment : CommonFragment() {

    private val binding by viewBinding(FragmentExplainNoWpsBtnCheckNewdesignBinding::bind)

    companion object {
        const val GATEWAY_ID = "gateway_id"

        // Stores the gateway id in the arguments bundle rather than in a field, because Android
        // rebuilds fragments from their arguments after recreation and not from constructor
        // parameters.
        fun create(gatewayId: String) = ExplainNoWPSCheckFragment().apply {
            arguments = Bundle().apply {
                putString(GATEWAY_ID, gatewayId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_explain_no_wps_btn_check_newdesign,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxView.clicks(binding.nextBtn).subscribe {

            HomeApp.instance.analyticsSender.sendEventTracking(
                "LAN\u30b1\u30fc\u30d6\u30eb\u8a2d\u5b9a",
                "\u30bf\u30c3\u30d7",
                "\u6b21\u3078"
            )

            // Reads the id with ExplainNoWPSFragment's key, which holds the same "gateway_id"
            // string as this class's own key. The !! throws if the argument was never set.
            // addToBackStack keeps this screen so that back returns to it.
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    WaitRegisterGWAFragment.create(
                        requireArguments().getString(ExplainNoWPSFragment.GATEWAY_ID)!!
                    )
                )
                .addToBackStack(null)
                .commit()
        }
    }
}
