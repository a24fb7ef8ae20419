/*
 * Lets the user choose how a notification spot is defined, by location or by SSID, and slides to
 * the matching settings screen. Clicks on both options are merged into one stream of SpotType
 * values. Each value logs an analytics event and picks the next fragment, which replaces the
 * container and is pushed onto the back stack.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotTypeSelectBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmStatic

class GPSTracker01NotificationSpotTypeSelectFragment : GPSTracker01SettingsCommonFragment() {

    companion object {
        @JvmStatic
        fun create() = GPSTracker01NotificationSpotTypeSelectFragment()
    }

    private val binding by viewBinding { FragmentGpsTracker01NotificationSpotTypeSelectBinding.bind(it) }

    /**
     * Scoped to the activity, so this screen gets the same settings view model instance as any
     * other screen that requests it from that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01SettingsViewModel::class.java]
    }
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setActionBarTitle("スポット設定方法の選択")
        return inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_type_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable.add(
            Observable.merge(
                RxView.clicks(binding.spotTypeLocation).map { SpotType.Location },
                RxView.clicks(binding.spotTypeSsid).map { SpotType.Ssid }
            )
                .subscribe {
                    // The when needs no else branch because SpotType is sealed with exactly two
                    // objects.
                    val fragment = when (it) {
                        SpotType.Location -> {
                            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSpotSelectSettingLocation)
                            GPSTracker01NotificationSpotGeofenceSettingFragment.create()
                        }
                        SpotType.Ssid -> {
                            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSpotSelectSettingPinpoint)
                            // Only the SSID path changes the shared view model's mode before
                            // navigating; the location path leaves it as it was.
                            viewModel.setNotificationSpotMode()
                            GPSTracker01NotificationSpotSSIDSettingFragment.create()
                        }
                    }
                    navigateTo(fragment)
                }
        )
    }

    override fun onBack() {
        super.onBack()
        // Logs the back event after the base class has handled the back action.
        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSpotSelectSettingBack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear leaves the container usable, so a view recreated from the back stack subscribes
        // again without the old click subscriptions still alive.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose ends the container for good once the fragment itself is destroyed.
        disposable.dispose()
    }

    private fun navigateTo(fragment: Fragment) {
        // addToBackStack(null) lets the back action return to this selection screen after the
        // replace.
        Transits.slide(parentFragmentManager).replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    private sealed interface SpotType {
        data object Location: SpotType
        data object Ssid: SpotType
    }
}
