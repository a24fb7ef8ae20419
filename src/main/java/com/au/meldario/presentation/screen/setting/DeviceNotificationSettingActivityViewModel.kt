/*
 * Wraps two web API calls for the notification settings screen: loading the devices filtered by
 * "notification" and updating one device's flag. Neither method chooses a scheduler; the activity
 * only sets observeOn.
 */
package com.au.meldario.presentation.screen.setting

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.UpdateDeviceNotification
import io.reactivex.Observable

class DeviceNotificationSettingActivityViewModel() : ViewModel() {

    fun getDevices(): Observable<List<SensorDevice>> {
        return Observable.create { emitter ->
            val apis = Apis()
            // Attaching the inner subscription to the emitter means disposing downstream also
            // disposes the API request.
            emitter.setDisposable(apis.web.getDevices("notification")
                .subscribe(
                    {
                        // Emits the response's data list once and then completes.
                        emitter.onNext(it.data)
                        emitter.onComplete()
                    }, { Throwable ->
                        emitter.onError(Throwable)
                        emitter.onComplete()
                    }
                ))
        }
    }

    fun updateNotification(deviceId: Long, notification: Boolean): Observable<ErrorResult> {
        // The body carries only the flag; the device ID is passed to the call separately.
        val body = UpdateDeviceNotification(notification = notification)
        return Apis().web.updateDeviceNotification(deviceId, body)
    }

}
