/*
 * Carries a gateway id from create to the next screen in the flow. create stores the id in the
 * arguments bundle under GATEWAY_ID. When the next button is tapped, the click handler sends an
 * analytics event and reads the id back. It then replaces R.id.container with
 * WaitConnectToGWAFragment, which receives the same id. The transaction is added to the back
 * stack, and back() pops it to return to the previous screen.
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
import com.au.gartanix.databinding.FragmentConnectToGwaNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class ConnectToGWAFragment : CommonFragment() {

    companion object {
        /**
         * Both create and the click handler use this key, so the id is found only when the two
         * match.
         */
        const val GATEWAY_ID = "gateway_id"
        const val TAG = "ConnectToGWAFragment"

        fun create(gatewayId: String) = ConnectToGWAFragment().apply {
            // The id is stored as a String, so getString can read it back unchanged.
            arguments = bundleOf(GATEWAY_ID to gatewayId)
        }
    }

    private val binding by viewBinding(FragmentConnectToGwaNewdesignBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_connect_to_gwa_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        RxView
            .clicks(binding.nextBtn)
            .subscribe {
                // send event tracking
                HomeApp
                    .instance
                    .analyticsSender
                    .sendEventTracking(
                        "\u304a\u3059\u3059\u3081\u8a2d\u5b9a\u6e96\u5099",
                        "\u30bf\u30c3\u30d7",
                        "\u6b21\u3078"
                    )

                // For example, create("g1") leads to WaitConnectToGWAFragment.create("g1"). The !!
                // throws if the fragment was built without create and its arguments lack the key.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, WaitConnectToGWAFragment.create(requireArguments().getString(GATEWAY_ID)!!))
                    .addToBackStack(null)
                    .commit()
            }
    }

    override fun back() {
        // Pops the newest back stack entry, undoing the replace transaction that was added with
        // addToBackStack.
        parentFragmentManager.popBackStack()
    }
}
