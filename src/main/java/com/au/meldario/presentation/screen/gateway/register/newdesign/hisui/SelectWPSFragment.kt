/*
 * Shows the step where the user picks how to connect a gateway, and sends each choice to its next
 * screen. The gateway id comes in through the argument bundle built by create. Each option button
 * logs an analytics event, then slides the next fragment into R.id.container on the back stack and
 * passes that id along. The view model is shared with the host activity, and its flowType decides
 * whether the LAN option appears. Cancel ends the whole activity instead of going back.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSelectWpsNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class SelectWPSFragment : Fragment() {

    /**
     * Scoped to the activity so every fragment in the flow shares one instance and its state; lazy
     * because requireActivity only works once the fragment is attached.
     */
    private val viewModel: HisuiRegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[HisuiRegisterViewModel::class.java]
    }

    companion object {
        const val GATEWAY_ID = "gateway_id"
        const val TAG = "SelectWPSFragment"
        /**
         * onViewCreated needs the id, so a fragment built without this factory fails there.
         */
        fun create(gatewayId: String): SelectWPSFragment {
            return SelectWPSFragment().apply {
                arguments = Bundle().apply { putString(GATEWAY_ID, gatewayId) }
            }
        }
    }

    private val binding: FragmentSelectWpsNewdesignBinding by viewBinding(FragmentSelectWpsNewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_wps_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A when used as a value with no else must cover every FlowType, so a new flow type must
        // also be handled here.
        binding.constraintLayoutLAN.visibility = when(viewModel.flowType){
            HisuiRegisterViewModel.FlowType.Register -> View.VISIBLE
            HisuiRegisterViewModel.FlowType.ResettingWifi -> View.GONE
        }
        // The !! throws if the argument is absent, as when the fragment is made with its plain
        // constructor.
        val gatewayId = requireArguments().getString(GATEWAY_ID)!!
        RxView.clicks(binding.suggest)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "設定方法選択",
                    "タップ",
                    "おすすめ設定"
                )
                // addToBackStack(null) lets the back button return to this choice screen from the
                // pushed step.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, ConnectToGWAFragment.create(gatewayId))
                    .addToBackStack(null)
                    .commit()
            }

        RxView.clicks(binding.wps)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "設定方法選択",
                    "タップ",
                    "WPSで設定"
                )
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, ExplainHisuiWLANFragment.create(gatewayId))
                    .addToBackStack(null)
                    .commit()
            }

        RxView.clicks(binding.lancable)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "設定方法選択",
                    "タップ",
                    "LANケーブルで設定"
                )
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, ExplainNoWPSFragment.create(gatewayId))
                    .addToBackStack(null)
                    .commit()
            }

        RxView.clicks(binding.cancel)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "設定方法選択",
                    "タップ",
                    "今はやめる"
                )
                // Finishing the activity leaves the whole flow, not just this screen.
                requireActivity().finish()
            }
    }
}
