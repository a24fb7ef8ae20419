/*
 * Navigation page for the TV remote that maps broadcast, cursor, enter, input and back buttons to
 * fixed command strings. Each tap goes to send, which hands the string to the parent
 * ControlApplianceTvFragment. The commands reach the presenter only when this page is nested under
 * that fragment.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceTvCursorsBinding
import com.jakewharton.rxbinding2.view.RxView

class ControlApplianceTvCrossCursorsFragment : Fragment() {

    companion object {
        const val TAG = "control_appliance_tv_cross_cursors_fragment"

        fun call() = ControlApplianceTvCrossCursorsFragment()
    }

    private val binding by viewBinding { FragmentGhomeApplianceTvCursorsBinding.bind(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_tv_cursors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Some strings differ from the button names: btnDecision sends "enter" and btnSwitch sends
        // "input".
        RxView.clicks(binding.btnDigitalBroadcasting).subscribe { send("digital") }
        RxView.clicks(binding.btnBs).subscribe { send("bs") }
        RxView.clicks(binding.btnCs).subscribe { send("cs") }
        RxView.clicks(binding.btnSchedule).subscribe { send("schedule") }
        RxView.clicks(binding.btnDecision).subscribe { send("enter") }
        RxView.clicks(binding.btnCursorUp).subscribe { send("arrow_up") }
        RxView.clicks(binding.btnCursorDown).subscribe { send("arrow_down") }
        RxView.clicks(binding.btnCursorLeft).subscribe { send("arrow_left") }
        RxView.clicks(binding.btnCursorRight).subscribe { send("arrow_right") }
        RxView.clicks(binding.btnSwitch).subscribe { send("input") }
        RxView.clicks(binding.btnBack).subscribe { send("back") }
    }

    /**
     * Same routing as the channel page: a missing or different parent means the command is
     * dropped.
     */
    fun send(command: String) {
        (parentFragment as? ControlApplianceTvFragment)?.send(command)
    }
}
