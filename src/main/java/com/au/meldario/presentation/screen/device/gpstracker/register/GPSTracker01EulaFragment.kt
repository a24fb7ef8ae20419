/*
 * Shows the terms-of-use step of tracker registration, where the user ticks three checkboxes and
 * can open the GPS tracker and Skyhook EULAs in a browser. Each checkbox state goes into the
 * activity-scoped GPSTracker01RegisterViewModel, whose isAgreeButtonEnabled stream turns the agree
 * button on or off. Pressing agree stores the EULA versions given to create() and emits on
 * eulaNextFragment. One CompositeDisposable holds every subscription; it is cleared with the view
 * and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01EulaBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01EulaFragment : Fragment() {

    /**
     * Scoped to the activity, so anything else asking that activity's provider for this class gets
     * the same instance, which is how the eulaNextFragment signal reaches its observer.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01RegisterViewModel::class.java
        )
    }

    val disposable = CompositeDisposable()

    /**
     * Falls back to an empty string when there are no arguments or the key is absent, and that
     * fallback is what the agree click then stores.
     */
    private val gpsTrackerEulaVersion: String by lazy {
        arguments?.getString(GPS_TRACKER_EULA_VERSION) ?: ""
    }

    private val skyhookEulaVersion: String by lazy {
        arguments?.getString(SKYHOOK_EULA_VERSION) ?: ""
    }

    private val binding: FragmentGpsTracker01EulaBinding by viewBinding(
        FragmentGpsTracker01EulaBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment does not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        setActionBarTitle(getString(R.string.term_of_use))
        return inflater.inflate(R.layout.fragment_gps_tracker01_eula, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable.apply {
            // The checked-change stream emits the box's current state on subscribe, so the view
            // model starts with the real values, not only later changes.
            add(RxCompoundButton.checkedChanges(binding.checkboxGpsTrackerEula).subscribe {
                viewModel.setAgreeGpsTracker(it)
            })
            add(RxCompoundButton.checkedChanges(binding.checkboxSkyhookEula).subscribe {
                viewModel.setAgreeSkyhook(it)
            })
            add(RxCompoundButton.checkedChanges(binding.checkboxTrackerContract).subscribe {
                viewModel.setAgreeTrackerContract(it)
            })
            // Moved onto the main thread because the button can only be changed there and the
            // stream's thread is not fixed here.
            add(viewModel.isAgreeButtonEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.btnAgree.isEnabled = it
            })
            add(RxView.clicks(binding.buttonGpsTrackerEula).subscribe {
                executeBrowser(Uri.parse(getString(R.string.gps_tracker_eula_url)))
            })
            add(RxView.clicks(binding.buttonSkyhookEula).subscribe {
                executeBrowser(Uri.parse(getString(R.string.skyhook_eula_url)))
            })
            // Store the agreed EULA versions, then move on to the next registration step
            add(RxView.clicks(binding.btnAgree).subscribe {
                Installation(HomeApp.instance.preferences()).agreedGpsTrackerEulaVersion = (
                    gpsTrackerEulaVersion
                )
                Installation(HomeApp.instance.preferences()).agreedSkyhookEulaVersion = (
                    skyhookEulaVersion
                )
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterEulaAgree)
                viewModel.eulaNextFragment.onNext(Unit)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the container usable, so a recreated view can add its subscriptions
        // again.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose() the container disposes anything added to it immediately.
        disposable.dispose()
    }

    /**
     * Always returns true, so every item counts as handled even though only home is acted on.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        if (item.itemId == android.R.id.home) {
            // With no back-stack entries this is the first screen, so the activity closes; the
            // back event is sent in both cases.
            if (parentFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterEulaBack)
        }
    }

    companion object {
        /**
         * Passes the versions through arguments so they survive the fragment being recreated.
         */
        fun create(gpsTrackerEulaVersion: String, skyhookEulaVersion: String) =
            GPSTracker01EulaFragment().apply {
                arguments = Bundle().apply {
                    putString(GPS_TRACKER_EULA_VERSION, gpsTrackerEulaVersion)
                    putString(SKYHOOK_EULA_VERSION, skyhookEulaVersion)
                }
            }

        private const val GPS_TRACKER_EULA_VERSION = "gps_tracker_eula_version"
        private const val SKYHOOK_EULA_VERSION = "skyhook_eula_version"
    }
}
