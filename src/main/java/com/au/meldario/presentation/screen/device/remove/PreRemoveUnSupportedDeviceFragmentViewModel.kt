/*
 * Picks which backend removal request to send for a device and wraps it as an Observable for the
 * caller. removeDevice sends the placeholder entry (id -1 with that exact model name) to the
 * request with no device id, and sends any other device with its id. Each helper forwards the one
 * response and then completes. On failure it calls Apis.handleError before passing the error on.
 * The request is only sent when the returned Observable is subscribed.
 */
package com.au.meldario.presentation.screen.device.remove

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceId
import com.au.meldario.data.api.RemoveDeviceRes
import com.au.meldario.data.api.SensorDevice
import io.reactivex.Observable

class PreRemoveUnSupportedDeviceFragmentViewModel : ViewModel() {
    /**
     * Both checks must match: a device with id -1 but any other model name still goes to
     * removeUnSupportedDevice and is sent as DeviceId(-1).
     */
    fun removeDevice(device: SensorDevice): Observable<RemoveDeviceRes> {
        // The placeholder entry for other Z-Wave devices has no real id
        return if (device.id == -1L && device.model_name == "その他のZ-Waveデバイス") {
            removeOtherZWaveDevice()
        } else {
            removeUnSupportedDevice(device)
        }
    }

    private fun removeUnSupportedDevice(device: SensorDevice): Observable<RemoveDeviceRes> {
        // The create block runs once per subscriber, so subscribing twice sends the removal
        // request twice.
        return Observable.create { subscriber ->
            Apis().web.removeDevice(DeviceId(device.id)).subscribe(
                {
                    subscriber.onNext(it)
                    subscriber.onComplete()
                }
            ) {
                // Shared error handling runs first, so it happens even if the downstream
                // subscriber ignores the error.
                Apis.handleError(it)
                subscriber.onError(it)
                subscriber.onComplete()
            }
        }
    }

    /**
     * This helper uses the same forwarding pattern as removeUnSupportedDevice, but calls the
     * overload that takes no device id.
     */
    private fun removeOtherZWaveDevice(): Observable<RemoveDeviceRes> {
        return Observable.create { subscriber ->
            Apis().web.removeDevice().subscribe(
                {
                    subscriber.onNext(it)
                    subscriber.onComplete()
                }
            ) {
                Apis.handleError(it)
                subscriber.onError(it)
                subscriber.onComplete()
            }
        }
    }
}
