/*
 * Loads a sensor device's details and then its history for one measurement level, keeping the
 * results in fields for the screen. fetchDeviceData chains two API calls: the device call fills
 * title, icon URL, product name and battery, and the history call then sets history and graphType.
 * The lateinit fields are unset until the chain reaches them, so reading them earlier throws.
 */
package com.au.meldario.presentation.screen.device.tmp

import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceBattery
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.History
import com.au.meldario.data.api.SensorDevice
import com.au.gartanix.model.SensorMultiLevel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SensorDetailActivityViewModel : BaseSensorDetailActivityViewModel() {

    override var productName: String = ""

    override lateinit var title: String

    override lateinit var iconImageUrl: String

    override var battery: DeviceBattery? = null

    override lateinit var graphType: GraphType

    override lateinit var history: History

    override fun fetchDeviceData(
        deviceId: Long,
        sensorMultiLevel: SensorMultiLevel,
    ): Observable<History> {
        return getDeviceStatus(deviceId)
            .doOnNext { device ->
                title = device.name
                iconImageUrl = device.meta.icon_image_url
                productName = device.product_name
            }.flatMap {
                // The emitted device is ignored here, and the history request starts only after
                // the device call has emitted.
                meter(deviceId, sensorMultiLevel)
            }
    }

    private fun getDeviceStatus(deviceId: Long): Observable<SensorDevice> {
        return Observable.create { emitter ->
            emitter.setDisposable(Apis().web.getDeviceWithStatus(deviceId).subscribe({ device ->
                emitter.onNext(device)
                // battery is assigned after onNext, so anything run synchronously from that
                // emission happens before battery is set.
                battery = device.battery
                emitter.onComplete()
            }, { t ->
                if (!emitter.isDisposed) emitter.onError(t)
            }))
        }
    }

    private fun meter(
        deviceId: Long,
        sensorMultiLevel: SensorMultiLevel,
    ): Observable<History> {
        return Observable.create { emitter ->
            emitter.setDisposable(Apis().web.getHistory(
                deviceId,
                sensorMultiLevel.stringValue,
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                history = response.data
                // These fields are written on the Android main thread, because the request is
                // observed there.
                graphType = GraphType.of(response.data.graph_type)
                emitter.onNext(response.data)
                emitter.onComplete()
            }, { e ->
                emitter.onError(e)
            }))
        }
    }

    override fun createErrorResult(
        errorScreenName: String,
        e: Throwable,
    ): ErrorResult {
        // When the converter returns null, an ErrorResult built from two empty strings is
        // returned, so callers never receive null.
        return Apis.convertErrorResult(errorScreenName, e)
            ?: ErrorResult("", "")
    }

    override val isShowHelp: Boolean
        get() {
            return true
        }
}
