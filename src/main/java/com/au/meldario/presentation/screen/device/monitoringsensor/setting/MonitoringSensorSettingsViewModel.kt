/*
 * Backs a monitoring-sensor settings screen: it loads the device record and its alert
 * configuration through MonitoringSensorApi, keeps the editable alert values in BehaviorSubjects
 * seeded with defaults, and sends the user's changes back. The loaded alert config is stored in
 * alertConfig, which initializeAlertSetting copies into the input subjects and which the isEdit
 * streams use as the baseline for detecting edits. deviceConfigInit has to run before any request
 * because it sets the lateinit userDeviceId that every API call uses. The get streams have to be
 * subscribed before their triggers fire, because events on a PublishSubject with no subscriber are
 * lost. Most requests set loading to true on subscribe and back to false when they finish.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.monitoringsensor.AlertSetting
import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.data.api.monitoringsensor.MonitoringRecent
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApiService
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.presentation.screen.device.monitoringsensor.IconSettingInterface
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements IconSettingInterface so that an icon picker can push the chosen bitmap through
 * setSelectedIcon into selectedIcon.
 */
class MonitoringSensorSettingsViewModel : ViewModel(), IconSettingInterface {
    /**
     * Shared client used by changeName, saveIcon and changeLED; the other requests call
     * MonitoringSensorApi.create() again for each call.
     */
    private val api: MonitoringSensorApiService = MonitoringSensorApi.create()

    companion object {
        const val DEFAULT_DUMMY_USER_DEVICE_ID = "dummy"
        const val DEFAULT_SHOULD_NOTIFY_HEATSTROKE = true
        const val DEFAULT_MOTION_ENABLE = true
        const val DEFAULT_MOTION_CONDITION = 0
        const val DEFAULT_MOTION_MONITORING_TYPE = 1
        // These defaults are only starting values for the input subjects below;
        // initializeAlertSetting replaces them once an alert config has loaded.
        val DEFAULT_MOTION_MONITORING_RECENT = MonitoringRecent(24, 999999)
        val DEFAULT_MOTION_MONITORING_PERIOD =
            MonitoringPeriod(start = "00:00", duration = 24, 999999)
        const val DEFAULT_LUX_ENABLE = true
        val DEFAULT_LUX_MONITORING_PERIOD =
            MonitoringPeriod(start = "00:00", duration = 24, 999999)
        const val DEFAULT_P_CONS_ENABLE = true
        const val DEFAULT_P_CONS_THRESHOLD = "low"
        val DEFAULT_P_CONS_MONITORING_PERIOD =
            MonitoringPeriod(start = "00:00", duration = 24, 999999)
        const val DEFAULT_HEATSTROKE_NOTIFICATION_SOURCE = 1
        val DEFAULT_TEMP = AlertSetting(35, 0)
        val DEFAULT_HUMID = AlertSetting(80, 20)
        private const val TAG = "MonitoringSensorSettingsViewModel"
    }
    /**
     * In deviceConfigRequest, success does not reset this flag directly; the follow-up
     * getDeviceConfig triggered on completion sets it true and then false again in its own
     * doFinally.
     */
    val loading = BehaviorSubject.create<Boolean>()
    lateinit var userDeviceId: String
    val alertDestinationList = BehaviorSubject.create<List<MonitoringSensorData.AlertDestination>>()
    lateinit var alertDestination: MonitoringSensorData.AlertDestination
    lateinit var latestDevice: MonitoringSensorData.MonitoringSensorDevice
    /**
     * Receives a new DeviceConfig on each successful getDeviceConfig; changeName compares its name
     * with editedName.
     */
    val deviceConfig = BehaviorSubject.create<DeviceConfig>()
    lateinit var latestSetting: MonitoringSensorAlertConfig
    /**
     * Holds the server's alert config as last loaded and has no value until getAlertConfig
     * succeeds once.
     */
    private val alertConfig = BehaviorSubject.create<MonitoringSensorAlertConfig>()
    private val _displayDialog = BehaviorSubject.create<Boolean>()
    /**
     * Only true values get through, each mapped to Unit, so setDisplayDialog(false) is stored but
     * never reaches subscribers.
     */
    val displayDialog = _displayDialog.filter { it }.map { Unit }
    /**
     * Emits to current subscribers only, so a bitmap set before the screen subscribes is dropped.
     */
    private val _selectedIcon = PublishSubject.create<Bitmap>()
    val selectedIcon: Observable<Bitmap> = _selectedIcon

    override fun setSelectedIcon(bitmap: Bitmap) {
        _selectedIcon.onNext(bitmap)
    }
    /**
     * Evaluated at construction, when deviceConfig has no value yet, so this starts as an empty
     * string until the screen assigns the edited name.
     */
    var editedName = deviceConfig.value?.name ?: ""
    /**
     * Written only by setBase64Icon; saveIcon reads it, so calling saveIcon first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encodedIcon: String

    /**
     * createDefault guarantees each input subject has a value from the start, which
     * createAlertConfigAdvanced relies on, both for value!! and for blockingFirst.
     */
    val shouldNotifyHeatStroke = BehaviorSubject.createDefault(DEFAULT_SHOULD_NOTIFY_HEATSTROKE)
    var motionEnabled = BehaviorSubject.createDefault(DEFAULT_MOTION_ENABLE)
    val motionCondition = BehaviorSubject.createDefault(DEFAULT_MOTION_CONDITION)
    val motionMonitoringType = BehaviorSubject.createDefault(DEFAULT_MOTION_MONITORING_TYPE)
    val motionNotChangedMonitoringRecent = BehaviorSubject.createDefault(DEFAULT_MOTION_MONITORING_RECENT)
    val motionNotChangedMonitoringPeriod = BehaviorSubject.createDefault(DEFAULT_MOTION_MONITORING_PERIOD)
    val motionChangedMonitoringPeriod = BehaviorSubject.createDefault(DEFAULT_MOTION_MONITORING_PERIOD)
    val luxEnabled = BehaviorSubject.createDefault(DEFAULT_LUX_ENABLE)
    val luxMonitoringPeriod = BehaviorSubject.createDefault(DEFAULT_LUX_MONITORING_PERIOD)
    val pConsEnabled = BehaviorSubject.createDefault(DEFAULT_P_CONS_ENABLE)
    val pConsThreshold = BehaviorSubject.createDefault(DEFAULT_P_CONS_THRESHOLD)
    val pConsMonitoringPeriod = BehaviorSubject.createDefault(DEFAULT_P_CONS_MONITORING_PERIOD)
    val heatStrokeNotificationSource = BehaviorSubject.createDefault(DEFAULT_HEATSTROKE_NOTIFICATION_SOURCE)
    val temp = BehaviorSubject.createDefault(DEFAULT_TEMP)
    val humid = BehaviorSubject.createDefault(DEFAULT_HUMID)

    private val getDeviceConfigTrigger = PublishSubject.create<HandlingType>()
    /**
     * Each trigger starts one getDeviceConfig request. Failures come back as result values rather
     * than errors, so the stream survives a failed fetch, and the HandlingType is carried into the
     * failure result.
     */
    val getDeviceConfigStream = getDeviceConfigTrigger.flatMapSingle { handlingType ->
        getDeviceConfig(handlingType)
    }
    private val getAlertConfigTrigger = PublishSubject.create<HandlingType>()
    /**
     * Same pattern for the alert config; a successful fetch also feeds alertConfig.
     */
    val getAlertConfigStream = getAlertConfigTrigger.flatMapSingle { handlingType ->
        getAlertConfig(handlingType)
    }

    /**
     * Every source here already holds a value, so combineLatest emits at once on subscription and
     * again whenever any single input changes.
     */
    val inputSensorHumanSetting = Observable.combineLatest(motionEnabled, motionCondition,
        motionMonitoringType, motionNotChangedMonitoringRecent, motionNotChangedMonitoringPeriod,
        motionChangedMonitoringPeriod) { t1, t2, t3, t4, t5, t6 ->
        HumanAlertConfig(t1, t2, t3, t4, t5, t6)
    }
    val inputSensorIlluminanceSetting = Observable.combineLatest(luxEnabled,
        luxMonitoringPeriod) { t1, t2 -> IlluminanceAlertConfig(t1, t2) }
    val inputSensorElectricSetting = Observable.combineLatest(pConsEnabled,
        pConsThreshold, pConsMonitoringPeriod) { t1, t2, t3 ->
        ElectricAlertConfig(t1, t2, t3)
    }
    val inputHeatstrokeSetting = Observable.combineLatest(heatStrokeNotificationSource,
        temp, humid) { t1, t2, t3 ->
        HeatstrokeAlertConfig(t1, t2, t3)
    }

    /**
     * withLatestFrom drops input emissions until alertConfig has a value, so nothing is reported
     * before the first load. Afterwards it compares the combined inputs with the same fields of
     * the loaded config through equals; for example, flipping motionEnabled away from the loaded
     * value yields true, and flipping it back yields false.
     */
    val isEditSensorHuman: Observable<Boolean> = inputSensorHumanSetting
        .withLatestFrom(alertConfig
            .map { HumanAlertConfig(it.motionEnabled, it.motionCondition,
                it.motionMonitoringType, it.motionNotChangedMonitoringRecent,
                it.motionNotChangedMonitoringPeriod, it.motionChangedMonitoringPeriod) }) {
                t1, t2 -> t1 != t2
        }
    /**
     * Same comparison, restricted to the two lux fields.
     */
    val isEditSensorIlluminance: Observable<Boolean> = inputSensorIlluminanceSetting
        .withLatestFrom(alertConfig
            .map { IlluminanceAlertConfig(it.luxEnabled, it.luxMonitoringPeriod) }) {
                t1, t2 -> t1 != t2
        }
    /**
     * Same comparison for the power-consumption enable flag, threshold and period.
     */
    val isEditSensorElectric: Observable<Boolean> = inputSensorElectricSetting
        .withLatestFrom(alertConfig
            .map { ElectricAlertConfig(it.pConsEnabled, it.pConsThreshold,
                it.pConsMonitoringPeriod) }) {
                t1, t2 -> t1 != t2
        }
    /**
     * Same comparison for the heatstroke source and the temp and humid limits.
     */
    val isEditHeatstroke: Observable<Boolean> = inputHeatstrokeSetting
        .withLatestFrom(alertConfig
            .map { HeatstrokeAlertConfig(it.heatStrokeNotificationSource,
                it.temp, it.humid) }) {
                t1, t2 -> t1 != t2
        }

    /**
     * Picker labels map from index to value by offset: hourPicker index i means i+1 hours, so it
     * has 24 entries. temperaturePicker index i means i-20 degrees, giving 81 entries from -20 to
     * 60. humidPicker index equals the percent value.
     */
    val hourPicker = (1..24).map { "${it}時間" }.toTypedArray()
    val temperaturePicker = (-20..60).map { "$it℃" }.toTypedArray()
    val humidPicker = (0..100).map { "$it%" }.toTypedArray()
    /**
     * Start labels run from 0:00 to 23:00 and end labels from 0:59 to 23:59, matching the
     * minus-one-minute end that calcEndTime produces.
     */
    val startTimePicker = (0..23).map { "$it:00" }.toTypedArray()
    val endTimePicker = (0..23).map { "$it:59" }.toTypedArray()

    /**
     * Sends the current input values, not the loaded ones; any error becomes Result.failure, so
     * subscribers never receive onError.
     */
    fun setAlertConfigAdvanced(): Observable<Result<Unit>> {
        DebugLog.d(TAG, "setAlertConfigAdvanced")
        return MonitoringSensorApi.create().setAlertConfigAdvanced(userDeviceId, createAlertConfigAdvanced())
            .map { Result.success(Unit) }
            .doOnSubscribe { loading.onNext(true) }
            .onErrorReturn { Result.failure(it) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Only the first emission is used. The map step updates latestDevice and deviceConfig as a
     * side effect before it builds the result, so state changes only on success.
     */
    private fun getDeviceConfig(handlingType: HandlingType): Single<GetDeviceConfigResult> {
        return MonitoringSensorApi.create().getDevice(userDeviceId)
            .firstOrError()
            .map {
                latestDevice = it
                DebugLog.d(TAG, "latestDevice: latestDevice=$latestDevice")
                deviceConfig.onNext(DeviceConfig.from(latestDevice))
                GetDeviceConfigResult.success(DeviceConfig.from(it))
            }.onErrorReturn { GetDeviceConfigResult.failure(it, handlingType) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }
    /**
     * On success it sets latestSetting and pushes the config into alertConfig, which unblocks the
     * isEdit streams and initializeAlertSetting.
     */
    private fun getAlertConfig(handlingType: HandlingType): Single<GetSettingResult> {
        return MonitoringSensorApi.create().getAlertConfig(userDeviceId)
            .firstOrError()
            .map {
                latestSetting = it
                DebugLog.d(TAG, "getSetting: latestSetting=$latestSetting")
                alertConfig.onNext(latestSetting)
                GetSettingResult.success(it)
            }.onErrorReturn { GetSettingResult.failure(it, handlingType) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Unlike the Result-returning calls, errors here reach the subscriber as onError; flatMap
     * passes each list on unchanged.
     */
    fun getAlertDestinations() : Observable<List<MonitoringSensorData.AlertDestination>> {
        DebugLog.d(TAG, "getAlertDestinations")
        return MonitoringSensorApi.create().getAlertDestinations(userDeviceId)
            .flatMap {
                Observable.just(it)
            }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Emits the destinationId returned by the server for the newly registered destination; errors
     * propagate as onError.
     */
    fun registerAlertDestination(destinationType: String, destination: String) : Observable<String> {
        DebugLog.d(TAG, "getAlertDestinations destinationType=$destinationType destination=$destination")
        return MonitoringSensorApi.create().registerAlertDestination(
            userDeviceId,
            MonitoringSensorData.AlertDestinationRegisterRequest(destinationType, destination))
            .flatMap {
                DebugLog.d(TAG, "registerAlertDestination 登録成功")
                Observable.just(it.destinationId)
            }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Uses the lateinit alertDestination, which the caller has to assign before this call;
     * otherwise it throws.
     */
    fun deleteAlertDestination() : Observable<Unit> {
        DebugLog.d(TAG, "deleteAlertDestination")
        return MonitoringSensorApi.create().deleteAlertDestination(
            userDeviceId,
            alertDestination.destinationId)
            .flatMap {
                DebugLog.d(TAG, "deleteAlertDestination 削除成功")
                Observable.just(Unit)
            }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Also depends on alertDestination having been assigned; it emits Unit once per server
     * response.
     */
    fun sendAlertDestination() : Observable<Unit> {
        DebugLog.d(TAG, "deleteAlertDestination")
        return MonitoringSensorApi.create().sendAlertDestination(
            userDeviceId,
            alertDestination.destinationId)
            .flatMap {
                DebugLog.d(TAG, "sendAlertDestination 送信成功")
                Observable.just(Unit)
            }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * blockingFirst returns at once without blocking for long, because each combined stream is
     * built from BehaviorSubjects that already hold values, so this reads a snapshot of the
     * current inputs.
     */
    private fun createAlertConfigAdvanced(): MonitoringSensorData.AlertConfigRequestAdvanced {
        val human = inputSensorHumanSetting.blockingFirst()
        val ill = inputSensorIlluminanceSetting.blockingFirst()
        val pCons = inputSensorElectricSetting.blockingFirst()
        val hs = inputHeatstrokeSetting.blockingFirst()

        // temp and humid are rebuilt as new AlertSetting objects from their upper and lower limits
        // instead of being passed as the objects already held.
        return MonitoringSensorData.AlertConfigRequestAdvanced(
            shouldNotifyHeatStroke = shouldNotifyHeatStroke.value!!,
            heatStrokeNotificationSource = hs.heatStrokeNotificationSource,
            temp = AlertSetting(hs.temp.upperLimit, hs.temp.lowerLimit),
            humid = AlertSetting(hs.humid.upperLimit, hs.humid.lowerLimit),
            motionEnabled = human.motionEnabled,
            motionCondition = human.motionCondition,
            motionMonitoringType = human.motionMonitoringType,
            motionNotChangedMonitoringRecent = human.motionNotChangedMonitoringRecent,
            motionNotChangedMonitoringPeriod = human.motionNotChangedMonitoringPeriod,
            motionChangedMonitoringPeriod = human.motionChangedMonitoringPeriod,
            luxEnabled = ill.luxEnabled,
            luxMonitoringPeriod = ill.luxMonitoringPeriod,
            pConsEnabled = pCons.pConsEnabled,
            pConsThreshold = pCons.pConsThreshold,
            pConsMonitoringPeriod = pCons.pConsMonitoringPeriod
        )
    }

    /**
     * This must be the first call, because it sets userDeviceId before any request reads it; the
     * fetch runs only if getDeviceConfigStream is already subscribed.
     */
    fun deviceConfigInit(userDeviceId: String) {
        this.userDeviceId = userDeviceId
        getDeviceConfigTrigger.onNext(HandlingType.FINISH)
    }

    /**
     * Relies on userDeviceId having already been set by deviceConfigInit.
     */
    fun alertConfigInit() {
        getAlertConfigTrigger.onNext(HandlingType.FINISH)
    }

    fun setDisplayDialog(value: Boolean) {
        _displayDialog.onNext(value)
    }
    /**
     * Skips the request when the name is unchanged; for example, with a loaded name of "Room" and
     * editedName "Room", it returns success at once without calling the API.
     */
    fun changeName(): Observable<Result<Unit>> {
        if (editedName == deviceConfig.value?.name) {
            return Observable.just(Result.success(Unit))
        }

        return api.updateDevice(userDeviceId,
            MonitoringSensorData.UpdateDeviceRequest(editedName))
            .map { Unit }
            .deviceConfigRequest(HandlingType.FINISH)
    }

    /**
     * onErrorReturn emits the failure and then completes, so this doOnComplete also runs after a
     * failed upload.
     */
    fun saveIcon(): Observable<Result<Unit>> {
        return api.setIcon(userDeviceId,
            MonitoringSensorData.Image(encodedIcon))
            .map { Unit }
            .deviceConfigRequest(HandlingType.FINISH)
            .doOnComplete {
                // Using the current time in milliseconds as the revision makes the value different
                // after each save.
                HomeApp.getInstance().gpsTrackerIconRevision = System.currentTimeMillis().toString()
            }
    }

    /**
     * Shared tail for device updates. It wraps the response in Result, and on completion it fires
     * getDeviceConfigTrigger so that deviceConfig reloads from the server. Because onErrorReturn
     * completes the stream, the reload fires after failures too, which is why loading is cleared
     * only in the error branch.
     */
    private fun Observable<Unit>.deviceConfigRequest(handlingType: HandlingType): Observable<Result<Unit>> {
        return this
            .map { Result.success(Unit) }
            .doOnSubscribe { loading.onNext(true) }
            .onErrorReturn {
                loading.onNext(false)
                return@onErrorReturn Result.failure(it)
            }
            .doOnComplete { getDeviceConfigTrigger.onNext(handlingType) }
    }

    /**
     * Only the LED field is set in the update request; the checkbox state picks the ON or OFF
     * status of LEDStatus.
     */
    fun changeLED(isChecked: Boolean): Observable<Result<Unit>> {
        val statusValue = if (isChecked) LEDStatus.ON.status else LEDStatus.OFF.status

        return api.updateDevice(
            userDeviceId,
            MonitoringSensorData.UpdateDeviceRequest(
                deviceConfig = MonitoringSensorData.DeviceConfig(
                    led = statusValue
                )
            )
        ).map { Unit }
            .deviceConfigRequest(HandlingType.FINISH)
    }

    /**
     * Returns the server's default config to the caller without writing it into alertConfig or the
     * input subjects.
     */
    fun getDefaultSetting(): Observable<Result<MonitoringSensorAlertConfig>> {
        DebugLog.d(TAG, "getDefaultSetting")
        return MonitoringSensorApi.create().getAlertConfigDefault()
            .map { Result.success(it) }
            .doOnSubscribe { loading.onNext(true) }
            .onErrorReturn { Result.failure(it) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Takes the url from the first contract response; errors become Result.failure.
     */
    fun getContractUrl(): Single<Result<String>> {
        return MonitoringSensorApi.create().getContract(userDeviceId)
            .map { it.url }
            .firstOrError()
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    fun setBase64Icon(bitmap: Bitmap) {
        encodedIcon = bitmapToBase64(bitmap)
    }

    /**
     * PNG is lossless, so the quality value 100 is ignored. Base64.DEFAULT inserts line breaks
     * into the encoded text.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    /**
     * take(1) on a BehaviorSubject delivers the current config if one has loaded; otherwise it
     * waits for the first getAlertConfig success and then unsubscribes.
     */
    fun initializeAlertSetting() {
        alertConfig
            .take(1)
            .subscribe{
                shouldNotifyHeatStroke.onNext(it.shouldNotifyHeatStroke)
                motionEnabled.onNext(it.motionEnabled)
                motionCondition.onNext(it.motionCondition)
                motionMonitoringType.onNext(it.motionMonitoringType)
                motionNotChangedMonitoringRecent.onNext(it.motionNotChangedMonitoringRecent)
                // Each period is copied into a new MonitoringPeriod built from its start, duration
                // and updatedTimestamp instead of being passed through as the same object.
                motionNotChangedMonitoringPeriod.onNext(
                    MonitoringPeriod(
                        it.motionNotChangedMonitoringPeriod.start,
                        it.motionNotChangedMonitoringPeriod.duration,
                        it.motionNotChangedMonitoringPeriod.updatedTimestamp
                    )
                )
                motionChangedMonitoringPeriod.onNext(
                    MonitoringPeriod(
                        it.motionChangedMonitoringPeriod.start,
                        it.motionChangedMonitoringPeriod.duration,
                        it.motionChangedMonitoringPeriod.updatedTimestamp
                    )
                )
                luxEnabled.onNext(it.luxEnabled)
                luxMonitoringPeriod.onNext(
                    MonitoringPeriod(
                        it.luxMonitoringPeriod.start,
                        it.luxMonitoringPeriod.duration,
                        it.luxMonitoringPeriod.updatedTimestamp
                    )
                )
                pConsEnabled.onNext(it.pConsEnabled)
                pConsThreshold.onNext(it.pConsThreshold)
                pConsMonitoringPeriod.onNext(
                    MonitoringPeriod(
                        it.pConsMonitoringPeriod.start,
                        it.pConsMonitoringPeriod.duration,
                        it.pConsMonitoringPeriod.updatedTimestamp
                    )
                )
                heatStrokeNotificationSource.onNext(it.heatStrokeNotificationSource)
                temp.onNext(it.temp)
                humid.onNext(it.humid)
            }
    }

    /**
     * Adds duration hours to the start and subtracts one minute. For example, "9:00" with 6 gives
     * 15:00 minus one minute, "14:59". LocalTime wraps around midnight, so "0:00" with 24 gives
     * "23:59". The start string must contain "H:mm" parts, or split and toInt throw.
     */
    fun calcEndTime(startTimeStr: String, duration: Int): String {
        return LocalTime.of(startTimeStr.split(":")[0].toInt(), startTimeStr.split(":")[1].toInt())
            .plusHours(duration.toLong())
            .minusMinutes(1)
            .format(DateTimeFormatter.ofPattern("H:mm"))
    }

    /**
     * Inverse of calcEndTime: the end is inclusive, so one minute is added before the hours are
     * measured. For example, "22:00" to "5:59" becomes 22:00 to 6:00 on the next day, which is 8
     * hours; "0:00" to "23:59" gives 24.
     */
    fun calcTotalTime(startTimeStr: String, endTimeStr: String): Int {
        val startH = startTimeStr.split(":")[0].toInt()
        val startM = startTimeStr.split(":")[1].toInt()
        val endH = endTimeStr.split(":")[0].toInt()
        val endM = endTimeStr.split(":")[1].toInt()
        // Today's date only anchors both times on the same day so that Duration can subtract them.
        val now = LocalDateTime.now()
        val start = LocalDateTime.of(now.year, now.month, now.dayOfMonth, startH, startM, 0)
        val end = LocalDateTime.of(now.year, now.month, now.dayOfMonth, endH, endM, 0).plusMinutes(1)

        // An end hour before the start hour means the period runs past midnight
        return Duration.between(start, if (startH > endH) end.plusDays(1) else end).toHours().toInt()
    }
}
