/*
 * Turns taps on a set-top box navigation pad into command strings for the enclosing
 * Ir01ControlSTBFragment. Volume up and down map to "vol_up" and "vol_down" and pass through the
 * parent's makeTVCommandStream. Channel up and down, schedule, back, subtitle, audio switching,
 * enter and the four arrows map directly to "stb_" strings. The merged stream feeds the parent's
 * stb_command_sender from onViewCreated until onDestroyView disposes it.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir01

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeIr01StbCursorsBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class Ir01ControlSTBCrossCursorsFragment : Fragment() {
    private val binding by viewBinding(FragmentJhomeIr01StbCursorsBinding::bind)

    /**
     * Live click subscription, set in onViewCreated and disposed and cleared in onDestroyView.
     */
    private var clicksDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_jhome_ir01_stb_cursors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent must be an Ir01ControlSTBFragment, since its makeTVCommandStream and
        // stb_command_sender are reached through this cast.
        val parentFragment = this.parentFragment as Ir01ControlSTBFragment

        // For example, tapping btnCursorLeft emits "stb_arrow_left", which is relayed unchanged
        // through onNext. Errors and completion from the merged stream are relayed to the sender
        // in the same way.
        clicksDisposable = Observable.mergeArray(
            parentFragment.makeTVCommandStream(
                RxView.clicks(binding.btnVolumeUp).map { "vol_up" },
                RxView.clicks(binding.btnVolumeDown).map { "vol_down" }),
            Observable.mergeArray(
                RxView.clicks(binding.btnChannelNext).map { "stb_ch_up" },
                RxView.clicks(binding.btnChannelBack).map { "stb_ch_down" },
                RxView.clicks(binding.btnSchedule).map { "stb_schedule" },
                RxView.clicks(binding.btnBack).map { "stb_back" },
                RxView.clicks(binding.btnCaption).map { "stb_subtitle" },
                RxView.clicks(binding.btnVoiceSwitching).map { "stb_switching" },
                RxView.clicks(binding.btnDecision).map { "stb_enter" },
                RxView.clicks(binding.btnCursorUp).map { "stb_arrow_up" },
                RxView.clicks(binding.btnCursorDown).map { "stb_arrow_down" },
                RxView.clicks(binding.btnCursorLeft).map { "stb_arrow_left" },
                RxView.clicks(binding.btnCursorRight).map { "stb_arrow_right" }
            )
        ).subscribe(
            { parentFragment.stb_command_sender.onNext(it) },
            { parentFragment.stb_command_sender.onError(it) },
            { parentFragment.stb_command_sender.onComplete() }
        )
    }

    /**
     * Dispose before super so the subscription ends with the view, and a recreated view starts
     * with a single fresh one.
     */
    override fun onDestroyView() {
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Factory taking no arguments, because no state is passed in.
         */
        fun call(): Ir01ControlSTBCrossCursorsFragment = Ir01ControlSTBCrossCursorsFragment()
    }
}
