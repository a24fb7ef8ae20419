/*
 * Sets the contract for view models behind a sensor detail screen. Subclasses supply the display
 * fields, the battery and history state, the mapping of errors to ErrorResult and the loading of a
 * device's History as an Observable.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.view.View

import androidx.lifecycle.ViewModel

import com.au.meldario.data.api.DeviceBattery
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.History
import com.au.gartanix.model.SensorMultiLevel

import io.reactivex.Observable

abstract class BaseSensorDetailActivityViewModel : ViewModel() {
    abstract var title: String
    abstract var iconImageUrl: String
    abstract var productName: String
    abstract var graphType: GraphType
    abstract val isShowHelp: Boolean

    abstract var battery: DeviceBattery?
    abstract var history: History

    /**
     * Example: a graphType of GraphType.of("none") is NONE, so this returns View.GONE and the
     * graph area is hidden.
     */
    fun graphVisibility(): Int {
        return when (graphType) {
            GraphType.BAR_CHART -> View.VISIBLE
            GraphType.LINE_CHART -> View.VISIBLE
            else -> View.GONE
        }
    }

    abstract fun createErrorResult(errorScreenName: String, throwable: Throwable): ErrorResult

    abstract fun fetchDeviceData(deviceId: Long, sensorMultiLevel: SensorMultiLevel): Observable<History>
}
