/*
 * Holds the sensor chosen for removal and sends the remove call for it.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.remove

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import io.reactivex.Observable

class MonitoringSensorRemoveViewModel : ViewModel() {
    lateinit var device: MonitoringSensorData.MonitoringSensorDevice

    /**
     * Sends userDeviceId and maps each response to Unit, so callers see only success or error.
     */
    fun removeDevice(): Observable<Unit> {
        return MonitoringSensorApi.create()
            .removeDevice(device.userDeviceId)
            .map { }
    }
}
