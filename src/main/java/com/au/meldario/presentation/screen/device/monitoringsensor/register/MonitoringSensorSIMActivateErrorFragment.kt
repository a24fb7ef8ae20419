/*
 * Shows the screen reached when the registration check times out, offering a retry or a way out.
 * The action bar's up arrow is hidden, the back key is disabled on the root view, and the support
 * phone number is made tappable. Retry swaps this screen, inside the registration container, for a
 * new activation fragment marked as a retry, which runs the check again. Quit closes the hosting
 * activity.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSimActivateErrorBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorSIMActivateErrorFragment : CommonFragment() {
    val disposable = CompositeDisposable()

    private val binding by viewBinding(FragmentMonitoringSensorSimActivateErrorBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_sim_activate_error,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)

        val title = getString(R.string.monitoring_sensor_sim_activate_title_error)
        setActionBarTitle(title)

        // Linkify turns phone-number text in this view into tappable links, so the user can dial
        // the number directly.
        Linkify.addLinks(
            binding.monitoringSensorSimActivateErrorPhoneNumber,
            Linkify.PHONE_NUMBERS
        )

        disposable.add(
            RxView.clicks(binding.retryButton).subscribe {
                // Replaces this screen in the shared register container with a new activation
                // fragment built by retry(). Its arguments carry the retry flag, and its
                // onViewCreated starts the registration check again.
                Transits
                    .slide(parentFragmentManager)
                    .replace(
                        R.id.monitoring_sensor_register_container,
                        MonitoringSensorSIMActivateFragment.retry()
                    ).commit()
            }
        )

        disposable.add(
            RxView.clicks(binding.quitButton).subscribe {
                // Ends the whole hosting activity, not just this fragment, so the rest of the
                // registration flow is abandoned.
                requireActivity().finish()
            }
        )
    }

    companion object {
        fun create() = MonitoringSensorSIMActivateErrorFragment()
    }
}
