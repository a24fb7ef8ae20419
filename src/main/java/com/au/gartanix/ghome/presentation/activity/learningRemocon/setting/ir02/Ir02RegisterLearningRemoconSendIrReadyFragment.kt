/*
 * Shows the screen that comes before an infrared signal is sent while a learning remote is being
 * registered, and moves on to the sending screen when the next button is tapped. The companion
 * call factory stores the remote id, the optional brief and the display order in the fragment
 * arguments. The click handler reads the same three values back to build the sending screen, so
 * they pass through this screen unchanged.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconSendIrReadyBinding
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

/**
 * 送信準備画面
 *
 */

class Ir02RegisterLearningRemoconSendIrReadyFragment : GHomeFragment() {

    companion object {
        /**
         * Name given to the back-stack entry that is added when the sending screen is pushed.
         */
        const val NAME = "Ir02RegisterLearningRemoconSendIrReadyFragment"

        const val KEY_REMOCON_ID = "REMOCON_ID"
        const val KEY_LEARNING_REMOCON_BRIEF = "LEARNING_REMOCON_BRIEF"
        const val KEY_DISPLAY_ORDER = "DISPLAY_ORDER"

        /**
         * When a caller leaves them out, the brief defaults to null and the display order to 1;
         * the null brief is still stored under its key.
         */
        fun call(
            irRemoconId: Long,
            learningRemoconBrief: LearningRemoconBrief? = null,
            displayOrder: Long = 1L
        ): Ir02RegisterLearningRemoconSendIrReadyFragment =
            Ir02RegisterLearningRemoconSendIrReadyFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_REMOCON_ID, irRemoconId)
                    putParcelable(KEY_LEARNING_REMOCON_BRIEF, learningRemoconBrief)
                    putLong(KEY_DISPLAY_ORDER, displayOrder)
                }
            }
    }

    /**
     * The delegate binds to an already inflated view, which is why onCreateView inflates the
     * matching layout itself.
     */
    private val binding by viewBinding(FragmentIr02RegisterLearningRemoconSendIrReadyBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_send_ir_ready, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("赤外線信号を確認")

        // throttleFirst lets the first tap through and drops further taps for 500 ms, so a quick
        // double tap pushes the sending screen only once.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線信号を確認1", "タップ", "次へ")
                // Replaces this screen in R.id.container and records the change in the back stack,
                // so going back returns to this screen.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        Ir02RegisterLearningRemoconSendIrFragment.call(
                            requireArguments().getLong(KEY_REMOCON_ID),
                            requireArguments().getParcelable(KEY_LEARNING_REMOCON_BRIEF),
                            requireArguments().getLong(KEY_DISPLAY_ORDER)
                        )
                    ).addToBackStack(NAME)
                    .commit()
            }
    }
}
