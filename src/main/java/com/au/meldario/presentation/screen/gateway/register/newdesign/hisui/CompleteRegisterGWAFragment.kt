/*
 * Shows the last screen of gateway registration, where back handling is a no-op. One button logs
 * an analytics event and starts the device registration activity. It then finishes the host
 * activity with RESULT_OK and an empty intent. The other button logs its own event and starts the
 * main activity through a single-top intent, and leaves the host activity unfinished and with no
 * result set.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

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
import com.au.gartanix.databinding.FragmentCompleteRegisterGwANewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteRegisterGWAFragment : CommonFragment() {
    /**
     * This no-op override of the base class back handling means the back action does nothing on
     * this screen.
     */
    override fun back() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_complete_register_gw_a_newdesign,
            container,
            false
        )
    }

    private val binding: FragmentCompleteRegisterGwANewdesignBinding by viewBinding(FragmentCompleteRegisterGwANewdesignBinding::bind)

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

                // The new activity starts before the host is finished, so the caller gets
                // RESULT_OK while device registration is on screen.
                startActivity(DevicesRegisterActivity.callOn(requireContext()))

                // The intent carries no extras; the caller gets only the result code.
                val intent = Intent()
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

                // Unlike the other button, this one neither finishes the host activity nor sets a
                // result.
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
    }

    companion object {
        /**
         * No arguments are needed, because this screen reads no gateway data.
         */
        fun create(): CompleteRegisterGWAFragment {
            return CompleteRegisterGWAFragment()
        }
    }
}
