/*
 * Shows the registration-complete screen for the smart plug 03 with two buttons, each logging an
 * analytics event first and passing only the first tap in each 500 ms window. One skips the
 * operation check and returns to MainActivity. The other opens Smartplug03OperationActivity with
 * the status held in the activity-scoped view model, which earlier steps are expected to fill.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03FinishedBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class RegisterSmartplug03FinishedFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentRegisterSmartplug03FinishedBinding::bind)
    /**
     * Obtained from the hosting activity, so it is the same instance the earlier registration
     * fragments wrote the status into.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(RegisterSmartplug03ActivityViewModel::class.java)
    }

    /**
     * Action bar home and up buttons are disabled here too, so the finished screen has no up
     * navigation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_smartplug03_finished, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.sp03_register_finished_title))

        RxView.clicks(binding.skipCheckBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "スマートプラグ 03の登録完了", "タップ", "動作確認をスキップ"
                )
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
        RxView.clicks(binding.checkBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "スマートプラグ 03の登録完了", "タップ", "動作確認へ"
                )
                // The analytics event above is sent even when no status is stored; with a null
                // status the tap stops here and no activity is started.
                val smartplug03Status = viewModel.smartplug03Status ?: return@subscribe
                startActivity(
                    Smartplug03OperationActivity.call(
                        requireContext(), true, smartplug03Status
                    )
                )
            }
    }
}
