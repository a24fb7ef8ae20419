/*
 * Wraps the web API calls a device-operation screen needs. The status fetch is relayed through its
 * own emitter so that each received device also updates the shared battery field. Command posting
 * and the lock and LED status queries return the API observables unchanged. Every call builds a
 * fresh Apis instance.
 */
package com.au.meldario.presentation.screen.device.operation

import androidx.lifecycle.ViewModel

import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceBattery
import com.au.meldario.data.api.DeviceCommand
import com.au.meldario.data.api.DeviceCommandResult
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SmartLEDStatusResult
import com.au.meldario.data.api.SmartLockStatusResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class DeviceOperationActivityViewModel : ViewModel() {

    /**
     * Stays null until the first successful getDeviceStatus result arrives, then holds the battery
     * from the latest result.
     */
    var battery: DeviceBattery? = null

    fun getDeviceStatus(deviceId: Long): Observable<SensorDevice> {
        // The inner API call starts only when the returned observable is subscribed; only items
        // and errors are forwarded to the emitter.
        return Observable.create { subscriber: ObservableEmitter<SensorDevice> ->
            Apis().web.getDeviceWithStatus(deviceId)
                .subscribe({
                    subscriber.onNext(it)
                    // This is assigned after onNext, so a subscriber that reads battery
                    // synchronously inside onNext still sees the previous value.
                    battery = it.battery
                }, {
                    subscriber.onError(it)
                })
        }
    }

    fun postCommand(deviceId: Long, command: DeviceCommand): Observable<DeviceCommandResult> =
        Apis().web.postDeviceCommand(deviceId, command)

    fun getSmartLockStatus(deviceId: Long): Observable<SmartLockStatusResult> =
        Apis().web.getSmartLockStatus(deviceId)

    fun getSmartLEDStatus(deviceId: Long): Observable<SmartLEDStatusResult> =
        Apis().web.getSmartLEDStatus(deviceId)

}
