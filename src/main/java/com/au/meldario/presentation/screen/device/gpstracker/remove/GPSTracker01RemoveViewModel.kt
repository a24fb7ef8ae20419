/*
 * Stores the device to remove and issues the removal API call for its userDeviceId.
 */
package com.au.meldario.presentation.screen.device.gpstracker.remove

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import io.reactivex.Observable

class GPSTracker01RemoveViewModel : ViewModel() {

    lateinit var device: GPSTracker01Data.GpsTrackerDevice

    fun removeDevice(): Observable<Unit> {
        return GPSTracker01Api.create().removeDevice(device.userDeviceId)
                .map {  }
    }
}
