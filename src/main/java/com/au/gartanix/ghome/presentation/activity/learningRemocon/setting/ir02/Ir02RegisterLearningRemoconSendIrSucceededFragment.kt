/*
 * Shows the screen after an infrared signal has been sent successfully, and moves on to the
 * operation check screen when the next button is tapped. The call factory stores the remote id,
 * the signal, the optional brief and the display order as arguments. The click handler forwards
 * all four of them unchanged. Before the layout is inflated, the screen blocks going back to the
 * previous screen and hides the up arrow in the action bar, if the host activity has one.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconSendIrSucceededBinding
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

/**
 * 送信成功画面
 */

class Ir02RegisterLearningRemoconSendIrSucceededFragment : GHomeFragment() {

    companion object {
        const val KEY_REMOCON_ID = "REMOCON_ID"
        const val KEY_SIGNAL = "SIGNAL"
        const val KEY_LEARNING_REMOCON_BRIEF = "LEARNING_REMOCON_BRIEF"
        const val KEY_DISPLAY_ORDER = "DISPLAY_ORDER"

        /**
         * Unlike the ready screen's factory, this one has no default for displayOrder, and the
         * signal must be non-null; only the brief may be null.
         */
        fun call(
            irRemoconId: Long,
            lrSignal: LearningRemoconSignal,
            learningRemoconBrief: LearningRemoconBrief? = null,
            displayOrder: Long
        ): Ir02RegisterLearningRemoconSendIrSucceededFragment =
            Ir02RegisterLearningRemoconSendIrSucceededFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_REMOCON_ID, irRemoconId)
                    // The signal stored here is non-null by the parameter type, and the !! used
                    // when the next button is tapped relies on that.
                    putParcelable(KEY_SIGNAL, lrSignal)
                    putParcelable(KEY_LEARNING_REMOCON_BRIEF, learningRemoconBrief)
                    putLong(KEY_DISPLAY_ORDER, displayOrder)
                }
            }
    }

    private val binding by viewBinding(FragmentIr02RegisterLearningRemoconSendIrSucceededBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 前の画面には戻れない
        setNotAllowedPopback(true)

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_send_ir_succeeded, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("赤外線信号を確認")

        // Taps within 500 ms of an accepted tap are ignored, so the operation check screen is
        // pushed only once per burst of taps.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The event label ends in 2, while the ready screen sends the same title ending in
                // 1, so the two taps can be told apart in the analytics data.
                HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線信号を確認2", "タップ", "次へ")
                // The transaction is added to the back stack without a name, unlike the ready
                // screen, which names its entry.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        Ir02RegisterLearningRemoconOperationCheckFragment.call(
                            irRemoconId = requireArguments().getLong(KEY_REMOCON_ID),
                            lrSignal = requireArguments().getParcelable(KEY_SIGNAL)!!,
                            learningRemoconBrief = requireArguments()
                                .getParcelable(KEY_LEARNING_REMOCON_BRIEF),
                            displayOrder = requireArguments().getLong(KEY_DISPLAY_ORDER)
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }
    }
}
