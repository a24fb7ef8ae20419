/*
 * Shows the plug-in step of the sensor setup and, when Next is tapped, replaces itself in the
 * registration container with the SIM activation screen. The action bar title and the hidden Up
 * arrow are set in onCreateView, before inflation. The Next subscription is added in
 * onViewCreated. The composite is cleared with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorPluginAndProceedBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorPluginAndProceedFragment : CommonFragment() {
    companion object {
        fun create() = MonitoringSensorPluginAndProceedFragment()
    }
    private val binding: FragmentMonitoringSensorPluginAndProceedBinding by viewBinding(
        FragmentMonitoringSensorPluginAndProceedBinding::bind
    )

    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarTitle(getString(R.string.monitoring_sensor_setup_title))
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_plugin_and_proceed,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 戻るボタンで遷移しないよう対処
        setDisableBackKeyButton(binding.root)

        disposable.add(
            RxView.clicks(binding.nextButton)
                .subscribe {
                    // Not added to the back stack, unlike the WBGT step, so popping the stack
                    // never returns to this screen.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.monitoring_sensor_register_container,
                            MonitoringSensorSIMActivateFragment.create()
                        )
                        .commit()
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the composite usable if the view is recreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Anything added after this is disposed at once.
        disposable.dispose()
    }
}
