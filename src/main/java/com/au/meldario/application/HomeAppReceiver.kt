/*
 * Handles two system broadcasts. After the device reboots, it registers the geofences again and
 * starts the hands-free service in background mode with its settings reloaded. After the app
 * package is replaced, it starts the service the same way, but only when a stored installation
 * token exists. In that case it first starts config and service-option loads that are not forced.
 * The receiver does not wait for any of this async work, so onReceive returns at once.
 */
package com.au.meldario.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.data.storage.Installation
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader

class HomeAppReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "HomeAppReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        DebugLog.d(TAG, "onReceive:${intent?.action}")
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // デバイス再起動時にジオフェンス設定を復帰、失敗したかどうかは結果に関係なく起動処理は行う
                GeofenceManager.setGeofences().subscribe(
                    {
                        DebugLog.d(TAG, "geofence restored")
                    },
                    { }
                )
                HandsFreeService.start(context = context!!, fromBackground = true, reloadSetting = true)
            }
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                val installation =
                    Installation(HomeApp.instance.preferences())
                // If no token is stored, neither the two loads nor the service start run.
                if (installation.token != null) {
                    // Both loads run unforced and never rethrow a 401. Their results and errors are
                    // ignored, so the service start below never depends on them.
                    CorporationConfigLoader.load(
                        isForce = false,
                        canThrowError = false,
                    ).subscribe({ }, { })
                    ServiceOptionLoader.load(
                        isForce = false,
                        canThrowException = false,
                    ).subscribe({ }, { })
                    // The service starts right after the loads are subscribed, so it can run
                    // before either load has finished.
                    HandsFreeService.start(context = context!!, fromBackground = true, reloadSetting = true)
                }
            }
        }
    }

}
