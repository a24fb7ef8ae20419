/*
 * Fetches the IR02 sensor list from the web API. HTTP failures are wrapped as an IrBackendApiError
 * tagged GET_REMOCON_SENSOR so the screen can show an API error message. Other errors pass through
 * unchanged.
 */
package com.au.meldario.presentation.screen.remocon

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Ir02ApiError
import com.au.gartanix.ghome.domain.entity.Ir02Sensor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * The default api argument allows the view model to be created without a custom factory.
 */
class Ir02SensorInfoFragmentViewModel(
        private val api: Ir02Apis.Ir02WebApi = Ir02Apis().web
): ViewModel() {

    // HTTPエラーはIrBackendApiErrorに変換する
    fun getSensorInfo(): Observable<List<Ir02Sensor>> {
        return api.getSensors()
                .onErrorResumeNext(Function<Throwable, ObservableSource<List<Ir02Sensor>>> {
                    when (it) {
                        is HttpException -> Observable.error(IrBackendApiError(Ir02ApiError.GET_REMOCON_SENSOR, it))
                        else -> Observable.error(it)
                    }
                })
    }
}
