/*
 * Shows its layout and wires the next button to push the send-ready screen, passing on the
 * REMOCON_ID argument. call is where that argument is set.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconConfirmBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

/**
 * Second step of this registration flow, after Ir02RegisterLearningRemoconReadyFragment. Its next
 * button passes the remocon ID on to the send-ready screen.
 */
class Ir02RegisterLearningRemoconConfirmFragment : GHomeFragment() {
    private val binding: FragmentIr02RegisterLearningRemoconConfirmBinding by viewBinding(FragmentIr02RegisterLearningRemoconConfirmBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("登録の準備")

        // Taps within 500 ms of a handled tap are dropped, so a double tap pushes the next screen
        // only once.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The step is added to the back stack, so back returns to this screen.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        Ir02RegisterLearningRemoconSendIrReadyFragment.call(requireArguments().getLong(KEY_REMOCON_ID))
                    )
                    .addToBackStack(null)
                    .commit()
            }
    }

    companion object {
        /**
         * Read with getLong, which gives 0 when the key is absent; requireArguments throws if no
         * arguments were set at all.
         */
        const val KEY_REMOCON_ID = "REMOCON_ID"

        fun call(irRemoconId: Long): Ir02RegisterLearningRemoconConfirmFragment {
            return Ir02RegisterLearningRemoconConfirmFragment().apply {
                arguments = Bundle().apply { putLong(KEY_REMOCON_ID, irRemoconId) }
            }
        }
    }
}
