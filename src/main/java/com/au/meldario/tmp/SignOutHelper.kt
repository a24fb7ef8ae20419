/*
 * Signs the user out of the device through confirm, which returns an Observable whose work runs on
 * each subscription. It removes saved widget settings and geofences, stops the hands-free service
 * on Android M and above, then asks the server to delete the push endpoint before clearing local
 * sign-in data. With no stored device token it clears local data and emits true without any
 * network call. A second deletion, of the corporation endpoint keyed by a partner code, runs
 * alongside. Only success of the first deletion emits true, and failure of either reports an
 * error.
 */
package com.au.meldario.tmp

import android.net.Uri
import android.os.Build
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeleteMobileEndPoint
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.data.storage.Installation
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.withhome.WHomeApis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SignOutHelper {
    companion object {

        private const val TAG = "SignOutHelper"

        fun confirm(): Observable<Boolean> {
            return Observable.create { e ->
                val preferences = HomeApp.getInstance().preferences()
                val installation = Installation(preferences)
                val deviceToken = installation.deviceToken
                val uuid = installation.uuid

                // These cleanups run before the token check, so they happen whether or not the
                // server is contacted.
                BluetoothLowEnergyUtility.deleteAllSavedWidgetSetting()
                GeofenceManager.removeGeofences()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    HandsFreeService.stop()
                }

                // デバイストークンが空の場合はAPIを呼ばずに終了。
                if (deviceToken.isNullOrEmpty()) {
                    // アプリ領域の履歴データを削除
                    clear()
                    e.onNext(true)
                    return@create
                }

                //　エンドポイント削除API
                Apis(Uri.parse(HomeApp.getInstance().getString(R.string.api)))
                        .web
                        .deleteMobileEndpoint(DeleteMobileEndPoint(uuid.toString()))
                        .subscribe(
                                { body ->
                                    // アプリ領域の履歴データを削除
                                    clear()
                                    // Local data is cleared only after the server deletion
                                    // succeeds; on failure the local sign-in data stays.
                                    e.onNext(true)
                                },
                                { error ->
                                    if (!e.isDisposed) {
                                        // The error reaches the subscriber only while it is still
                                        // attached, and handleError runs either way.
                                        e.onError(error)
                                    }
                                    // The throwable is ignored; handleError runs only for its
                                    // side effects.
                                    Apis.handleError(error) { throwable ->
                                    }
                                })

                // This call starts right after the first is subscribed, not after it finishes, so
                // both deletions can be in flight together. The isDisposed check keeps a second
                // failure from signalling after the first, and an error here may follow an already
                // emitted true.
                val partnerCode = HomeApp.getInstance().serviceProperties.partnerCodeForDialog
                WHomeApis(Uri.parse(HomeApp.getInstance().getString(R.string.api)))
                        .web.deleteCorporationMobileEndpoint(partnerCode, DeleteMobileEndPoint(uuid.toString()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // 何もしない
                        }, { error ->
                            if (!e.isDisposed) {
                                e.onError(error)
                            }
                            DebugLog.e(TAG, "deleteCorporationMobileEndpoint failed", error)
                        })
            }
        }

        /**
         * Signs out through the authentication service when one exists; otherwise it clears the
         * Installation record from preferences directly.
         */
        private fun clear() {
            val authenticationService = HomeApp.getInstance().authenticationService
            if (authenticationService != null) {
                authenticationService.signOut()
            } else {
                val preferences = HomeApp.getInstance().preferences()
                Installation(preferences).clear()
            }
        }
    }
}
