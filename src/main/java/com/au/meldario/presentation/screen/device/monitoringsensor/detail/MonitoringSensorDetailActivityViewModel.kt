/*
 * Loads the last week of monitoring-sensor history for one user device and keeps the result and
 * its two stop flags as screen state. getSensorData computes a date range from seven days ago to
 * today and requests it from MonitoringSensorApi. It then copies the first emitted
 * MonitoringSensorDetailData into the fields. The returned Single carries only success or failure,
 * so callers read the fields after it succeeds.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorDetailData
import com.au.meldario.util.DebugLog
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * 見守りセンサー機器詳細画面画面モデル
 *
 */
@Suppress("UNUSED")
class MonitoringSensorDetailActivityViewModel : ViewModel() {
    companion object {
        private const val TAG = "MonitoringSensorDetailActivityViewModel"
    }

    enum class ChartType {
        TEMPERATURE,
        HUMIDITY
    }

    /**
     * Set only inside getSensorData's map step; reading it before that Single succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var monitoringSensorHistory: MonitoringSensorDetailData // 見守りセンサー履歴
    var isNoMeasurementStopping: Boolean = false // 計測停止中
    var isOverCurrentStopping: Boolean = false // 過電流停止中

    enum class HeatStrokeStatus(val wbgt: Int) {
        CAUTION(0),
        WARNING(1),
        STRICT_WARNING(2),
        DANGER(3),
        UNDECIDED(4)
    }

    enum class HeatStrokeNotificationSource(val value: Int) {
        WBGT(1),
        TEMP_HUMID(2),
    }


    // 過去何日分遡るか
    private val oneWeekAgoDays: Long = 7

    /**
     * UserDeviceIdから一週間前から今日分の見守りセンサー計測データを取得します。
     */
    fun getSensorData(
        userDeviceId: String
    ): Single<Unit> {
        DebugLog.d(TAG, "getSensorData")

        // LocalDate.now() uses the system default zone, and the start date is seven days earlier.
        val currentDate = LocalDate.now()
        val startDate = currentDate.minusDays(oneWeekAgoDays)

        // Both ends of the range are sent as yyyyMMdd text.
        val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val endDateString = currentDate.format(dateFormatter)
        val startDateString = startDate.format(dateFormatter)

        // firstOrError keeps only the first emission and fails with NoSuchElementException if the
        // stream completes empty.
        return MonitoringSensorApi.create().getSensorData(
            userDeviceId,
            startDateString,
            endDateString
        ).firstOrError()
            .map {
                DebugLog.d(TAG, "getSensorData: success: $it")
                // The map step stores state as a side effect and yields Unit, so the fields change
                // only when the request succeeds.
                monitoringSensorHistory = it
                isNoMeasurementStopping = it.isNoMeasurementStopping
                isOverCurrentStopping = it.isOverCurrentStopping
                }
    }
}
