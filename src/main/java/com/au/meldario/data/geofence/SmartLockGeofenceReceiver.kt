/*
 * Relays geofence events from Google Play location services to the app as broadcasts limited to
 * its own package. onReceive stops early unless the app and OS support the smart lock. The
 * not-available error leads to ACTION_GEOFENCE_RESTORE. Enter, exit and dwell transitions lead to
 * one delayed ACTION_GEOFENCE_UPDATE per triggering geofence. Both helpers read the context that
 * onReceive stores, so they must only run after it is set.
 */
package com.au.meldario.data.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

class SmartLockGeofenceReceiver : BroadcastReceiver() {

    /**
     * Set on every onReceive call before either helper method uses it.
     */
    private lateinit var mContext: Context

    companion object {
        private val TAG = SmartLockGeofenceReceiver::class.java.simpleName

        const val remoteOperationGroupKey = "remote_operation_group"
        const val remoteOperationSummaryId = 0
        /**
         * Read from app resources when the companion object is first initialized, so
         * HomeApp.instance must already exist at that point.
         */
        val channelId: String = HomeApp.instance.applicationContext.getString(R.string.default_notification_channel_id)
        val channelName: String = HomeApp.instance.applicationContext.getString(R.string.default_notification_channel_name)
    }

    override fun onReceive(context: Context, intent: Intent) {
        DebugLog.d(TAG, "onReceive: intent=$intent")
        // Both support checks must pass, otherwise the event is ignored and nothing is broadcast.
        if (!HomeApp.instance.isSupportSmartLock02() || !SmartLock02BaseActivity.isSupportOS()) return

        mContext = context
        // A null event means the intent carried no geofencing data, so it returns silently.
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceErrorMessages.getErrorString(context, geofencingEvent.errorCode)
            DebugLog.e(TAG, errorMessage)
            // Only this error code asks for a restore. Any other error is just logged and then
            // dropped.
            if (geofencingEvent.errorCode == 1000/*GEOFENCE_NOT_AVAILABLE*/) {
                requestRestoreGeofenceEntries()
                return
            }
        } else {
            val transitionType = geofencingEvent.geofenceTransition
            // Any other transition value is ignored, so getTransitionString never receives an
            // unknown type on this path.
            if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER
                || transitionType == Geofence.GEOFENCE_TRANSITION_EXIT
                || transitionType == Geofence.GEOFENCE_TRANSITION_DWELL) {
                val triggeringGeofences = geofencingEvent.triggeringGeofences
                if (triggeringGeofences != null) {
                    notifyGeofenceUpdate(triggeringGeofences, transitionType)
                }
            }
        }
    }

    private fun notifyGeofenceUpdate(entries: List<Geofence>, transitionType: Int) {
        DebugLog.d(TAG, "requestGeofenceUpdate: entries=$entries, transitionType=$transitionType")
        for (entry in entries) {
            // Each geofence gets its own main-thread post 500 ms later. Two triggering geofences
            // therefore produce two separate broadcasts, each with one request id.
            Handler(Looper.getMainLooper()).postDelayed({
                DebugLog.d(TAG, "requestGeofenceUpdate: trigger geofence ${entry.requestId}")
                val intent = Intent("ACTION_GEOFENCE_UPDATE")
                intent.putExtra("TEMPORARY-GEO-ID", entry.requestId)
                intent.putExtra("GEOFENCE_TRANSITION", getTransitionString(transitionType))
                intent.setPackage(mContext.packageName)
                mContext.sendBroadcast(intent)
            }, 500)
        }
    }

    private fun requestRestoreGeofenceEntries() {
        DebugLog.d(TAG, "requestRestoreGeofenceEntries")
        val intent = Intent("ACTION_GEOFENCE_RESTORE")
        intent.setPackage(mContext.packageName)
        mContext.sendBroadcast(intent)
    }

    /**
     * Maps the Geofence transition constants to the names sent in the GEOFENCE_TRANSITION extra,
     * and returns an empty string for any other value.
     */
    private fun getTransitionString(transitionType: Int): String =
        when (transitionType) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "GEOFENCE_TRANSITION_ENTER"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "GEOFENCE_TRANSITION_EXIT"
            Geofence.GEOFENCE_TRANSITION_DWELL -> "GEOFENCE_TRANSITION_DWELL"
            else -> ""
        }

}
