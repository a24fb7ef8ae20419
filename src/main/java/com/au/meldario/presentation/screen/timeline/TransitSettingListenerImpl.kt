/*
 * Handles the click in the notification-spot update tip dialog by opening the GPS tracker settings
 * screen with the intent built by callOnSpotLocationUpdate.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotUpdateTipDialog

class TransitSettingListenerImpl(val fragment: TimelineFragment) : GPSTracker01NotificationSpotUpdateTipDialog.OnTransitSettingListener {

    override fun onClick() {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        fragment.startActivity(
            GPSTracker01SettingsActivity.callOnSpotLocationUpdate(fragment.requireContext(), "spotUpdate")
        )
    }
}
