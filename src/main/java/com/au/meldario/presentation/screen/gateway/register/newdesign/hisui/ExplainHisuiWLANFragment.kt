/*
 * Leads the user from this explanation screen to ExplainWPSGWAFragment. The gateway id comes in
 * through create and is stored in the arguments. When next is tapped, the fragment sends an
 * analytics event and replaces R.id.container in the parent fragment manager with the next screen,
 * passing the same id. The transaction is added to the back stack. Unlike ConnectToGWAFragment,
 * this screen sets up no back button and does not override back.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentExplainWpsWlanBtnNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class ExplainHisuiWLANFragment : CommonFragment() {

    private val binding by viewBinding(FragmentExplainWpsWlanBtnNewdesignBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_explain_wps_wlan_btn_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tracking call runs before the transaction, so every tap sends its event even if the
        // navigation then throws.
        RxView
            .clicks(binding.nextBtn)
            .subscribe {
                // send event tracking
                HomeApp
                    .instance
                    .analyticsSender
                    .sendEventTracking(
                        "WPS\u8a2d\u5b9a\u6e96\u5099",
                        "\u30bf\u30c3\u30d7",
                        "\u6b21\u3078"
                    )

                // The !! throws when the GATEWAY_ID argument is missing, which happens if the
                // fragment was created without create.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, ExplainWPSGWAFragment.create(requireArguments().getString(GATEWAY_ID)!!))
                    .addToBackStack(null)
                    .commit()
            }
    }

    companion object {
        const val GATEWAY_ID = "gateway_id"

        /**
         * The id is stored under GATEWAY_ID, the same key the click handler reads.
         */
        fun create(gatewayId: String) = ExplainHisuiWLANFragment().apply {
            arguments = bundleOf(GATEWAY_ID to gatewayId)
        }
    }
}
