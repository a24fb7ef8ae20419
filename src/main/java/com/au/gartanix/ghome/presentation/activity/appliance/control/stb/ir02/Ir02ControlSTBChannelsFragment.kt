/*
 * Turns taps on a set-top-box channel panel into command strings and sends them to the enclosing
 * Ir02ControlSTBFragment. TV input and TV power clicks go through the parent's
 * makeTVCommandStream. Box power, broadcast band and channel 1–12 clicks are merged in directly.
 * One subscription runs from onViewCreated to onDestroyView, so clicks reach stb_command_sender
 * only while this view exists.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeIr02StbChannelsBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class Ir02ControlSTBChannelsFragment: Fragment() {

    private val binding by viewBinding(FragmentJhomeIr02StbChannelsBinding::bind)

    /**
     * Holds the merged click subscription so onDestroyView can dispose it. It is null before the
     * first view is created and after each teardown.
     */
    private var clicksDisposable: Disposable? = null

    companion object {
        fun call(): Ir02ControlSTBChannelsFragment {
            return Ir02ControlSTBChannelsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_jhome_ir02_stb_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws unless this fragment is a child of an Ir02ControlSTBFragment, because
        // both the TV stream builder and the command sender come from that parent.
        val parent = this.parentFragment as Ir02ControlSTBFragment
        // Each button maps its click to one fixed command name; for example, tapping btnNumber10
        // emits "stb_ch10". Errors and completion are forwarded too, so the parent's sender gets
        // the same terminal events as the merged stream.
        clicksDisposable = Observable.mergeArray(parent.makeTVCommandStream(
            RxView.clicks(binding.btnSwitch).map { "input" },
            RxView.clicks(binding.btnTvPower).map { "power" }
        ), Observable.mergeArray(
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
            RxView.clicks(binding.btnNumber12).map { "stb_ch12" },
        )).subscribe(
            { parent.stb_command_sender.onNext(it) },
            { parent.stb_command_sender.onError(it) },
            { parent.stb_command_sender.onComplete() }
        )
    }

    /**
     * Disposing here stops clicks from a dying view. A recreated view then gets one fresh
     * subscription instead of stacking a second.
     */
    override fun onDestroyView() {
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }
}
