/*
 * Channel keypad page that turns each of twelve button taps into a command string and passes it up
 * to the enclosing ControlApplianceTvFragment, which forwards it to its presenter. It keeps no
 * state of its own and sends nothing unless it is hosted as that fragment's child, as the parent's
 * pager adapter does.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceTvChannelsBinding
import com.jakewharton.rxbinding2.view.RxView

class ControlApplianceTvChannelsFragment : Fragment() {

    companion object {
        const val TAG = "control_appliance_tv_channels_fragment"

        fun call() = ControlApplianceTvChannelsFragment()
    }

    private val binding by viewBinding { FragmentGhomeApplianceTvChannelsBinding.bind(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.fragment_ghome_appliance_tv_channels, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Button N sends "chN"; for example, btnNumber10 sends "ch10". None of the subscriptions
        // are kept, so nothing here disposes them.
        RxView.clicks(binding.btnNumber1).subscribe { send("ch1") }
        RxView.clicks(binding.btnNumber2).subscribe { send("ch2") }
        RxView.clicks(binding.btnNumber3).subscribe { send("ch3") }
        RxView.clicks(binding.btnNumber4).subscribe { send("ch4") }
        RxView.clicks(binding.btnNumber5).subscribe { send("ch5") }
        RxView.clicks(binding.btnNumber6).subscribe { send("ch6") }
        RxView.clicks(binding.btnNumber7).subscribe { send("ch7") }
        RxView.clicks(binding.btnNumber8).subscribe { send("ch8") }
        RxView.clicks(binding.btnNumber9).subscribe { send("ch9") }
        RxView.clicks(binding.btnNumber10).subscribe { send("ch10") }
        RxView.clicks(binding.btnNumber11).subscribe { send("ch11") }
        RxView.clicks(binding.btnNumber12).subscribe { send("ch12") }
    }

    /**
     * Because of the safe cast and safe call, a null or different parentFragment makes the command
     * vanish without an error.
     */
    fun send(command: String) {
        (parentFragment as? ControlApplianceTvFragment)?.send(command)
    }
}
