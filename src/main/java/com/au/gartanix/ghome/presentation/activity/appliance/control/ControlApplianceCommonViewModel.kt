/*
 * Wraps the appliance command request in an Observable that starts a new request for each
 * subscriber. It emits the single result and then completes, or it forwards the error, and it does
 * both on the main thread. It keeps no state, so callers own and dispose the returned
 * subscription.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class ControlApplianceCommonViewModel: ViewModel() {

    fun sendCommand(appliance: ApplianceRemocon, command: String): Observable<GHomeResult> {
        return Observable.create(ObservableOnSubscribe<GHomeResult> {
            Ir02Apis()
                .web
                .sendCommand(appliance.toMapforCommandControl(command), appliance.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    it.onNext(result)
                    it.onComplete()
                }, { e ->
                    it.onError(e)
                })
        })
    }

}
