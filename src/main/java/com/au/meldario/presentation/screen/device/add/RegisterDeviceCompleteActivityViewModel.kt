/*
 * Fetches a sensor device with its status for a given id, building a new Apis client from the api
 * string resource as its base URL on every call.
 */
package com.au.meldario.presentation.screen.device.add

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.gartanix.R
import io.reactivex.Observable

class RegisterDeviceCompleteActivityViewModel : ViewModel() {

    fun getDeviceStatus(id: Long): Observable<SensorDevice> {
        return Apis(Uri.parse(HomeApp.getInstance().getString(R.string.api))).web
                .getDeviceWithStatus(id)
    }
}
