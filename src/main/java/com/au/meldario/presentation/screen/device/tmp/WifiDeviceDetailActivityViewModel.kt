/*
 * Loads sensor history for Wi-Fi device detail screens and exposes it through the base view
 * model's properties. fetchDeviceData routes a SensorMultiLevel to one of three backend requests
 * and stores each emitted History into title, graphType and history. Each request wraps an
 * HttpException in an IrBackendApiError tagged with that request. createErrorResult later unwraps
 * that error into the ErrorResult it carries and sends an error event.
 */
package com.au.meldario.presentation.screen.device.tmp

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.DeviceBattery
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.History
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.model.SensorMultiLevel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import retrofit2.HttpException

class WifiDeviceDetailActivityViewModel : BaseSensorDetailActivityViewModel() {
    /**
     * The help entry is switched off for every device this view model handles.
     */
    override val isShowHelp: Boolean
        get() = false

    /**
     * Set only in fetchDeviceData's doOnNext, so reading title, graphType or history before a
     * History has been emitted throws UninitializedPropertyAccessException.
     */
    override lateinit var title: String
    override lateinit var graphType: GraphType
    override lateinit var history: History

    /**
     * Stays empty for IR sensor history, because only the two smart-plug requests assign it.
     */
    override var iconImageUrl: String = ""

    override var productName: String = ""

    /** 電池  */
    override var battery: DeviceBattery? = null

    /**
     * デバイスデータの取得
     */
    override fun fetchDeviceData(deviceId: Long, sensorMultiLevel: SensorMultiLevel): Observable<History> {
        val observable: Observable<History>
        // The three IR levels share one request that takes the level's stringValue, while each
        // smart-plug level has its own request. Any other level throws NotImplementedError here,
        // at call time, rather than as an error on the returned Observable.
        when (sensorMultiLevel) {
            SensorMultiLevel.IR_TEMPERATURE, SensorMultiLevel.IR_LUMINANCE, SensorMultiLevel.IR_HUMIDITY -> observable =
                getIr02SensorHistory(deviceId, sensorMultiLevel)

            SensorMultiLevel.SMART_PLUG03_OPERATION_HISTORY -> observable = getSmartplug03OperationHistory(deviceId)
            SensorMultiLevel.SMART_PLUG03_POWER_USAGE -> observable = getSmartplug03PowerUsageHistory(deviceId)
            else -> throw NotImplementedError("Not Wifi Device")
        }
        // Runs after the smart-plug doOnNext, so for those levels iconImageUrl is already set when
        // title and history are stored.
        return observable
            .doOnNext { result ->
                title = result.name
                graphType = GraphType.of(result.graph_type)
                history = result
            }
    }

    /**
     * REMOCONスマートセンサーの過去ログ取得
     */
    private fun getIr02SensorHistory(deviceId: Long, sensorTypeMulti: SensorMultiLevel): Observable<History> {
        return Ir02Apis()
            .web
            .getSensorHistory(deviceId, sensorTypeMulti.stringValue)
            .onErrorResumeNext(Function<Throwable, ObservableSource<History>> { e ->
                if (e is HttpException) {
                    Observable.error(
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_SENSOR_HISTORY,
                            e
                        )
                    )
                } else {
                    Observable.error(e)
                }
            })
    }

    /**
     * SmartPlug03操作履歴取得
     */
    private fun getSmartplug03OperationHistory(deviceId: Long): Observable<History> {
        return Smartplug03Apis()
            .web
            .getSmartplug03OperationHistory(deviceId)
            .doOnNext { result ->
                iconImageUrl = result.icon_url
            }
            .onErrorResumeNext(Function<Throwable, ObservableSource<History>> { e ->
                if (e is HttpException) {
                    Observable.error(
                        IrBackendApiError(
                            IrBackendApiError.Companion.Smartplug03Error.GET_SMARTPLUG_03_OPERATION_HISTORY,
                            e
                        )
                    )
                } else {
                    Observable.error(e)
                }
            })
    }

    /**
     * SmartPlug03消費電力取得
     */
    private fun getSmartplug03PowerUsageHistory(deviceId: Long): Observable<History> {
        return Smartplug03Apis()
            .web
            .getSmartplug03PowerUsageHistory(deviceId)
            .doOnNext { result ->
                iconImageUrl = result.icon_url
            }
            .onErrorResumeNext(Function<Throwable, ObservableSource<History>> { e ->
                if (e is HttpException) {
                    Observable.error(
                        IrBackendApiError(
                            IrBackendApiError.Companion.Smartplug03Error.GET_SMARTPLUG_03_POWER_USAGE_HISTORY,
                            e
                        )
                    )
                } else {
                    Observable.error(e)
                }
            })
    }

    /**
     * ErrorResultの作成
     *
     * @param errorScreenName エラー発生スクリーン名
     * @param e   例外
     * @return ErrorResult
     */
    override fun createErrorResult(errorScreenName: String, e: Throwable): ErrorResult {
        // Only errors wrapped by the request methods carry an ErrorResult. For those, an error
        // event with the screen name, message and result code is sent through HomeApp before that
        // result is returned.
        if (e is IrBackendApiError) {
            HomeApp.getInstance().faSendErrorEvent(
                errorScreenName,
                e.errorMessage,
                e.errorResult.code
            )
            return e.errorResult
        }
        // Any other throwable sends no event and gets a new ErrorResult built here.
        return ErrorResult("", "")
    }
}
