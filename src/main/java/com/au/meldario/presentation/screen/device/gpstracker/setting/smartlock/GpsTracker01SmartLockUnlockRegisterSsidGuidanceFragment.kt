/*
 * Shows a guidance screen that follows the smart lock location step. Its Next button logs an
 * analytics event and replaces the current settings screen with the notification-spot SSID setting
 * fragment. Navigation goes through GPSTracker01SettingsActivity.replaceGpsSetting, so if any
 * other activity hosts this fragment, the tap only logs the event.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotSSIDSettingFragment
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SmartLockSsidRegisterBinding

class GpsTracker01SmartLockUnlockRegisterSsidGuidanceFragment : GPSTracker01SettingsCommonFragment() {
    private val binding by viewBinding(FragmentGpsTracker01SmartLockSsidRegisterBinding::bind)

    /**
     * Sets the options menu and the same action bar title as the location screen, then inflates
     * the layout that binding later binds to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        setActionBarTitle(getString(R.string.gps_tracker_smart_lock_unlock_setting_title))
        return inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_ssid_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered in onViewCreated because the binding can only reach the view after
        // onCreateView has inflated it.
        binding.nextButton.safeClicks().subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingGuidance)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GPSTracker01NotificationSpotSSIDSettingFragment.create())
        }
    }

    /**
     * Same order as the location screen: common back handling first, then the back event for this
     * guidance step.
     */
    override fun onBack() {
        super.onBack()

        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingGuidanceBack)
    }

    companion object {
        /**
         * Called by the location screen's Register button to open this step.
         */
        fun create(): GpsTracker01SmartLockUnlockRegisterSsidGuidanceFragment {
            return GpsTracker01SmartLockUnlockRegisterSsidGuidanceFragment()
        }
    }
}
