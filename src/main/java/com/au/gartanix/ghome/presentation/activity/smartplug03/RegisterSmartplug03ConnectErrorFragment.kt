/*
 * Shows the connection-failure screen of the smart plug 03 registration flow. On creation it hides
 * the action bar's home and up buttons, and it colours a marked phrase in the step 1 description
 * red. It also wires two throttled buttons that each log an analytics event first. Retry bumps a
 * counter on the activity-scoped view model and pops back to the entry tagged STEP03_TAG. Cancel
 * starts MainActivity through the intent from callSingleTop.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03ConnectErrorBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class RegisterSmartplug03ConnectErrorFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentRegisterSmartplug03ConnectErrorBinding::bind)
    /**
     * Scoped to the hosting activity, so this fragment shares one instance with the other
     * registration fragments of that activity; NewInstanceFactory builds it with its no-argument
     * constructor on first access, and LazyThreadSafetyMode.NONE assumes access only from the main
     * thread.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterSmartplug03ActivityViewModel::class.java
        )
    }

    /**
     * Turns off the action bar's home and up buttons before inflating, so this screen offers no up
     * navigation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_smartplug03_connect_error, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.connection_failed_title))

        val step1Description = SpannableStringBuilder(binding.step1Description.text)
        // Splitting on the marker leaves the text before its first occurrence in the first piece,
        // so that piece's length is where the marker starts. The span covers the marker's five
        // characters; with 12 characters before it, the red span runs from 12 to 17.
        val sliceText1 = binding.step1Description.text.split("約15秒間")
        step1Description.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.description_red
                )
            ), sliceText1.first().length, sliceText1.first().length + 5, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.step1Description.text = step1Description

        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // neither counts twice nor pops the back stack twice.
        RxView.clicks(binding.retryButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("スマートプラグ 03の接続エラー", "タップ", "もう一度登録する")
            // Stored on the activity-scoped view model, so the count outlives this fragment. The
            // inclusive pop then removes the STEP03_TAG entry and everything above it, returning
            // to the screen shown before that entry was added.
            viewModel.tryCount++
            parentFragmentManager.popBackStack(
                "STEP03_TAG", POP_BACK_STACK_INCLUSIVE
            )
        }
        RxView.clicks(binding.cancelButton).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "スマートプラグ 03の接続エラー",
                    "タップ",
                    "登録をやめる"
                )
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
    }
}
