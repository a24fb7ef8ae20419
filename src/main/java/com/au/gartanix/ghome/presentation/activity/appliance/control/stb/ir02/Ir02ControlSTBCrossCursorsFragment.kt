/*
 * Turns taps on a set-top-box navigation panel into command strings and sends them to the
 * enclosing Ir02ControlSTBFragment. Volume up and down clicks go through the parent's
 * makeTVCommandStream. Channel stepping, colour keys, schedule, back, subtitle, voice switching,
 * enter and the four arrows are merged in directly. The subscription is tied to the view
 * lifecycle, from onViewCreated to onDestroyView.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeIr02StbCursorsBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class Ir02ControlSTBCrossCursorsFragment: Fragment() {

    private val binding by viewBinding(FragmentJhomeIr02StbCursorsBinding::bind)

    /**
     * Holds the merged click subscription so it can be disposed with the view. It is null when no
     * view is attached.
     */
    private var clicksDisposable: Disposable? = null

    companion object {
        fun call(): Ir02ControlSTBCrossCursorsFragment {
            return Ir02ControlSTBCrossCursorsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_jhome_ir02_stb_cursors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails for any other parent, since the TV stream builder and stb_command_sender
        // both live on Ir02ControlSTBFragment.
        val parent = this.parentFragment as Ir02ControlSTBFragment
        // Each click becomes a fixed name; for example, btnDecision emits "stb_enter" and
        // btnCaption emits "stb_subtitle". Error and completion events are forwarded to the
        // parent's sender as well.
        clicksDisposable = Observable.mergeArray(parent.makeTVCommandStream(
            RxView.clicks(binding.btnVolumeUp).map { "vol_up" },
            RxView.clicks(binding.btnVolumeDown).map { "vol_down" }
        ), Observable.mergeArray(
            RxView.clicks(binding.btnChannelNext).map { "stb_ch_up" },
            RxView.clicks(binding.btnChannelBack).map { "stb_ch_down" },
            RxView.clicks(binding.btnBlue).map { "stb_blue" },
            RxView.clicks(binding.btnRed).map { "stb_red" },
            RxView.clicks(binding.btnGreen).map { "stb_green" },
            RxView.clicks(binding.btnYellow).map { "stb_yellow" },
            RxView.clicks(binding.btnSchedule).map { "stb_schedule" },
            RxView.clicks(binding.btnBack).map { "stb_back" },
            RxView.clicks(binding.btnCaption).map { "stb_subtitle" },
            RxView.clicks(binding.btnVoiceSwitching).map { "stb_switching" },
            RxView.clicks(binding.btnDecision).map { "stb_enter" },
            RxView.clicks(binding.btnCursorUp).map { "stb_arrow_up" },
            RxView.clicks(binding.btnCursorDown).map { "stb_arrow_down" },
            RxView.clicks(binding.btnCursorLeft).map { "stb_arrow_left" },
            RxView.clicks(binding.btnCursorRight).map { "stb_arrow_right" },
        )).subscribe(
            { parent.stb_command_sender.onNext(it) },
            { parent.stb_command_sender.onError(it) },
            { parent.stb_command_sender.onComplete() }
        )
    }

    /**
     * Dispose before super so the old view's buttons stop emitting, and each new view starts
     * exactly one subscription.
     */
    override fun onDestroyView() {
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }
}
