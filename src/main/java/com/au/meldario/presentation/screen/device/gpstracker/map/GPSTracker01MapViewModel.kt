/*
 * Backs a GPS tracker map screen by holding RxJava BehaviorSubjects that the screen observes, and
 * by loading device settings and location data through GPSTracker01Api. getFirstData fetches the
 * device record and then the locations once. startPolling merges history-date changes with a
 * 10-second timer and switches to a fresh location request on each trigger. Each successful result
 * is pushed into locations and history, and a combineLatest of currentTab and locations recomputes
 * stepCount. getNotificationSpots assigns userDeviceId and personalData, which updateIsConfirmed,
 * putHeight and putConfirmedTimeStamp read later, so the device record must be loaded before those
 * calls.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class GPSTracker01MapViewModel : ViewModel() {

    companion object {

        /**
         * Seconds between polling ticks in startPolling; Observable.interval waits one full period
         * before its first tick, so the first timed fetch comes 10 s after subscribing.
         */
        private const val REGULAR_POLLING_INTERVAL_SECOND = 10L

        /**
         * Midnight of the current day in the device's default time zone; used as the initial
         * selected date and as the upper bound of the history range.
         */
        private fun getToday(): Date {
            val calendar = Calendar.getInstance().apply {
                time = Date()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.time
        }

        /**
         * Month offset passed to addMonthToToday: the oldest selectable history date is midnight
         * three months before today.
         */
        private const val LIMIT_OF_MONTH_OF_SELECT_HISTORY = -3

        /**
         * Shifts the current date by the given number of months (negative goes back) and truncates
         * it to midnight; Calendar clamps the day, so May 31 shifted by -3 becomes the last day of
         * February.
         */
        fun addMonthToToday(month: Int): Date {
            val calendar = Calendar.getInstance().apply {
                add(Calendar.MONTH, month)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.time
        }

        /**
         * Takes epoch seconds, not milliseconds, and always formats in Asia/Tokyo whatever the
         * device zone is; with the default pattern, 0 gives "09:00" because Tokyo is UTC+9.
         */
        fun fromUnixTimeToFormattedString(
            unixTime: Long,
            formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
                "HH:mm"
            )
        ): String {
            return ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(unixTime),
                ZoneId.of("Asia/Tokyo")
            ).format(formatter)
        }
    }

    /**
     * Cached answer of getGpsTrafficRiskEnabled; stays null until the first lookup succeeds or
     * fails.
     */
    private var gpsTrafficRiskEnabled: Boolean? = null
    var initialMarkerTimestamp: Long? = null
    /**
     * Assigned from the device response in getNotificationSpots; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDeviceId: String
    val notificationConfigs = BehaviorSubject.create<List<GPSTracker01Data.Notification>>()

    val locations = BehaviorSubject.create<GPSTracker01Data.Locations>()
    val history = BehaviorSubject.create<List<GPSTracker01Data.Location>>()
    val currentTab = BehaviorSubject.createDefault<TabType>(TabType.LATEST)
    val historyDate = BehaviorSubject.createDefault<Date>(getToday())
    /**
     * Japanese month, day and weekday label for the selected date; a new SimpleDateFormat is built
     * on each emission.
     */
    val historyDateString = historyDate.map {
        val dateFormat = SimpleDateFormat("M月d日(E)", Locale.JAPAN)
        return@map dateFormat.format(it)
    }
    val loadingProgressVisible = BehaviorSubject.createDefault<Boolean>(true)
    val mapVisible = BehaviorSubject.createDefault<Boolean>(false)
    val emptyMessageVisible = BehaviorSubject.createDefault<Boolean>(false)
    val batteryLevel = locations.map {
        it.battery
    }
    var personalData: GPSTracker01Data.PersonalData? = null
    val batteryVisible = BehaviorSubject.createDefault<Boolean>(false)
    val firmwareUpdatingBarVisible = BehaviorSubject.createDefault<Boolean>(false)

    private val _pollingErrorBarVisible = BehaviorSubject.createDefault<Boolean>(false)
    val pollingErrorBarVisible: Observable<Boolean> = _pollingErrorBarVisible

    val icon = BehaviorSubject.create<Bitmap>()
    val iconHasBadge =
        BehaviorSubject.create<Bitmap>()  // 通知バッジをつけた地図表示用
    /**
     * Set only from the first device response, because getNotificationSpots skips the update once
     * a value exists.
     */
    var pushNotification: BehaviorSubject<GPSTracker01Data.PushNotification> =
        BehaviorSubject.create()
    var isInitializeCameraPosition = BehaviorSubject.createDefault<Boolean>(false)
    val stepCount = BehaviorSubject.create<Int>()
    val isLatestNull = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Stays true until the first location response passes through getLocations; it is handed to
     * LatestNullError so the caller can tell a missing latest position on the first fetch from one
     * during polling.
     */
    private var isFirstGetLocation = true
    val maxHistoryDate = BehaviorSubject.createDefault<Date>(getToday())
    val minHistoryDate = BehaviorSubject.createDefault<Date>(addMonthToToday(
        LIMIT_OF_MONTH_OF_SELECT_HISTORY))

    /**
     * currentTab has a default, so combineLatest fires once locations first emits and then again
     * on every tab switch or new locations value.
     */
    init {
        Observable.combineLatest(currentTab, locations) { currentTab, locations ->
            return@combineLatest
        }.subscribe {
            updateStepCount()
        }
    }

    /**
     * True only when a push notification is stored, is not yet confirmed, and has a nonzero
     * latestTimestamp.
     */
    val showNotification: Boolean get() = pushNotification.value != null
            && !pushNotification.value!!.isConfirmed
            && pushNotification.value!!.latestTimestamp != 0L

    /**
     * Re-derives both range bounds from the current clock, so the selectable range moves forward
     * when the day changes.
     */
    fun updateDates() {
        maxHistoryDate.onNext(getToday())
        minHistoryDate.onNext(addMonthToToday(LIMIT_OF_MONTH_OF_SELECT_HISTORY))
    }

    enum class GetLocationTrigger {
        INTERVAL,
        HISTORY_DATE
    }

    fun isLoadingProgress(isLoading: Boolean) {
        loadingProgressVisible.onNext(isLoading)
    }
    fun showTab(tabType: TabType) {
        currentTab.onNext(tabType)
    }

    /**
     * Truncating to midnight makes every selection of the same day an identical Date; emitting it
     * triggers a HISTORY_DATE fetch in startPolling, so loading is shown and the empty message
     * hidden first.
     */
    fun setHistoryDate(date: Date) {
        loadingProgressVisible.onNext(true)
        emptyMessageVisible.onNext(false)
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        historyDate.onNext(calendar.time)
    }

    /**
     * With no history data, both the map and the empty message stay hidden when the values are
     * null; the map shows only when the locations response has a non-empty history.
     */
    fun historyMapUpdated() {
        loadingProgressVisible.onNext(false)
        mapVisible.onNext(locations.value?.history?.isNotEmpty() ?: false)
        emptyMessageVisible.onNext(history.value?.isEmpty() ?: false)
    }

    /**
     * Device record first, then locations for the current historyDate; any failure becomes an
     * IntervalHttpError result instead of an error signal.
     */
    fun getFirstData(userDeviceId: String): Observable<GetLocationResult> {
        return getNotificationSpotsAndLocations(
            userDeviceId, historyDate.value!!, GetLocationTrigger.INTERVAL
        ).doOnNext { result ->
            when (result) {
                is GetLocationResult.Success -> {
                    locations.onNext(result.value)
                    history.onNext(result.value.history ?: emptyList())
                }

                else -> {
                    // NOP
                }
            }
        }

    }

    /**
     * historyDate replays its current value on subscription and skip(1) drops it, so the date
     * loaded by getFirstData is not fetched again. Timer ticks read the current date with take(1).
     * switchMap discards a request still in flight when a newer trigger arrives; for example,
     * picking a date at 12 s cancels the fetch begun by the 10 s tick. Only success hides the
     * error bar; error results pass through to the caller.
     */
    fun startPolling(userDeviceId: String): Observable<GetLocationResult> {
        return Observable
            .merge(
                historyDate.map { Pair(it, GetLocationTrigger.HISTORY_DATE) },
                Observable.interval(REGULAR_POLLING_INTERVAL_SECOND, TimeUnit.SECONDS).flatMap {
                    historyDate.take(1)
                }.map {
                    Pair(it, GetLocationTrigger.INTERVAL)
                }
            )
            .skip(1)
            .switchMap {
                pollingGetLocations(userDeviceId, it.first, it.second)
            }
            .doOnNext { result ->
                when (result) {
                    is GetLocationResult.Success -> {
                        locations.onNext(result.value)
                        history.onNext(result.value.history ?: emptyList())
                        showPollingErrorBar(false)
                    }

                    else -> {
                        // NOP
                    }
                }

            }
    }

    /**
     * Converting errors into trigger-tagged results keeps the inner observable from erroring, so a
     * failed request never ends the polling stream.
     */
    private fun pollingGetLocations(
        userDeviceId: String,
        historyDate: Date,
        type: GetLocationTrigger
    ): Observable<GetLocationResult> {
        return getLocations(userDeviceId, historyDate)
            .onErrorReturn {
                when (type) {
                    GetLocationTrigger.HISTORY_DATE -> GetLocationResult.HistoryHttpError(it)
                    GetLocationTrigger.INTERVAL -> GetLocationResult.IntervalHttpError(it)
                }
            }

    }

    /**
     * The notification list is used only for its side effects and then replaced by the location
     * result; a failure in either request becomes one error result.
     */
    private fun getNotificationSpotsAndLocations(
        userDeviceId: String,
        historyDate: Date,
        type: GetLocationTrigger
    ): Observable<GetLocationResult> {
        return getNotificationSpots(userDeviceId)
            .flatMap {
                getLocations(userDeviceId, historyDate)
            }.onErrorReturn {
                when (type) {
                    GetLocationTrigger.HISTORY_DATE -> GetLocationResult.HistoryHttpError(it)
                    GetLocationTrigger.INTERVAL -> GetLocationResult.IntervalHttpError(it)
                }
            }
    }

    private fun getNotificationSpots(userDeviceId: String): Observable<List<GPSTracker01Data.Notification>> {
        return GPSTracker01Api
            .create()
            .getDevice(userDeviceId)
            .map {
                // TODO あまりよくない
                this.userDeviceId = it.userDeviceId
                // Overwritten on every device response, so a local change made by putHeight is
                // replaced by whatever the server returns next.
                this.personalData = it.personalData
                if (pushNotification.value == null) {
                    if (it.pushNotification != null) {
                        pushNotification.onNext(it.pushNotification)
                    } else {
                        // デフォルト
                        pushNotification.onNext(
                            GPSTracker01Data.PushNotification(
                                null,
                                true
                            )
                        )
                    }
                }
                notificationConfigs.onNext(it.notificationConfigs)
                it.notificationConfigs
            }
    }

    /**
     * The date is sent as yyyyMMdd in the default time zone. A null latest clears history, hides
     * the battery and yields LatestNullError. Otherwise the battery shows on LATEST, and on
     * HISTORY only when that day has history.
     */
    private fun getLocations(
        userDeviceId: String,
        historyDate: Date
    ): Observable<GetLocationResult> {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
        val historyDateFormat = dateFormat.format(historyDate)
        return GPSTracker01Api
            .create()
            .getLocations(userDeviceId, historyDateFormat)
            .map {
                firmwareUpdatingBarVisible.onNext(it.isFirmwareUpdating)

                if (it.latest == null) {
                    batteryVisible.onNext(false)
                    isLatestNull.onNext(true)
                    history.onNext(emptyList())
                    return@map GetLocationResult.LatestNullError(isFirstGetLocation)
                }

                isLatestNull.onNext(false)
                val currentTab = currentTab.value
                if(currentTab == TabType.HISTORY){
                    batteryVisible.onNext(!it.history.isNullOrEmpty())
                }else{
                    batteryVisible.onNext(true)
                }
                // The cast widens the branch type so that the map lambda returns GetLocationResult
                // for both this value and LatestNullError.
                GetLocationResult.Success(it) as GetLocationResult
            }
            .doOnNext { isFirstGetLocation = false }
    }

    /**
     * Yields -1 when personalData or locations is missing, the current stepCount on LATEST, and on
     * any other tab the day's historyDateStepCount, or 0 when that is null.
     */
    private fun updateStepCount() {
        // 注意 personalDataがnullの時がある
        val stepCount = if (personalData == null || locations.value == null) {
            -1
        } else if (currentTab.value == TabType.LATEST) {
            locations.value?.stepCount!!
        } else {
            if (locations.value?.historyDateStepCount == null) {
                0
            } else {
                locations.value?.historyDateStepCount!!
            }
        }
        this.stepCount.onNext(stepCount)
    }

    /**
     * After the first call the result is cached; a failed request is treated as enabled and cached
     * as true, so it is not retried.
     */
    fun getGpsTrafficRiskEnabled(): Observable<Boolean> = gpsTrafficRiskEnabled?.let {
        Observable.just(it)
    } ?: Apis().getServiceStatus()
        .map {
            gpsTrafficRiskEnabled = it
            it
        }
        .onErrorReturn {
            gpsTrafficRiskEnabled = true
            true
        }

    /**
     * Sends only the confirmed flag with a null timestamp and emits Unit on success; the local
     * pushNotification subject is left unchanged.
     */
    fun updateIsConfirmed(isConfirmed: Boolean) =
        GPSTracker01Api.create()
            .updateDevice(
                userDeviceId, GPSTracker01Data.UpdateDeviceRequest(
                    pushNotification = GPSTracker01Data.PushNotification(
                        null,
                        isConfirmed
                    )
                )
            )
            .map { Unit }

    /**
     * Returns at once when the height is unchanged. The confirmation timestamp is in epoch
     * seconds, and the local copy and step count change only after the server call succeeds.
     */
    fun putHeight(height: Int): Observable<Unit> {
        if (personalData != null && height == personalData!!.height) {
            return Observable.just(Unit)
        }
        val newPersonalData = GPSTracker01Data.PersonalData(
            height = height,
            confirmedHeightTimestamp = System.currentTimeMillis() / 1000
        )
        return GPSTracker01Api
            .create()
            .updateDevice(
                userDeviceId,
                GPSTracker01Data.UpdateDeviceRequest(
                    personalData = newPersonalData
                )
            )
            .map {
                personalData = newPersonalData
                updateStepCount()
                Unit
            }
    }

    /**
     * Reuses the stored height, so personalData must be loaded first or the !! throws; the local
     * copy is replaced only after the request succeeds.
     */
    fun putConfirmedTimeStamp(timeStamp: Long): Observable<Unit> {
        return GPSTracker01Api
            .create()
            .updateDevice(
                userDeviceId,
                GPSTracker01Data.UpdateDeviceRequest(
                    personalData = GPSTracker01Data.PersonalData(
                        height = personalData!!.height,
                        confirmedHeightTimestamp = timeStamp
                    )
                )
            )
            .map {
                personalData = GPSTracker01Data.PersonalData(
                    height = personalData!!.height,
                    confirmedHeightTimestamp = timeStamp
                )
                Unit
            }
    }

    fun showPollingErrorBar(result: Boolean) {
        _pollingErrorBarVisible.onNext(result)
    }
}
