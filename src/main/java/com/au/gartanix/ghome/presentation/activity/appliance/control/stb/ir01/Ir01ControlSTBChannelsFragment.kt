/*
 * Turns taps on a set-top box channel keypad into command strings and hands them to the enclosing
 * Ir01ControlSTBFragment. Two TV keys are mapped to "input" and "power" and passed through the
 * parent's makeTVCommandStream. The box's own power, broadcast-band and channel 1 to 12 keys map
 * straight to "stb_" strings. Both branches merge into one stream that feeds the parent's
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
import com.au.gartanix.databinding.FragmentJhomeIr01StbChannelsBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class Ir01ControlSTBChannelsFragment : Fragment() {
    private val binding by viewBinding(FragmentJhomeIr01StbChannelsBinding::bind)

    /**
     * Holds the merged click subscription between onViewCreated and onDestroyView, and is null
     * whenever no view exists.
     */
    private var clicksDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_jhome_ir01_stb_channels, container, false)
    }

    /**
     * Next, error and completion events from the merged stream are all relayed to the parent's
     * stb_command_sender, so the parent receives them as if it had subscribed itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment must be a child of Ir01ControlSTBFragment, since the cast is how it
        // reaches makeTVCommandStream and stb_command_sender; with any other parent the cast
        // throws ClassCastException.
        val parentFragment = this.parentFragment as Ir01ControlSTBFragment

        // Each button maps to one fixed command name, so tapping btnNumber3 emits "stb_ch3", and
        // mergeArray interleaves all buttons in the order they are tapped.
        clicksDisposable = Observable.mergeArray(
            parentFragment.makeTVCommandStream(
                RxView.clicks(binding.btnSwitch).map { "input" },
                RxView.clicks(binding.btnTvPower).map { "power" }),
            Observable.mergeArray(
                RxView.clicks(binding.btnPower).map { "stb_power" },
                RxView.clicks(binding.btnDigitalBroadcasting).map { "stb_ota" },
                RxView.clicks(binding.btnBs).map { "stb_bs" },
                RxView.clicks(binding.btnBs4k).map { "stb_4k" },
                RxView.clicks(binding.btnCatv).map { "stb_catv" },
                RxView.clicks(binding.btnNumber1).map { "stb_ch1" },
                RxView.clicks(binding.btnNumber2).map { "stb_ch2" },
                RxView.clicks(binding.btnNumber3).map { "stb_ch3" },
                RxView.clicks(binding.btnNumber4).map { "stb_ch4" },
                RxView.clicks(binding.btnNumber5).map { "stb_ch5" },
                RxView.clicks(binding.btnNumber6).map { "stb_ch6" },
                RxView.clicks(binding.btnNumber7).map { "stb_ch7" },
                RxView.clicks(binding.btnNumber8).map { "stb_ch8" },
                RxView.clicks(binding.btnNumber9).map { "stb_ch9" },
                RxView.clicks(binding.btnNumber10).map { "stb_ch10" },
                RxView.clicks(binding.btnNumber11).map { "stb_ch11" },
                RxView.clicks(binding.btnNumber12).map { "stb_ch12" }
            )
        ).subscribe(
            { parentFragment.stb_command_sender.onNext(it) },
            { parentFragment.stb_command_sender.onError(it) },
            { parentFragment.stb_command_sender.onComplete() }
        )
    }

    /**
     * Disposing before super stops the old view's buttons from feeding commands, and a recreated
     * view then starts with one fresh subscription instead of stacking a second.
     */
    override fun onDestroyView() {
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Plain factory taking no arguments, because the fragment keeps no state beyond its view.
         */
        fun call(): Ir01ControlSTBChannelsFragment = Ir01ControlSTBChannelsFragment()
    }
}
