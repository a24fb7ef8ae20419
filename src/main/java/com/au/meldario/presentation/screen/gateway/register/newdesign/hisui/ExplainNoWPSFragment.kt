/*
 * Shows the first explanation step of gateway registration and offers two actions. The next button
 * sends an analytics event and slides in ExplainNoWPSCheckFragment with the same gateway id. The
 * detail link sends a different event and opens the gwRegisterWiredLanDetail page from URLService
 * through executeBrowser. The gateway id travels only through the arguments bundle set by create
 * and is passed on unchanged to the next step.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentExplainNoWpsBtnNewdesignBinding
import com.au.gartanix.model.URLService
import com.jakewharton.rxbinding2.view.RxView

class ExplainNoWPSFragment : CommonFragment() {

    private val binding by viewBinding(FragmentExplainNoWpsBtnNewdesignBinding::bind)

    companion object {
        const val GATEWAY_ID = "gateway_id"

        // Builds the fragment with the gateway id in its arguments; onViewCreated later reads it
        // back under the same GATEWAY_ID key.
        fun create(gatewayId: String) = ExplainNoWPSFragment().apply {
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
            R.layout.fragment_explain_no_wps_btn_newdesign,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap first sends the tracking event and then replaces the view in R.id.container;
        // addToBackStack(null) keeps this screen so that the back button returns here.
        RxView.clicks(binding.nextBtn).subscribe {

            HomeApp.instance.analyticsSender.sendEventTracking(
                "LAN\u30b1\u30fc\u30d6\u30eb\u8a2d\u5b9a\u6e96\u5099",
                "\u30bf\u30c3\u30d7",
                "\u6b21\u3078"
            )

            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    ExplainNoWPSCheckFragment.create(
                        requireArguments().getString(GATEWAY_ID)!!
                    )
                )
                .addToBackStack(null)
                .commit()
        }

        // The detail link leaves the fragment stack unchanged and only passes this fragment and
        // the parsed URL to executeBrowser.
        RxView.clicks(binding.detailLink).subscribe {

            HomeApp.instance.analyticsSender.sendEventTracking(
                "LAN\u30b1\u30fc\u30d6\u30eb\u8a2d\u5b9a\u6e96\u5099",
                "\u30bf\u30c3\u30d7",
                "\u8a73\u7d30\u306f\u3053\u3061\u3089"
            )

            executeBrowser(this, Uri.parse(URLService().gwRegisterWiredLanDetail))
        }
    }
}
