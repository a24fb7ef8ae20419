/*
 * Holds the state behind one camera's detail screen and the calls that change that camera's
 * settings. Product-name and firmware-version checks pick help URLs, query modes and which
 * features are shown. Setting uid builds the IPCameraManager that every camera call goes through,
 * so uid must be set before any such call. Certificate provisioning fetches a certificate from the
 * web API, then writes root CA, client certificate, private key and domain to the camera one after
 * another as ioctrl commands, each wrapped in an Observable that emits once on success. A private
 * flag shared by getDetectionGridModeStatus and setDetectionGridModeStatus lets the setter report
 * whether grid mode went on, off or stayed the same.
 */
package com.au.meldario.presentation.screen.camera

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import com.au.meldario.data.api.IotCertificate
import com.au.meldario.data.api.PushNotificationPeriod
import com.au.meldario.data.api.PutCamera
import com.au.meldario.data.camera.DetectionGridModeChangeState
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.manager.IPCameraManagerData
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetDomainReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetDomainResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetCertificateReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetCertificateResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetDomainReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetDomainResp
import com.au.meldario.presentation.screen.timeline.OpeType
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.tutk.kalaymodule.error.KalayErrors

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Product-specific choices compare productName by exact string match against
 * CameraProductNameValue, so the empty default matches no product and takes each method's fallback
 * branch.
 */
class CameraDetailActivityViewModel: ViewModel() {
    /**
     * Raw values sent as the event query mode by getQueryEventsMode; no other member reads them.
     */
    private enum class EventType(val value: Int) {
        ALL(0),
        VIDEO_LOST(2)
    }

    companion object {
        private val TAG = CameraDetailActivityViewModel::class.simpleName
    }

    var recordListType: OpeType? = null
    var recordDate: Calendar? = null
    /** 起動タイプ */
    var launchType: String? = null

    /** ダウンロード用証明書 */
    private var certificate: IotCertificate? = null

    /**
     * Starts at false; as a BehaviorSubject it hands the latest value to each new subscriber at
     * once.
     */
    val loading = BehaviorSubject.createDefault(false)
    /**
     * Reading this before uid has been assigned throws UninitializedPropertyAccessException, since
     * only the uid setter assigns it.
     */
    lateinit var ipCameraManager: IPCameraManager
        private set
    /**
     * Each assignment, even of the same value, replaces ipCameraManager with a new instance; the
     * old one gets no call from here.
     */
    var uid: String = ""
        set(value) {
            field = value
            ipCameraManager = IPCameraManager(value)
        }

    var name: String = ""

    var productName: String = ""

    /**
     * Stays null until set; both firmware regex checks apply !! to it and throw
     * NullPointerException if called first.
     */
    var firmwareVersion: String? = null

    /**
     * The product 7 * 24 * 3600 * 1000 = 604,800,000 is computed as Int and still fits, then
     * widens to Long in the subtraction, so the default range is the seven days ending at
     * construction.
     */
    private var playbackRangeEnd: Long = Calendar.getInstance().timeInMillis
    private var playbackRangeStart: Long = playbackRangeEnd - 7 * 24 * 3600 * 1000


    /**
     * Products without a match, including an empty productName, get the generic troubleshooting
     * URL.
     */
    fun getTroubleShootUrl(): String {
        return when (productName) {
            CameraProductNameValue.NETWORK_CAMERA_01.value -> HomeApp.getInstance().getString(R.string.network_camera_01_trouble_shoot_url)
            CameraProductNameValue.NETWORK_CAMERA_02.value -> HomeApp.getInstance().getString(R.string.network_camera_02_trouble_shoot_url)
            CameraProductNameValue.NETWORK_CAMERA_03.value -> HomeApp.getInstance().getString(R.string.network_camera_03_trouble_shoot_url)
            CameraProductNameValue.NETWORK_CAMERA_04.value -> HomeApp.getInstance().getString(R.string.network_camera_04_trouble_shoot_url)
            CameraProductNameValue.OUTDOOR_CAMERA_01.value -> HomeApp.getInstance().getString(R.string.network_outdoor_camera_trouble_shoot_url)
            else -> HomeApp.getInstance().getString(R.string.network_camera_other_trouble_shoot_url)
        }
    }

    /**
     * Each match joins the CDN host with a product path; an unmatched product gets an empty string
     * rather than the bare host.
     */
    fun getHelpImageUrl(): String {
        val cdnHost = HomeApp.getInstance().getString(R.string.cdn_host)
        return when (productName) {
            CameraProductNameValue.NETWORK_CAMERA_01.value -> cdnHost + HomeApp.getInstance().getString(R.string.network_camera_01_help_image_url_path)
            CameraProductNameValue.NETWORK_CAMERA_02.value -> cdnHost + HomeApp.getInstance().getString(R.string.network_camera_02_help_image_url_path)
            CameraProductNameValue.NETWORK_CAMERA_03.value -> cdnHost + HomeApp.getInstance().getString(R.string.network_camera_03_help_image_url_path)
            CameraProductNameValue.NETWORK_CAMERA_04.value -> cdnHost + HomeApp.getInstance().getString(R.string.network_camera_04_help_image_url_path)
            CameraProductNameValue.OUTDOOR_CAMERA_01.value -> cdnHost + HomeApp.getInstance().getString(R.string.network_outdoor_camera_help_image_url_path)
            else -> ""
        }
    }

    /**
     * NETWORK_CAMERA_03 is the one listed product left out here.
     */
    fun isLedModable(): Boolean {
        return productName == CameraProductNameValue.NETWORK_CAMERA_01.value ||
                productName == CameraProductNameValue.NETWORK_CAMERA_02.value ||
                productName == CameraProductNameValue.NETWORK_CAMERA_04.value ||
                productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value
    }

    val isOutdoorCamera: Boolean
        get() = productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value

    fun isEnableTemperatureSetting(): Boolean {
        return productName == CameraProductNameValue.NETWORK_CAMERA_04.value
    }

    fun isHumanTrackable(): Boolean {
        return productName == CameraProductNameValue.NETWORK_CAMERA_04.value
    }

    fun isUpdateFirm(): Boolean {
        return productName == CameraProductNameValue.NETWORK_CAMERA_01.value ||
                productName == CameraProductNameValue.NETWORK_CAMERA_02.value
    }

    fun isEnableRecordModeSetting(): Boolean {
        return productName == CameraProductNameValue.NETWORK_CAMERA_03.value ||
                productName == CameraProductNameValue.NETWORK_CAMERA_04.value ||
                productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value
    }

    /**
     * Outdoor camera 01 queries with EventType.ALL (0); every other product uses VIDEO_LOST (2).
     */
    fun getQueryEventsMode(): Int {
        return when (productName) {
            CameraProductNameValue.OUTDOOR_CAMERA_01.value -> EventType.ALL.value
            else -> EventType.VIDEO_LOST.value
        }
    }
    private val  isOutdoorCamera01SupportedPushNotificationRegex: Regex = Regex("^0\\.\\d\\.([2-9]|[1-9][0-9])\\.\\d{1,3}$")
    // アウトドアカメラ1の Firm version が 0.1.2.x ではなく、0.x.2.xみたいな感じになっているので考慮してね
    fun isOutdoorCamera01SupportedPushNotification(): Boolean {
        return isOutdoorCamera01SupportedPushNotificationRegex.matches(firmwareVersion!!)
    }
    private val  isOutdoorCamera01SupportedDetectionGridModeRegex: Regex = Regex("^0\\.\\d\\.([3-9]|[1-9][0-9])\\.\\d{1,3}$")
    // アウトドアカメラ1の Firm version が 0.1.2.x ではなく、0.x.2.xみたいな感じになっているので考慮してね
    fun isOutdoorCamera01SupportedDetectionGridMode(): Boolean {
        return isOutdoorCamera01SupportedDetectionGridModeRegex.matches(firmwareVersion!!)
    }

    /**
     * Re-anchors the seven-day window to the current time, using the same arithmetic as the field
     * initialisers.
     */
    fun resetPlaybackRangeTime() {
        playbackRangeEnd = Calendar.getInstance().timeInMillis
        playbackRangeStart = playbackRangeEnd - 7 * 24 * 3600 * 1000
    }
    var playBackItemList: MutableList<PlaybackItem> = ArrayList()

    /**
     * The cached certificate is cleared first, and each flatMap subscribes to the next write only
     * after the previous one emits. The order is root CA, client cert, private key, domain; the
     * first error ends the chain and reaches the subscriber. The result emits Unit once the domain
     * write succeeds.
     */
    fun createAndWriteCertificate(): Observable<Unit> {
        DebugLog.d(TAG,"createAndWriteCertificate: start")
        certificate = null
        // The three certificate writes below differ only in the first
        // SMsgAVIoctrlSetCertificateReq argument (0x0, 0x1, 0x2) and the string sent.
        return Apis().web.getIotCertificate(uid)
            .doOnNext { certificate = it }
            .flatMap { setRootCa(certificate!!.root_ca) }
            .flatMap { setClientCert(certificate!!.client_cert) }
            .flatMap { setPrivateKey(certificate!!.private_key) }
            .flatMap { setDomain(certificate!!.aws_iot_endpoint) }
    }

    /**
     * Emits the camera's domain string and completes. It errors when the manager has no camera
     * object, when the response has no data, or when the error code is anything but Success.
     */
    fun getDomain(): Observable<String> {
        DebugLog.d(TAG,"getDomain: start")
        return Observable
            .create<String> { subscriber ->
                (ipCameraManager.camera ?: return@create subscriber.onError(Exception("Failed to getDomain"))).let {
                    // The subscriber is finished only inside this callback, so the Observable
                    // stays pending until the camera replies.
                    it.commands.request
                        .sendCommand(
                            0, SMsgAVIoctrlGetDomainReq.ID, SMsgAVIoctrlGetDomainResp.ID,
                            SMsgAVIoctrlGetDomainReq().getByteArray(), { _, errorCode, _, data ->
                                if (data == null) return@sendCommand subscriber.onError(Exception("Failed to getDomain"))
                                // The response is parsed before the error code is checked, so a
                                // reply with data but a failing code is still decoded and logged,
                                // then reported as an error.
                                val domain = SMsgAVIoctrlGetDomainResp(data).domain
                                DebugLog.d(TAG,"getDomain: errorCode=$errorCode, response=$domain")
                                val error = KalayErrors.getErrorType(errorCode)
                                when (error) {
                                    KalayErrors.Success -> {
                                        subscriber.onNext(domain)
                                        subscriber.onComplete()
                                    }
                                    else -> subscriber.onError(Exception("Failed to getDomain"))
                                }
                            }
                        )

                }
            }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a push-settings update body and passes the manager's Observable through unchanged.
     */
    fun updateNotificationSetting(
        isPushOn: Boolean,
        pushNotificationPeriod: PushNotificationPeriod
    ): Observable<Camera> {
        return ipCameraManager.updateCamera(
            PutCamera.createSetPush(
                isPushOn,
                pushNotificationPeriod
            )
        )
    }

    // 前回押したのが On だったのか Off だったのか覚えておく
    private var isDetectionGridModeEnable : Boolean = false
    var isOutdoorCameraDetectionGridSelectionFragmentBack : Boolean = false
    /**
     * As a side effect, each emitted status stores its isOn in isDetectionGridModeEnable before
     * being re-emitted. This is the baseline setDetectionGridModeStatus compares against; without
     * a prior call the flag is false, so a first set with isOn = true reports OffToON.
     */
    fun getDetectionGridModeStatus(): Observable<IPCameraManagerData.DetectionGridModeStatus>{
        return ipCameraManager.detectionGridModeStatus.flatMap{
            isDetectionGridModeEnable = it.isOn
            Observable.just(it)
        }
    }
    /**
     * The comparison runs only after the manager emits; if the manager errors, the flag keeps its
     * old value. Example: flag true and isOn false gives OnToOff and leaves the flag false.
     */
    fun setDetectionGridModeStatus(isOn:Boolean, row: List<Int>): Observable<DetectionGridModeChangeState>{
        return ipCameraManager.setDetectionGridModeStatus(isOn, row).flatMap{
            // API に投げた後、通信が成功したら引数のisOnがセットされているのでthis.isDetectionGridModeEnableはisOnと一致することになる
            if(isDetectionGridModeEnable && !isOn){
                // 前回押したのが On、今回押したのが Off
                isDetectionGridModeEnable = false
                Observable.just(DetectionGridModeChangeState.OnToOff)
            } else if (!isDetectionGridModeEnable && isOn) {
                // 前回押したのが Off、今回押したのが On
                isDetectionGridModeEnable = true
                Observable.just(DetectionGridModeChangeState.OffToON)
            } else {
                // 前回押したのと今回押したのが On 同士 or Off 同士
                isDetectionGridModeEnable = isOn
                Observable.just(DetectionGridModeChangeState.NoChange)
            }
        }
    }

    /**
     * The initial value is read once from Installation preferences at construction.
     * setThumbnailSwitchState changes only this in-memory flow, and as a StateFlow it does not
     * re-emit an equal value.
     */
    private val _thumbnailSwitchState = MutableStateFlow(Installation(HomeApp.getInstance().preferences()).isOutdoorCamera01ThumbnailEnable)
    val thumbnailSwitchState : StateFlow<Boolean> = _thumbnailSwitchState.asStateFlow()
    fun setThumbnailSwitchState(isEnable : Boolean){
        _thumbnailSwitchState.value = isEnable
    }

    /**
     * Sends an update only when the cached detection_grid_mode differs from gridState. Turning on
     * treats null as off and sends true; turning off sends false only when the cache is exactly
     * true, so null sends nothing.
     */
    fun updateGetGridModeStateSetting(gridState: Boolean) {
        if(gridState) {
            if (ipCameraManager.gartanixCamera.detection_grid_mode != true) {
                updateOutdoorCameraDetectionGridSetting(true)
            }
        } else {
            if(ipCameraManager.gartanixCamera.detection_grid_mode == true) {
                updateOutdoorCameraDetectionGridSetting(false)
            }
        }
    }
    /**
     * Turning on behaves as in updateGetGridModeStateSetting. Turning off happens only when
     * changeState is OnToOff, and then for any cached value other than false, null included. With
     * gridState false and changeState NoChange nothing is sent.
     */
    fun updateSavedGridModeStateSetting(gridState: Boolean, changeState: DetectionGridModeChangeState) {
        if(gridState) {
            if (ipCameraManager.gartanixCamera.detection_grid_mode != true) {
                updateOutdoorCameraDetectionGridSetting(true)
            }
        } else if((changeState == DetectionGridModeChangeState.OnToOff)){
            if(ipCameraManager.gartanixCamera.detection_grid_mode != false) {
                updateOutdoorCameraDetectionGridSetting(false)
            }
        }
    }

    /**
     * The subscription is not kept, so the request cannot be cancelled from here. On success the
     * cached gartanixCamera is replaced by a copy with the new flag. On error the cache is
     * unchanged, so the next update* call with the same state sends again.
     */
    fun updateOutdoorCameraDetectionGridSetting(isDetectionGridMode: Boolean) {
        ipCameraManager
            .updateCamera(
                PutCamera.createDetectionGridModeSettingUpdate(isDetectionGridMode)
            ).subscribe( { camera ->
                ipCameraManager.gartanixCamera = ipCameraManager.gartanixCamera.copy(detection_grid_mode = isDetectionGridMode)
            }, { e ->
                // エラー時は何もしない
            })
    }

    /**
     * Unknown values fall back to the LEVEL_50 label, so a device value outside the five levels
     * shows as the 50 label.
     */
    fun getOutdoorCamera01SpotlightBrightnessLevelDisplayLabel(levelValue: Int): String {
        return when (levelValue) {
            OutdoorCamera01BrightnessLevel.LEVEL_100.value -> OutdoorCamera01BrightnessLevel.LEVEL_100.displayLabel
            OutdoorCamera01BrightnessLevel.LEVEL_75.value -> OutdoorCamera01BrightnessLevel.LEVEL_75.displayLabel
            OutdoorCamera01BrightnessLevel.LEVEL_50.value -> OutdoorCamera01BrightnessLevel.LEVEL_50.displayLabel
            OutdoorCamera01BrightnessLevel.LEVEL_25.value -> OutdoorCamera01BrightnessLevel.LEVEL_25.displayLabel
            OutdoorCamera01BrightnessLevel.LEVEL_1.value -> OutdoorCamera01BrightnessLevel.LEVEL_1.displayLabel
            // Default は 50 にする
            else -> { OutdoorCamera01BrightnessLevel.LEVEL_50.displayLabel }
        }
    }
    /**
     * Inverse of the label lookup above; together they round-trip the five levels, and any unknown
     * label or value ends up as LEVEL_50.
     */
    fun getOutdoorCamera01SpotlightBrightnessLevelValue(levelDisplayLabel: String): Int {
        return when (levelDisplayLabel) {
            OutdoorCamera01BrightnessLevel.LEVEL_100.displayLabel -> OutdoorCamera01BrightnessLevel.LEVEL_100.value
            OutdoorCamera01BrightnessLevel.LEVEL_75.displayLabel -> OutdoorCamera01BrightnessLevel.LEVEL_75.value
            OutdoorCamera01BrightnessLevel.LEVEL_50.displayLabel -> OutdoorCamera01BrightnessLevel.LEVEL_50.value
            OutdoorCamera01BrightnessLevel.LEVEL_25.displayLabel -> OutdoorCamera01BrightnessLevel.LEVEL_25.value
            OutdoorCamera01BrightnessLevel.LEVEL_1.displayLabel -> OutdoorCamera01BrightnessLevel.LEVEL_1.value
            // Default は 50 にする
            else -> { OutdoorCamera01BrightnessLevel.LEVEL_50.value }
        }
    }
    /**
     * Same pattern as the brightness lookups, with DURING_30 as the fallback for unknown
     * durations.
     */
    fun getOutdoorCamera01SpotlightDuringDisplayLabel(duringValue: Int): String {
        return when (duringValue) {
            OutdoorCamera01SpotlightDuring.DURING_30.value -> OutdoorCamera01SpotlightDuring.DURING_30.displayLabel
            OutdoorCamera01SpotlightDuring.DURING_60.value -> OutdoorCamera01SpotlightDuring.DURING_60.displayLabel
            OutdoorCamera01SpotlightDuring.DURING_90.value -> OutdoorCamera01SpotlightDuring.DURING_90.displayLabel
            OutdoorCamera01SpotlightDuring.DURING_120.value -> OutdoorCamera01SpotlightDuring.DURING_120.displayLabel
            // Default は 30 にする
            else -> { OutdoorCamera01SpotlightDuring.DURING_30.displayLabel }
        }
    }

    /**
     * Inverse of getOutdoorCamera01SpotlightDuringDisplayLabel; an unknown label yields
     * DURING_30.value.
     */
    fun getOutdoorCamera01SpotlightDuringValue(duringDisplayLabel: String): Int {
        return when (duringDisplayLabel) {
            OutdoorCamera01SpotlightDuring.DURING_30.displayLabel -> OutdoorCamera01SpotlightDuring.DURING_30.value
            OutdoorCamera01SpotlightDuring.DURING_60.displayLabel -> OutdoorCamera01SpotlightDuring.DURING_60.value
            OutdoorCamera01SpotlightDuring.DURING_90.displayLabel -> OutdoorCamera01SpotlightDuring.DURING_90.value
            OutdoorCamera01SpotlightDuring.DURING_120.displayLabel -> OutdoorCamera01SpotlightDuring.DURING_120.value
            // Default は 30 にする
            else -> { OutdoorCamera01SpotlightDuring.DURING_30.value }
        }
    }

    /**
     * Last step of createAndWriteCertificate, with the endpoint taken from the fetched
     * certificate. Unlike getDomain, the response data is only logged, and success is judged by
     * the error code alone.
     */
    private fun setDomain(domain: String): Observable<Unit> {
        DebugLog.d(TAG,"setDomain: start: $domain")
        return Observable.create<Unit> { subscriber ->
            (ipCameraManager.camera ?: return@create subscriber.onError(Exception("Failed to setDomain"))).let {
                it.commands.request
                    .sendCommand(
                        0, SMsgAVIoctrlSetDomainReq.ID, SMsgAVIoctrlSetDomainResp.ID,
                        SMsgAVIoctrlSetDomainReq(domain).getByteArray(), { _, errorCode, _, data ->
                            DebugLog.d(TAG,"setDomain: errorCode=$errorCode, data=$data")
                            val error = KalayErrors.getErrorType(errorCode)
                            when (error) {
                                KalayErrors.Success -> {
                                    subscriber.onNext(Unit)
                                    subscriber.onComplete()
                                }
                                else -> subscriber.onError(Exception("Failed to setDomain"))
                            }
                        }
                    )
            }
        }
    }

    /**
     * First write in the provisioning chain. It fails at once without sending if the manager has
     * no camera object.
     */
    private fun setRootCa(rootCaCert: String): Observable<Unit> {
        DebugLog.d(TAG,"setRootCa: start: $rootCaCert")
        return Observable.create<Unit> { subscriber ->
            (ipCameraManager.camera ?: return@create subscriber.onError(Exception("Failed to setRootCa"))).let {
                it.commands.request
                    .sendCommand(
                        0,
                        SMsgAVIoctrlSetCertificateReq.ID, SMsgAVIoctrlSetCertificateResp.ID,
                        SMsgAVIoctrlSetCertificateReq(0x0, rootCaCert, 0).getByteArray(), { _, errorCode, _, data ->
                            DebugLog.d(TAG,"setRootCa: errorCode=$errorCode, data=$data")
                            val error = KalayErrors.getErrorType(errorCode)
                            when (error) {
                                KalayErrors.Success -> {
                                    subscriber.onNext(Unit)
                                    subscriber.onComplete()
                                }
                                else -> subscriber.onError(Exception("Failed to setRootCa"))
                            }
                        }
                    )
            }
        }
    }

    /**
     * Runs only after setRootCa has emitted, through the flatMap chain in
     * createAndWriteCertificate.
     */
    private fun setClientCert(clientCert: String): Observable<Unit> {
        DebugLog.d(TAG,"setClientCert: start: $clientCert")
        return Observable.create<Unit> { subscriber ->
            (ipCameraManager.camera ?: return@create subscriber.onError(Exception("Failed to setClientCert"))).let {
                it.commands.request
                    .sendCommand(
                        0,
                        SMsgAVIoctrlSetCertificateReq.ID, SMsgAVIoctrlSetCertificateResp.ID,
                        SMsgAVIoctrlSetCertificateReq(0x1, clientCert, 0).getByteArray(), { _, errorCode, _, data ->
                            DebugLog.d(TAG,"setClientCert: errorCode=$errorCode, data=$data")
                            val error = KalayErrors.getErrorType(errorCode)
                            when (error) {
                                KalayErrors.Success -> {
                                    subscriber.onNext(Unit)
                                    subscriber.onComplete()
                                }
                                else -> subscriber.onError(Exception("Failed to setClientCert"))
                            }
                        }
                    )
            }
        }
    }

    /**
     * The start log line leaves out the payload, unlike setRootCa and setClientCert, though the
     * callback still logs the response data.
     */
    private fun setPrivateKey(privateKey: String): Observable<Unit> {
        DebugLog.d(TAG,"setPrivateKey: start")
        return Observable.create<Unit> { subscriber ->
            (ipCameraManager.camera ?: return@create subscriber.onError(Exception("Failed to setPrivateKey"))).let {
                it.commands.request
                    .sendCommand(
                        0,
                        SMsgAVIoctrlSetCertificateReq.ID, SMsgAVIoctrlSetCertificateResp.ID,
                        SMsgAVIoctrlSetCertificateReq(0x2, privateKey, 0).getByteArray(), { _, errorCode, _, data ->
                            DebugLog.d(TAG,"setPrivateKey: errorCode=$errorCode, data=$data")
                            val error = KalayErrors.getErrorType(errorCode)
                            when (error) {
                                KalayErrors.Success -> {
                                    subscriber.onNext(Unit)
                                    subscriber.onComplete()
                                }
                                else -> subscriber.onError(Exception("Failed to setPrivateKey"))
                            }
                        }
                    )
            }
        }
    }
}
