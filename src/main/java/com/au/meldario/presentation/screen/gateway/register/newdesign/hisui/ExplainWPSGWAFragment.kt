/*
 * Shows the WPS-button step. On next, it logs an analytics event and replaces itself with the
 * screen that fits the current flow. The flow type comes from a view model shared with the host
 * activity, and the gateway id travels in the arguments set by create.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentExplainWpsGwaBtnNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class ExplainWPSGWAFragment : CommonFragment() {
    /**
     * The view model is scoped to the activity, so flowType reflects what earlier screens of that
     * activity set. It is lazy so requireActivity runs only after attachment.
     */
    private val viewModel: HisuiRegisterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[HisuiRegisterViewModel::class.java]
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_explain_wps_gwa_btn_newdesign, container, false
        )
    }

    private val binding: FragmentExplainWpsGwaBtnNewdesignBinding by viewBinding(FragmentExplainWpsGwaBtnNewdesignBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    category = "WPS設定",
                    action = "タップ",
                    label = "次へ"
                )
                // This is a when expression with no else, so these two branches cover every
                // FlowType. Only Register needs the gateway id.
                val nextFragment = when (viewModel.flowType) {
                    HisuiRegisterViewModel.FlowType.ResettingWifi -> {
                        CompleteResettingWifiGWAFragment.create()
                    }
                    HisuiRegisterViewModel.FlowType.Register -> {
                        // This throws if the fragment was built without create, because the
                        // argument would then be missing.
                        val gatewayId = requireArguments().getString(Companion.GATEWAY_ID)!!
                        WaitRegisterGWAFragment.create(gatewayId)
                    }
                }
                // Replace removes this screen from the container, but the back stack entry lets
                // back restore it.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, nextFragment)
                    .addToBackStack(null)
                    .commit()
            }
    }

    companion object {
        fun create(gatewayId: String) = ExplainWPSGWAFragment().apply {
            arguments = Bundle().apply {
                putString(GATEWAY_ID, gatewayId)
            }
        }
        const val GATEWAY_ID = "gateway_id"
    }
}
