/*
 * Walks the user through the manual step of joining the remote's own Wi-Fi during IR remote
 * registration. The SSID to join comes from the activity-scoped RegisterRemoconActivityViewModel,
 * and it is shown in the instruction text. A throttled next-button tap compares the currently
 * connected SSID from CustomWifiManager with that SSID. On a match, the flow slides to the
 * station-mode setup screen; otherwise it logs a semi-error event and shows a dialog asking the
 * user to reconnect.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.manager.CustomWifiManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterManualFlowChangeWifiBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.RegisterRemoconActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

// リモコン02用の手動接続設定Wifi設定
class Ir02RegisterManualFlowChangeWifiFragment : GHomeFragment() {

    private val binding: FragmentIr02RegisterManualFlowChangeWifiBinding by viewBinding(FragmentIr02RegisterManualFlowChangeWifiBinding::bind)
    /**
     * Scoped to the host activity rather than this fragment, so remoconSSID is read from the
     * instance shared with other fragments of the same activity.
     */
    private val viewModel: RegisterRemoconActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterRemoconActivityViewModel::class.java
        )
    }
    /**
     * Built lazily, so it is first created on the first next-button tap.
     */
    private val customWifiManager: CustomWifiManager by lazy {
        CustomWifiManager(requireContext(), WifiDevice.Ir02)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_ir02_register_manual_flow_change_wifi,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_register_station))
        setNotAllowedPopback(false)

        // throttleFirst passes the first tap in each one-second window and drops the rest, so taps
        // at 0.0s and 0.4s produce one check and at most one transition.
        RxView.clicks(binding.nextButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "赤外線リモコン02の登録手動WiFi設定リモコン接続",
                    "タップ",
                    "次へ"
                )

                val remoconSSID = viewModel.remoconSSID

                // Plain string equality, so any difference in the SSID text, including letter
                // case, leads to the error dialog.
                if (customWifiManager.getConnectedSSID() == remoconSSID) {
                    val fragment = Ir02RegisterManualFlowSetupStationModeFragment()

                    // Adding to the back stack lets the back action return to this screen to
                    // reconnect.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commit()
                } else {
                    HomeApp.getInstance().faSemiErrorEvent(
                        "赤外線リモコン02の登録手動WiFi設定リモコン接続",
                        null,
                        "SSID不一致"
                    )
                    BlueButtonDialogFragment.call(
                        message = "${remoconSSID}\nに繋がっていません。再度つなぎ直したうえでもう一度お試しください。"
                    )
                        .show(parentFragmentManager, javaClass.simpleName)
                }
            }

        // Builds the step text by inserting the SSID line into the step1 string resource.
        binding.text1.text = getString(
            R.string.ir02_register_manual_flow_step1,
            "リモコンのSSID\n${viewModel.remoconSSID}\nを選択しリモコン"
        )
    }
}
