/*
 * Shows the screen that follows a gateway registration, where each of two button taps is logged to
 * analytics before navigating. One button opens device registration and then finishes the host
 * activity with RESULT_OK. The other opens the main screen and leaves the host running. Back
 * handling is made a no-op.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.add.DevicesRegisterActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCompleteRegisterBl1000hwBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteRegisterBL1000HWFragment : CommonFragment() {
    /**
     * Read only in onViewCreated, after onCreateView has inflated the layout this binding wraps.
     */
    private val binding by viewBinding(FragmentCompleteRegisterBl1000hwBinding::bind)

    companion object {
        fun create(): CompleteRegisterBL1000HWFragment {
            return CompleteRegisterBL1000HWFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_complete_register_bl1000hw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        RxView.clicks(binding.registDeviceBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ゲートウェイ登録完了",
                    "タップ",
                    "続けてデバイスを登録する"
                )
                // Started before finish, while the fragment is still attached, because
                // requireContext throws once it is detached.
                startActivity(DevicesRegisterActivity.callOn(requireContext()))
                val intent = Intent()
                // The empty Intent carries no extras; the caller that started the host for a
                // result sees only RESULT_OK.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }

        RxView.clicks(binding.completeBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ゲートウェイ登録完了",
                    "タップ",
                    "今はやめる"
                )
                // The host activity is neither finished nor given a result on this path.
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
    }

    /**
     * Left empty, so the base fragment's back behaviour does not run here.
     */
    override fun back() {
        return
    }
}
