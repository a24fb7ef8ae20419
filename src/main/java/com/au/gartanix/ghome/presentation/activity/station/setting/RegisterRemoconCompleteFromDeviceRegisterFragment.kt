/*
 * Final screen of a registration flow: it sets the register-station title, and its complete button
 * opens MainActivity through callSingleTop. The call() factory stores the given IrRemocon in the
 * arguments under the "station" key, and setNotAllowedPopback(true) is set before the layout is
 * inflated.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class RegisterRemoconCompleteFromDeviceRegisterFragment : GHomeFragment() {

    /**
     * Binds to the view that onCreateView returns, so it is usable only from onViewCreated until
     * the view is destroyed.
     */
    private val binding by viewBinding(FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.setNotAllowedPopback(true)
        return inflater.inflate(
            R.layout.fragment_ghome_complete_regist_station_from_device_register, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_activity_register_station))

        // Each tap starts the intent from MainActivity.callSingleTop, so repeated taps issue
        // repeated startActivity calls.
        RxView.clicks(binding.completeRegister).subscribe {
            startActivity(MainActivity.callSingleTop(requireContext()))
        }
    }


    companion object {
        private const val KEY_STATION = "station"

        fun call(station: IrRemocon): RegisterRemoconCompleteFromDeviceRegisterFragment {
            return RegisterRemoconCompleteFromDeviceRegisterFragment().apply {
                arguments = Bundle()
                // The arguments are assigned on the line above, so requireArguments cannot throw
                // here.
                requireArguments().putParcelable(KEY_STATION, station)
            }
        }
    }
}
