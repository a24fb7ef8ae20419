/*
 * Shows a screen with a retry button and a cancel button within the IR02 learning-remote
 * registration flow. onCreateView sets notAllowedPopback and hides the action bar's up arrow, then
 * onViewCreated sets the title and wires both buttons. Each button sends an analytics event with
 * the same category, action and two custom dimensions, differing only in its label, before it
 * navigates. Retry rewinds the fragment back stack, while cancel finishes the hosting activity.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02RegisterLearningRemoconOperationCheckFailedFragment : GHomeFragment() {

    private val binding: FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding by viewBinding { FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set before the view is returned, together with hiding the up arrow, so the two buttons
        // are the exits this screen itself offers.
        notAllowedPopback = true

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_operation_check_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("反応しない場合")

        // throttleFirst passes the first tap in each one-second window, so a second tap 0.4 s
        // later is dropped and no duplicate event or pop happens.
        RxView.clicks(binding.retryButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking("学習リモコン02の反応しない場合", "タップ", "もう一度登録する", listOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension("02")
                ))
                // INCLUSIVE also removes the named entry itself, so the name must match the one
                // used when that transaction was added to the back stack.
                parentFragmentManager.popBackStack("Ir02RegisterLearningRemoconSendIrReadyFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

        RxView.clicks(binding.cancelButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking("学習リモコン02の反応しない場合", "タップ", "登録をやめる", listOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension("02")
                ))
                // Finishing the activity leaves the whole registration flow, not just this
                // fragment.
                activity?.finish()
            }

    }

    companion object {
        /**
         * Factory taking no arguments, since this screen reads no bundle.
         */
        fun call() = Ir02RegisterLearningRemoconOperationCheckFailedFragment()
    }

}
