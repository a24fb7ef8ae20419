/*
 * Fetches the device list from the web API and passes on only the devices whose meta marks them as
 * usable as scene conditions. Each subscription triggers a fresh request and emits a single
 * filtered list, or forwards the API error.
 */
package com.au.meldario.presentation.screen.scene

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SensorDeviceResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class SceneSensorActivityViewModel : ViewModel() {

    /**
     * 利用可能なデバイス一覧を取得する
     *
     * @return デバイス一覧
     */
    val devices: Observable<List<SensorDevice>>
        get() = Observable.create { subscriber: ObservableEmitter<List<SensorDevice>> ->
            val api = Apis().web
            // Linking the API subscription to the emitter means disposing the outer Observable
            // also disposes the inner request.
            subscriber.setDisposable(api.getDevices().subscribe({ t: SensorDeviceResult ->
                val list = t.data.filter {
                    // Devices that are not flagged are dropped, so an all-false response reaches
                    // the screen as an empty list.
                    it.meta.is_scene_condition
                }
                subscriber.onNext(list)
                subscriber.onComplete()
            }, {
                subscriber.onError(it)
                subscriber.onComplete()
            }))
        }
}
