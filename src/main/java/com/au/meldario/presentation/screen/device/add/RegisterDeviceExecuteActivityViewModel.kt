/*
 * Starts device pairing by sending a PairingDevice request for SensorType.KAIHEI_SENSOR through a
 * default Apis client, and returns its Observable for the caller to subscribe to.
 */
package com.au.meldario.presentation.screen.device.add

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.PairingDevice
import com.au.meldario.data.api.PairingDeviceRes
import com.au.gartanix.model.SensorType
import io.reactivex.Observable

class RegisterDeviceExecuteActivityViewModel : ViewModel() {

    fun pairingDevice(): Observable<PairingDeviceRes> {
        return Apis().web.createDevice(PairingDevice(SensorType.KAIHEI_SENSOR.type))
    }
}
