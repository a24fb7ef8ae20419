/*
 * Shows the tracker's contract and EULA screen. A tap on the contract row asks the shared settings
 * view model for a contract URL and opens it in a browser, while a tap on the terms row opens a
 * fixed URL taken from resources. Each tap, and the back action, logs an analytics event. Both
 * click subscriptions are held in one composite that is cleared when the view is destroyed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01ContractEulaBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01SettingsContractAndEulaFragment :
    GPSTracker01SettingsCommonFragment() {
    private val binding by viewBinding(FragmentGpsTracker01ContractEulaBinding::bind)
    private val disposable = CompositeDisposable()
    /**
     * The view model is scoped to the activity, not this fragment, so this fragment shares one
     * instance with any other fragment of the same activity. It is created lazily on first use,
     * which is the first contract click.
     */
    val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(GPSTracker01SettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionBarTitle(getString(R.string.gps_tracker_setting_main_contract_eula))
        return inflater.inflate(R.layout.fragment_gps_tracker01_contract_eula, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposable.add(
            binding.gpsTrackerContractItem.safeClicks()
                .flatMapSingle {
                    viewModel.getContractUrl()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        result.onSuccess {
                            // The agreement event is sent only when the URL was obtained, and it
                            // is sent before the browser opens.
                            sendFATrackingEvent(
                                GPSTracker01FAEvent.TrackerContractEulaAgreementConfirm
                            )
                            executeBrowser(Uri.parse(it))
                        }
                        // On failure, the error and the host activity go to the shared error
                        // handler. On success, exceptionOrNull is null, so nothing happens here.
                        result.exceptionOrNull()?.let { GPSTrackerErrorHandler.handleError(it, requireActivity()) }
                    },
                    { throw it }
                )
        )
        disposable.add(
            binding.gpsTrackerTosItem.safeClicks()
                .subscribe {
                    sendFATrackingEvent(
                        GPSTracker01FAEvent.TrackerContractEulaServiceConfirm
                    )
                    // The terms URL comes from a string resource, so this path makes no view model
                    // call.
                    executeBrowser(Uri.parse(getString(R.string.gps_tracker_eula_url)))
                }
        )
    }

    override fun onDestroyView() {
        // Calling clear rather than dispose leaves the composite usable. Subscriptions added by a
        // later onViewCreated on this same fragment instance therefore still take effect.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onBack() {
        super.onBack()
        // The back event is sent after the parent's onBack has run.
        sendFATrackingEvent(
            GPSTracker01FAEvent.TrackerContractEulaServiceConfirmBack
        )
    }

    companion object {
        @JvmStatic
        fun create(): GPSTracker01SettingsContractAndEulaFragment =
            GPSTracker01SettingsContractAndEulaFragment()
    }
}
