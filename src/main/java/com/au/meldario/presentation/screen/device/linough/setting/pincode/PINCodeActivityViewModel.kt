/*
 * Holds PIN code state as RxJava subjects and gives access to the lock's serial code and password
 * list. pincodeList and serialCode replay their latest value to new subscribers.
 */
package com.au.meldario.presentation.screen.device.linough.setting.pincode

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.data.api.LinoughSmartLockPassword
import com.au.meldario.data.api.LinoughSmartLockPasswordsResult
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.device.linough.setting.pincode.PINCodeDetailFragment.Companion.Mode
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PINCodeActivityViewModel : ViewModel() {

    val pincodeList = BehaviorSubject.create<List<LinoughSmartLockPassword>>()

    /**
     * A PublishSubject does not replay, so an emission made while nothing is subscribed is lost.
     */
    val toggle = PublishSubject.create<Pair<LinoughSmartLockPassword, Mode>>()

    var serialCode: BehaviorSubject<String> = BehaviorSubject.create()


    /**
     * Each read calls getGenkanSerialCode again, so every access gets a new Observable.
     */
    val genkanSerialCode: Observable<String>
        get() = LinoughUtility.getGenkanSerialCode()

    fun getPasswords(serialCode: String): Single<LinoughSmartLockPasswordsResult> {
        // A new Apis is created on every call, with the serial wrapped in
        // LinoughSmartLockDeviceSerial.
        return Apis().web.getLinouchSmartLockPasswords(LinoughSmartLockDeviceSerial(serialCode))
    }
}
