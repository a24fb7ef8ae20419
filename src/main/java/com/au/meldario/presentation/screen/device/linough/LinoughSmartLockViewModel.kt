/*
 * Holds shared state and API calls for the Linough smart lock screens. Three BehaviorSubjects keep
 * the latest serial code values, so observers that subscribe later still receive the last value;
 * nothing shown here writes to them. checkStatus and lockOrUnlock each build a request body and
 * call the web API through a new Apis instance on every call.
 */
package com.au.meldario.presentation.screen.device.linough

import androidx.lifecycle.ViewModel

import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.LinoughSmartLockDeviceOperateBody
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.data.api.LinoughSmartLockDevicesStatusResult
import com.au.meldario.presentation.screen.device.linough.operation.GenkanOperationFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class LinoughSmartLockViewModel : ViewModel() {

    val serialCodeStream: BehaviorSubject<String> = BehaviorSubject.create()

    val gatewaySerialCodeStream: BehaviorSubject<String> = BehaviorSubject.create()

    val entranceSerialCodeStream: BehaviorSubject<List<EntranceInfo>> = BehaviorSubject.create()


    fun getGenkanSerialCode(): Observable<String> {
        return LinoughUtility.getGenkanSerialCode()
    }

    fun checkStatus(serialCode: String): Observable<LinoughSmartLockDevicesStatusResult> {
        // Results are delivered on the Android main thread. lockOrUnlock applies no observeOn, so
        // its caller must choose a thread.
        return Apis().web.checkLinouchSmartLockDevicesStatus(LinoughSmartLockDeviceSerial(serialCode)).observeOn(AndroidSchedulers.mainThread())
    }

    fun lockOrUnlock(serialCode: String, optype: GenkanOperationFragment.OperationType): Observable<GenkanOperationFragment.OperationType> {
        return Apis().web
            .operateLinoughSmartLockDevice(
                LinoughSmartLockDeviceOperateBody(
                    serialCode,
                    optype.type,
                )
            )
            .map { optype }
    }
}
