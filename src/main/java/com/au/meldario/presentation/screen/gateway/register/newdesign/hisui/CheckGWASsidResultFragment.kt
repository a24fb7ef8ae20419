/*
 * Shows the check step after the gateway gets its Wi-Fi settings, where the user says whether the
 * expected lamp came on. The next button logs an analytics event and slides to a screen picked by
 * the activity-scoped view model's flow type: the register-wait screen, which gets the gateway ID
 * from this fragment's arguments, or the Wi-Fi reset completion screen. The retry button opens a
 * two-button dialog. Only its positive answer logs an event and pushes an error screen with its
 * explanations onto the back stack. Build the fragment through create() so the gateway ID argument
 * is set.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCheckGwaSsidResultNewdesignBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.jakewharton.rxbinding2.view.RxView

class CheckGWASsidResultFragment: CommonFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the view is inflated here; the binding below binds to it lazily, so it can be used
        // from onViewCreated onward.
        return inflater.inflate(R.layout.fragment_check_gwa_ssid_result_newdesign, container, false)
    }

    private val binding: FragmentCheckGwaSsidResultNewdesignBinding by viewBinding(
        FragmentCheckGwaSsidResultNewdesignBinding::bind
    )

    /**
     * The activity is the owner, so flowType is shared with the other fragments of the same
     * activity; NewInstanceFactory needs a constructor with no arguments.
     */
    private val viewModel: HisuiRegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            HisuiRegisterViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "おすすめ設定確認",
                    "タップ",
                    "点灯した"
                )

                // Every flow type other than Register leads to the Wi-Fi reset completion screen.
                val isRegister = viewModel.flowType == HisuiRegisterViewModel.FlowType.Register
                val next =
                    if (isRegister) WaitRegisterGWAFragment.create(arguments?.getString(GATEWAY_ID).orEmpty()) else CompleteResettingWifiGWAFragment.create()
                // This replace is not added to the back stack, so going back from the next screen
                // does not return here.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, next)
                    .commit()
            }

        RxView.clicks(binding.retryBtn)
            .subscribe {
                BlueButtonDialogFragment.call(
                    title = "2分待ちましたか？",
                    message = "真ん中のランプが点灯するまで、最大2分程度かかります。",
                    buttons = arrayOf(
                        BlueButton("もう少し待つ", ButtonType.NEGATIVE),
                        BlueButton("2分待った", ButtonType.POSITIVE),
                    ),
                ).setOnDismissEvent {
                    // The negative button, like any other dismiss result, does nothing and leaves
                    // the user on this screen to keep waiting.
                    if (it == ButtonType.POSITIVE) {
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            "おすすめ設定確認",
                            "タップ",
                            "点灯しない"
                        )

                        val next = RegisterErrorFragment.create().apply {
                            setTitle("無線LANルータに接続できませんでした\n無線LANの接続情報をご確認の上、もう一度やり直してください")
                            setErrorCode("033")
                            setExplains(
                                listOf(
                                    ErrorExplain(
                                        "SSIDは正しいか",
                                        "選択したSSIDに誤りはありませんか？ご自宅の無線LANルータのSSIDをご確認ください。"
                                    ),
                                    ErrorExplain(
                                        "パスワードは正しいか",
                                        "入力したパスワードに誤りはありませんか？半角全角、大文字小文字など、誤りがないかご確認ください。"
                                    ),
                                )
                            )
                        }
                        // Unlike the next-button path, this transaction goes on the back stack, so
                        // going back from the error screen returns to this check.
                        Transits.slide(parentFragmentManager)
                            .replace(R.id.container, next)
                            .addToBackStack(null)
                            .commit()
                    }
                }.show(parentFragmentManager, "")
            }
    }

    companion object {
        /**
         * The ID is stored under GATEWAY_ID, which is where the next button reads it from.
         */
        fun create(gatewayId: String): CheckGWASsidResultFragment {
            return CheckGWASsidResultFragment().apply {
                arguments = bundleOf(GATEWAY_ID to gatewayId)
            }
        }

        const val GATEWAY_ID = "gateway_id"
    }
}
