/*
 * Holds the state of a monitoring-sensor registration flow and wraps the server calls it needs.
 * Consent checkboxes, device name, icon and alert choices are pushed into Rx subjects, and derived
 * streams tell the screens when the agree and next buttons may be enabled. The server calls
 * register the device, poll until it reports registered, send the initial alert settings and fetch
 * a contract URL, showing progress while they run. Call register first and let it succeed:
 * userDeviceId is lateinit and is set only there, so the alert-setting and contract calls throw if
 * it is still unset.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.graphics.Bitmap
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.presentation.screen.device.monitoringsensor.IconSettingInterface
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.UsedMonitoringType
import com.au.meldario.util.DebugLog
import com.au.gartanix.ghome.validation.CharacterSetValidator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

class MonitoringSensorRegisterViewModel : ViewModel(), IconSettingInterface {

    companion object {
        private val TAG: String = MonitoringSensorRegisterViewModel::class.java.simpleName
    }

    enum class SettingStatus(val status: Int) {
        OFF(0),
        ON(1)
    }

    // Subject
    lateinit var iccid: String
    lateinit var imei: String
    /**
     * No code here emits these. As BehaviorSubjects, they replay the last signal to a screen that
     * subscribes late.
     */
    val confirmNextFragment: BehaviorSubject<Unit> = BehaviorSubject.create()
    val plugInAndProceedNextFragment: BehaviorSubject<Unit> = BehaviorSubject.create()

    /**
     * These start at false so that combineLatest can emit a disabled state before the user touches
     * either checkbox.
     */
    private val agreeMonitoringSensorEula: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val agreePlugAttention: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val agreePlugContract: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * It is created with a default of 0, so the value!! read in
     * registerAlertConfigInitialSettingEasy finds a value even if the user never changes it.
     */
    var motionCondition: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    var motionMonitoringType: Int = UsedMonitoringType.MOST_RECENT_TIME.category
    var isSIMContractCreated = true
    private val deviceName: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Filled in by setSelectedIcon, together with the bitmap that is pushed to _selectedIcon.
     */
    private var encodedIcon: String? = null // (Base64 (PNG))
    private val _selectedIcon: BehaviorSubject<Bitmap> = BehaviorSubject.create()
    private val _isProgressVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // Observable
    val isAgreeButtonEnabled: Observable<Boolean> =
        Observable.combineLatest(
            agreeMonitoringSensorEula, agreePlugContract
        ) { eula, contract ->
            eula && contract
        }
    /**
     * The length counts UTF-16 chars, so an empty name or one of 21 chars is rejected. deviceName
     * has no default, so this emits nothing until setDeviceName is first called.
     */
    private val isValidDeviceName: Observable<Boolean> =
        deviceName.map { name ->
            name.length in 1..20 && CharacterSetValidator.is4BytesChars(name)
        }
    val isNextButtonEnabled: Observable<Boolean> = isValidDeviceName
    /**
     * Repeated true or false values are dropped, so observers react only to real changes.
     */
    val isProgressVisible: Observable<Boolean> = _isProgressVisible.distinctUntilChanged()
    val selectedIcon: Observable<Bitmap> = _selectedIcon

    override fun setSelectedIcon(bitmap: Bitmap) {
        _selectedIcon.onNext(bitmap)
        // アイコンはbase64エンコードして保持する
        encodedIcon = bitmapToBase64(bitmap)
    }

    fun setAgreeMonitoringSensorEula(isAgree: Boolean) {
        agreeMonitoringSensorEula.onNext(isAgree)
    }

    fun setAgreeMonitoringSensorAttention(isAgree: Boolean) {
        agreePlugAttention.onNext(isAgree)
    }

    fun setAgreeMonitoringSensorContract(isAgree: Boolean) {
        agreePlugContract.onNext(isAgree)
    }


    fun setDeviceName(name: String) {
        deviceName.onNext(name)
    }

    /**
     * Focus in touch mode and requestFocus are needed for the root to receive key events at all.
     * The listener consumes only the ACTION_UP of BACK; the ACTION_DOWN still returns false.
     */
    fun setDisableBackKeyButton(root: View) {
        root.isFocusableInTouchMode = true
        root.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.action == KeyEvent.ACTION_UP)
            ) {
                true
            } else {
                false
            }
        }
        root.requestFocus()
    }

    fun setProgressVisible(visible: Boolean) {
        _isProgressVisible.onNext(visible)
    }

    private class RetryException : RuntimeException()

    /**
     * Any state other than "registered" becomes a RetryException. retryWhen waits 5 seconds and
     * resubscribes to getDevice, while any other error ends the stream. Nothing is emitted while
     * polling, so the 120-second timeout caps the wait at about 24 polls.
     */
    fun checkDeviceRegistered(userDeviceId: String): Observable<Unit> {
        DebugLog.d(TAG, "activateMonitoringSensor userDeviceId=$userDeviceId")
        return MonitoringSensorApi.create().getDevice(userDeviceId)
            .flatMap { device ->
                DebugLog.d(TAG, "activateMonitoringSensor: registrationState=${device.registrationState}")
                when (device.registrationState) {
                    "registered" -> {
                        Observable.just(Unit)
                    }
                    else -> {
                        Observable.error(RetryException())
                    }
                }
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    DebugLog.d(TAG, "activateMonitoringSensor: retryWhen error=$error")
                    when (error) {
                        is RetryException -> {
                            Observable.timer(5, TimeUnit.SECONDS)
                        }
                        else -> {
                            Observable.error<Unit>(error)
                        }
                    }
                }
            }
            .timeout(120, TimeUnit.SECONDS)
    }

    /**
     * Only the first response is used. Its map stores the userDeviceId and SIM contract flag that
     * later calls rely on. doFinally clears progress on success, error or dispose.
     */
    fun register(deviceId: MonitoringSensorData.DeviceId): Single<Unit> {
        DebugLog.d(TAG, "register: deviceId=$deviceId")
        return MonitoringSensorApi.create().registerMonitoringSensor(deviceId)
            .firstOrError()
            .map { userDeviceId ->
                DebugLog.d(TAG, "register: registerMonitoringSensor success $userDeviceId")
                this.userDeviceId = userDeviceId.userDeviceId
                // SIM契約ができたかどうか
                this.isSIMContractCreated = userDeviceId.isSIMContractCreated
            }
            .doOnSubscribe {
                _isProgressVisible.onNext(true)
            }
            .doFinally {
                _isProgressVisible.onNext(false)
            }
    }

    lateinit var userDeviceId: String

    /**
     * This reads the userDeviceId stored by register and the current motion settings. Progress is
     * shown for the whole request.
     */
    fun registerAlertConfigInitialSettingEasy(): Single<Unit> {
        DebugLog.d(TAG, "registerAlertConfigInitialSettingEasy")
        return MonitoringSensorApi.create().setAlertConfigInitialSettingEasy(
            userDeviceId,
            MonitoringSensorData.AlertConfigRequestEasy(motionCondition.value!!, motionMonitoringType)
        ).firstOrError()
            .doOnSubscribe { _isProgressVisible.onNext(true) }
            .doFinally { _isProgressVisible.onNext(false) }
            .map {
                DebugLog.d(TAG, "MonitoringSensorApi#setAlertConfigInitialSettingEasy success")
            }
    }

    /**
     * Failures are returned as Result.failure instead of an error signal, so the stream always
     * succeeds. On success the app-wide icon revision is set to the current milliseconds as a
     * string.
     */
    private fun setIcon(userDeviceId: String, body: MonitoringSensorData.Image): Single<Result<Unit>> {
        DebugLog.d(TAG, "setIcon")
        return MonitoringSensorApi.create().setIcon(userDeviceId, body)
            .firstOrError()
            .doOnSuccess {
                // Revisionの更新
                HomeApp.getInstance().gpsTrackerIconRevision = System.currentTimeMillis().toString()
            }
            .map { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }
    }

    /**
     * Progress is shown on subscribe and hidden here only when the request fails.
     */
    fun getContractUrl(): Observable<String> {
        DebugLog.d(TAG, "getContractUrl")
        return MonitoringSensorApi.create().getContract(userDeviceId)
            .map { it.url }
            .doOnSubscribe { _isProgressVisible.onNext(true) }
            .doOnError { _isProgressVisible.onNext(false) }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks
     * into the encoded text.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }



}
