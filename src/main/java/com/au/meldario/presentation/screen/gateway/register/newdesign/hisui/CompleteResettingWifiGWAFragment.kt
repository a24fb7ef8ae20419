/*
 * Shows the closing screen of a flow and sends the user back to the main activity. It inflates its
 * layout, turns off the back key for the root view, and listens for taps on the complete button.
 * Each tap first sends an analytics event with three fixed strings and then starts MainActivity
 * through the intent that callSingleTop builds. The screen reads no arguments.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCompleteResettingWifiGwANewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteResettingWifiGWAFragment : CommonFragment() {

    /**
     * The binding is read only from onViewCreated, which runs after onCreateView has inflated the
     * layout it binds to.
     */
    private val binding by viewBinding(FragmentCompleteResettingWifiGwANewdesignBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_complete_resetting_wifi_gw_a_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        RxView
            .clicks(binding.completeBtn)
            .subscribe {
                // send event tracking
                HomeApp
                    .instance
                    .analyticsSender
                    .sendEventTracking(
                        "\u30b2\u30fc\u30c8\u30a6\u30a7\u30a4\u306e\u7121\u7ddaLAN\u518d\u8a2d\u5b9a\u5b8c\u4e86",
                        "\u30bf\u30c3\u30d7",
                        "\u5b8c\u4e86"
                    )

                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
    }

    companion object {
        /**
         * Takes no parameters and sets no arguments, because this screen reads none.
         */
        fun create() = CompleteResettingWifiGWAFragment()
    }
}
