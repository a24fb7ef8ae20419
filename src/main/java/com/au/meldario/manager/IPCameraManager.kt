/*
 * Holds one network camera's connection and the commands sent over it. A screen sets
 * gartanixCamera and calls connect, while registration calls connectForInitialize and then
 * connectForRegister. Each of these goes through open, which closes the previous session and
 * starts a new IPCamera. SDK status reports are posted to the main thread, where onStatus drops
 * reports from older sessions and gives one outcome per open to either the listener or
 * cameraCallback. Once connected, camera holds the session. Each command helper reads camera when
 * subscribed and turns the SDK callback into an Observable that fails with CameraConnectException
 * on an error code.
 */
package com.au.meldario.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import com.au.meldario.data.api.PutCamera
import com.au.meldario.presentation.screen.camera.CameraProductNameValue
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightBrightnessLevelReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightBrightnessLevelResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightScheduleReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightScheduleResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightStatusReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLightStatusResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightBrightnessLevelReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightBrightnessLevelResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightScheduleReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightScheduleResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightStatusReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLightStatusResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIotypeUserIpcamGetDetectiongridReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIotypeUserIpcamGetDetectiongridResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIotypeUserIpcamSetDetectiongridReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIotypeUserIpcamSetDetectiongridResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.STimeDay
import com.au.meldario.util.DebugLog
import com.tutk.VALI.aidl.OnPasswordChangedListener
import com.tutk.avioctrldefine.AVIOCTRLDEFs
import com.tutk.kalaymodule.avmodule.`object`.EventInfo
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import com.tutk.kalaymodule.avmodule.accessory.IPCameraCallback
import com.tutk.kalaymodule.avmodule.basis.ClientAccessory
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitorCallback
import com.tutk.kalaymodule.avmodule.feature.EventsListCallback
import com.tutk.kalaymodule.avmodule.feature.InformationCallback
import com.tutk.kalaymodule.avmodule.feature.MotionDetectCallback
import com.tutk.kalaymodule.avmodule.feature.ScreenView
import com.tutk.kalaymodule.avmodule.info.AVDeviceInfo
import com.tutk.kalaymodule.avmodule.service.LiveView
import com.tutk.kalaymodule.error.ErrorsCallback
import com.tutk.kalaymodule.error.KalayErrors
import io.reactivex.Observable
import java.security.SecureRandom
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One network camera: its record on the server (gartanixCamera) and its P2P session (camera).
 * Connection results reach either the screen's CameraCallback (connect) or the listener of a
 * registration step (connectForInitialize / connectForRegister), on the main thread.
 */
class IPCameraManager(private var uid: String = "") {

    /** Connection events of a screen that shows a registered camera. */
    interface CameraCallback {
        /** Asks the screen to fetch the camera record and call connect. */
        fun connectCamera()
        /**
         * Called once per connect, on the main thread, when channel 0 is ready and camera has been
         * set.
         */
        fun connectCameraCompleted()
        /**
         * Called when connect fails, after its one reconnect when retry was asked for. The default
         * does nothing.
         */
        fun cameraConnectErrorHandler() {}
        /** The camera refused the stored password: it has to be initialised and registered again. */
        fun showRequestInitializeCameraDialog() {}
        /** The session dropped after it had been connected. */
        fun statusError(wifiStatus: String?) {}
    }

    /** Result of connecting during registration. */
    interface IPCameraListener {
        /**
         * Receives the ready session, which is also stored in camera by then.
         */
        fun onConnected(camera: IPCamera)
        /**
         * The camera refused the password given to connectForInitialize, or the product default.
         */
        fun onWrongPassword()
        /**
         * Any other failure of a registration connect. Registration connects never reconnect.
         */
        fun onConnectFailed()
    }

    interface NwCameraChangePasswordListener {
        /**
         * isPasswordChanged is false when the record's old and next passwords are equal.
         */
        fun onSuccess(authKey: String, isPasswordChanged: Boolean)
        fun onFailure()
    }

    /**
     * Moves every SDK status report onto the main looper, so onStatus does not run at the same
     * time as itself.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The password that open gives the next session. connect, connectForInitialize and a
     * successful changePassword set it.
     */
    private var password: String = ""
    /**
     * The session opened most recently; onStatus ignores reports from any other instance.
     */
    private var session: IPCamera? = null
    private var listener: IPCameraListener? = null
    /**
     * Becomes true once an outcome has been reported for the current open; open resets it.
     */
    private var reported = false
    /**
     * One reconnect allowed per connect, used up on the first failure.
     */
    private var retry = false
    /**
     * The latest status of the current session; isConnected and the dropped-connection check in
     * onStatus read it.
     */
    private var connectionStatus = ClientAccessory.DEF_CONNECTION_FAILED

    /** The connected session; null while there is none. */
    @get:JvmName("camera") @set:JvmName("camera")
    var camera: IPCamera? = null
    /**
     * Java-style accessors for camera.
     */
    fun getCamera(): IPCamera? = camera
    fun setCamera(camera: IPCamera?) {
        this.camera = camera
    }

    /**
     * Backing value of gartanixCamera. It is null until set, and changePassword reads it directly.
     */
    private var storedCamera: Camera? = null

    /** The camera's record on the server; set before connect. */
    @get:JvmName("gartanixCamera") @set:JvmName("gartanixCamera")
    var gartanixCamera: Camera
        get() = storedCamera ?: throw UninitializedPropertyAccessException("gartanixCamera")
        set(value) {
            // Any Camera can be set; connect reads it again on every call.
            storedCamera = value
        }
    /**
     * Java-style accessors that throw like gartanixCamera while nothing is set.
     */
    fun getGartanixCamera(): Camera = gartanixCamera
    fun setGartanixCamera(camera: Camera) {
        gartanixCamera = camera
    }

    /** Set by the screens once the camera answers; read before each camera operation. */
    @get:JvmName("cameraConnected") @set:JvmName("cameraConnected")
    var cameraConnected = false
    /**
     * Plain flag that the screens maintain. It is separate from isConnected, which follows the SDK
     * status.
     */
    fun isCameraConnected(): Boolean = cameraConnected
    fun setCameraConnected(connected: Boolean) {
        cameraConnected = connected
    }
    /**
     * Second name for the same cameraConnected flag.
     */
    @get:JvmName("isCameraConnectedValue") @set:JvmName("setCameraConnectedValue")
    var isCameraConnected: Boolean
        get() = cameraConnected
        set(value) {
            cameraConnected = value
        }

    /**
     * Gets the outcomes of connect, and dropped sessions, whenever no registration listener is
     * set.
     */
    @get:JvmName("cameraCallback") @set:JvmName("cameraCallback")
    var cameraCallback: CameraCallback? = null
    fun getCameraCallback(): CameraCallback? = cameraCallback
    fun setCameraCallback(callback: CameraCallback?) {
        cameraCallback = callback
    }

    /** Whether the session reports its channel connected. */
    val isConnected: Boolean
        get() = camera != null && connectionStatus == ClientAccessory.DEF_CONNECTION_CONNECTED

    /**
     * Throws NullPointerException while there is no connected session.
     */
    @get:JvmName("liveView")
    val liveView: LiveView
        get() = camera!!.liveView
    fun getLiveView(): LiveView = liveView

    /** True while a password change is waiting for the camera. */
    @get:JvmName("changingPassword")
    var changingPassword = false
        /**
         * Only changePassword sets or clears it.
         */
        private set
    fun getChangingPassword(): Boolean = changingPassword

    // region server record

    fun fetchCamera(): Observable<Camera> = Apis().web.getCamera(uid)

    /**
     * Sends the changes for the current uid; the Observable carries the record the server returns.
     */
    fun updateCamera(camera: PutCamera): Observable<Camera> = Apis().web.updateCamera(uid, camera)

    // endregion

    // region connection

    /**
     * Connects to the camera of gartanixCamera. With retry, a failed session is reconnected once
     * before the failure is reported.
     */
    fun connect(context: Context, retry: Boolean = false) {
        // Throws UninitializedPropertyAccessException when gartanixCamera was never set. uid and
        // password are taken from the record before open, so later commands use this camera.
        val record = gartanixCamera
        uid = record.uid
        password = record.password ?: ""
        // Only this path passes auth_key, and its null listener sends the outcome to
        // cameraCallback.
        open(context, record.auth_key, null, retry)
    }

    /**
     * Connects to a camera found during registration (on its access point or the LAN). An empty
     * password stands for the product's default one.
     */
    fun connectForInitialize(
        context: Context,
        uid: String,
        password: String,
        productName: String,
        listener: IPCameraListener
    ) {
        // Stored for connectForRegister, which reuses them.
        this.uid = uid
        // An empty password means the product default from getCameraPW.
        this.password = password.ifEmpty { getCameraPW(productName) }
        open(context, null, listener, false)
    }

    /** Connects again, with the uid and password of connectForInitialize, after the Wi-Fi change. */
    fun connectForRegister(context: Context, listener: IPCameraListener) {
        // Uses the uid and password from the last connectForInitialize, or from connect if that
        // came later.
        open(context, null, listener, false)
    }

    /**
     * Shared by the three connect methods; authKey is null only for registration connects.
     */
    private fun open(context: Context, authKey: String?, listener: IPCameraListener?, retry: Boolean) {
        // Closes the previous session first. Its callback is detached and session changes, so late
        // reports from it are ignored.
        disconnectCamera()
        // The auth key form is used only when a key was given.
        val devInfo = if (authKey != null) AVDeviceInfo(uid, authKey) else AVDeviceInfo(uid)
        devInfo.passwordOrToken = password
        this.listener = listener
        this.retry = retry
        // A new open may report again even when an earlier open already did.
        reported = false
        connectionStatus = ClientAccessory.DEF_CONNECTION_CONNECTING
        DebugLog.d(TAG, "connect uid=$uid")
        // The session's reports arrive through statusCallback; camera stays null until the
        // connected report passes the checks in onStatus.
        session = IPCamera(context.applicationContext, devInfo, statusCallback)
    }

    /**
     * Runs on an SDK thread and only posts, so every field is handled on the main thread.
     */
    private val statusCallback = IPCameraCallback { ipCamera, status ->
        mainHandler.post { onStatus(ipCamera, status) }
    }

    private fun onStatus(ipCamera: IPCamera, status: Int) {
        // A report from a replaced or closed session is dropped, so it cannot reach the current
        // listener.
        if (ipCamera !== session) return
        // Read before the status is overwritten: true only when this session was reported
        // connected and its last status was connected.
        val wasConnected = reported && connectionStatus == ClientAccessory.DEF_CONNECTION_CONNECTED
        connectionStatus = status
        DebugLog.d(TAG, "connection status=$status uid=$uid")
        when (status) {
            // An intermediate state that reports nothing.
            ClientAccessory.DEF_CONNECTION_CONNECTING -> return
            ClientAccessory.DEF_CONNECTION_CONNECTED -> {
                // A repeated connected report after the outcome is ignored.
                if (reported) return
                // The SDK refills its channel list when the device names its streams; commands sent
                // meanwhile are refused, so the session is reported once channel 0 is listed again.
                if (!ipCamera.checkChannel(0)) {
                    // Tries again on a later main-loop turn with the same status. This repeats
                    // until channel 0 is listed, or until open or disconnectCamera replaces the
                    // session and the identity check drops the repost.
                    mainHandler.post { onStatus(ipCamera, status) }
                    return
                }
                reported = true
                // The only place camera gets a session; the command helpers use it from here on.
                camera = ipCamera
                // The listener has priority: onConnected returns Unit, which is not null, so
                // cameraCallback is called only when no listener is set.
                listener?.onConnected(ipCamera) ?: cameraCallback?.connectCameraCompleted()
            }
            ClientAccessory.DEF_CONNECTION_WRONG_PWD -> {
                // Only the first outcome of an open is reported.
                if (reported) return
                reported = true
                // With no listener, the screen is asked to start initialisation again.
                listener?.onWrongPassword() ?: cameraCallback?.showRequestInitializeCameraDialog()
            }
            else -> {
                // A failure after a reported connection calls statusError on every such drop. The
                // status now stored is no longer connected, so a second failure report falls
                // through to the reported check and returns.
                if (wasConnected) {
                    cameraCallback?.statusError(null)
                    return
                }
                if (reported) return
                // Only connect can retry, because a listener means a registration connect.
                // Clearing retry first means the second failure is reported. For example: fail,
                // reconnect, fail, cameraConnectErrorHandler.
                if (retry && listener == null) {
                    retry = false
                    ipCamera.reconnect()
                    return
                }
                reported = true
                // Same priority as on connection: cameraCallback is called only when there is no
                // listener.
                listener?.onConnectFailed() ?: cameraCallback?.cameraConnectErrorHandler()
            }
        }
    }

    /**
     * Ends the session. With wait, returns only once the camera is disconnected.
     */
    fun disconnectCamera(wait: Boolean = false) {
        // Prefers the opening session; camera is used when session is already null.
        val target = session ?: camera
        // The fields are cleared before the SDK call, so reports that arrive during the disconnect
        // fail the identity check in onStatus.
        session = null
        camera = null
        listener = null
        connectionStatus = ClientAccessory.DEF_CONNECTION_FAILED
        target?.let {
            // Detaches this manager's callback from the old session before disconnecting it.
            it.mCallback = null
            if (wait) it.disconnectWait() else it.disconnect()
        }
    }

    // endregion

    // region password

    /** The password a product has before registration. */
    fun getCameraPW(productName: String): String {
        DebugLog.d(TAG, "default password of $productName")
        // The same SDK default for every product; productName is only logged.
        return AVDeviceInfo.DEFAULT_PASSWORD_TOKEN
    }

    /** A new random password for the camera. */
    fun createPassword(): String {
        val random = SecureRandom()
        // Draws 16 characters from the 62 letters and digits, each chosen independently by
        // SecureRandom.
        return (1..PASSWORD_LENGTH).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("")
    }

    /**
     * Changes the camera's password from gartanixCamera.password to gartanixCamera.next_password.
     */
    fun changePassword(listener: NwCameraChangePasswordListener) {
        val target = camera
        val record = storedCamera
        // Fails at once, without sending anything, when there is no session or no record.
        if (target == null || record == null) {
            listener.onFailure()
            return
        }
        changingPassword = true
        // The old password is the record's password, or the current one when the record has none.
        val sent = target.changePasswordByAuthKey(0, record.password ?: password, record.next_password,
            object : OnPasswordChangedListener {
                override fun onAuthKey(authKey: String) {
                    changingPassword = false
                    // Later opens use the new password. The stored record is left unchanged.
                    password = record.next_password
                    // The second argument compares the record's two passwords, not the result from
                    // the camera.
                    listener.onSuccess(authKey, record.password != record.next_password)
                }

                override fun onError(errorCode: Int) {
                    DebugLog.d(TAG, "changePassword error=$errorCode")
                    changingPassword = false
                    listener.onFailure()
                }
            })
        // When the SDK does not take the request, no callback will come, so failure is reported
        // here and the flag is cleared.
        if (!sent) {
            changingPassword = false
            listener.onFailure()
        }
    }

    // endregion

    // region live view

    fun startLiveView(screenView: ScreenView, callback: DisplayMonitorCallback, errorsCallback: ErrorsCallback) {
        // Does nothing, and reports nothing, while there is no session.
        camera?.liveView?.displayMonitor?.startShow(0, screenView, false, callback, 0, errorsCallback)
    }

    /** Starts the camera's sound; without start, only unmutes a running one. */
    fun startListen(start: Boolean = false): Observable<Unit> = errorsRequest { target, callback ->
        if (start) {
            // The SDK's callback reports the outcome of starting.
            target.liveView.listen.start(0, 0, callback)
        } else {
            // Only unmutes, then calls the callback itself with error code 0, so the Observable
            // emits and completes.
            target.liveView.listen.setMute(0, false)
            callback.getErrors(0, 0)
        }
    }

    /** Stops the camera's sound; without stop, only mutes it. */
    fun stopListen(stop: Boolean = false): Observable<Unit> = errorsRequest { target, callback ->
        if (stop) target.liveView.listen.stop(0) else target.liveView.listen.setMute(0, true)
        // Stopping and muting do not answer, so success is reported here straight after the call.
        callback.getErrors(0, 0)
    }

    /**
     * Completes when the SDK's callback reports error code 0.
     */
    fun startSpeak(): Observable<Unit> = errorsRequest { target, callback ->
        target.liveView.speak.start(0, 0, callback)
    }

    fun stopSpeak(): Observable<Unit> = errorsRequest { target, callback ->
        target.liveView.speak.stop(0)
        // Same direct success report as stopListen.
        callback.getErrors(0, 0)
    }

    // endregion

    // region settings

    /** Record type: 0 none, 1 full time, 2 on motion. */
    @get:JvmName("recordModeValue")
    val recordMode: Observable<Int>
        get() = getRecordMode()
    /**
     * The mode is in byte 4 of the answer; an answer of 4 bytes or fewer gives 0, which is
     * RECORD_NONE.
     */
    fun getRecordMode(): Observable<Int> =
        sendCommand(GET_RECORD_REQ, GET_RECORD_RESP, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0)) {
            if (it.size > 4) it[4].toInt() else 0
        }

    /** On records on motion; off records full time, or nothing on the outdoor camera. */
    fun setRecordMode(isMotionRecord: Boolean): Observable<Unit> {
        // For example, off on OUTDOOR_CAMERA_01 sends RECORD_NONE (0), and off on any other
        // product sends RECORD_FULL_TIME (1).
        val mode = when {
            isMotionRecord -> RECORD_MOTION
            storedCamera?.product_name == CameraProductNameValue.OUTDOOR_CAMERA_01.value -> RECORD_NONE
            else -> RECORD_FULL_TIME
        }
        // The answer is not checked; any successful response completes with Unit.
        return sendCommand(SET_RECORD_REQ, SET_RECORD_RESP, AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(0, mode)) {}
    }

    /**
     * Emits the sensitivity once on error code 0, otherwise fails with the code.
     */
    fun getMotionDetectionSensitivity(): Observable<Int> = cameraRequest { target, emitter ->
        target.deviceSettings.motionDetect.querySens(0, MotionDetectCallback { _, errorCode, sensitivity ->
            if (errorCode == 0) {
                emitter.onNext(sensitivity)
                emitter.onComplete()
            } else {
                emitter.onError(CameraConnectException("querySens $errorCode"))
            }
        })
    }

    /**
     * Completes through errorsRequest's error-code check.
     */
    fun setMotionDetectionSensitivity(sensitivity: Int = DEFAULT_SENSITIVITY): Observable<Unit> =
        errorsRequest { target, callback ->
            target.deviceSettings.motionDetect.setSens(0, sensitivity, 0, callback)
        }

    @get:JvmName("spotlightStatusValue")
    val spotlightStatus: Observable<IPCameraManagerData.SpotlightStatus>
        get() = getSpotlightStatus()
    /**
     * Maps the answer to the on flag and the during value.
     */
    fun getSpotlightStatus(): Observable<IPCameraManagerData.SpotlightStatus> =
        sendCommand(SMsgAVIoctrlGetLightStatusReq.ID, SMsgAVIoctrlGetLightStatusResp.ID, SMsgAVIoctrlGetLightStatusReq().byteData) {
            val resp = SMsgAVIoctrlGetLightStatusResp(it)
            IPCameraManagerData.SpotlightStatus(resp.isOn, resp.during)
        }

    /** With withDuring, the time the light stays on is sent too (firmware that takes it). */
    fun setSpotlightStatus(isOn: Boolean, during: Int = 0, withDuring: Boolean = false): Observable<Unit> {
        val req = SMsgAVIoctrlSetLightStatusReq(isOn, during)
        // The request carries during only when withDuring is set; otherwise it sends the plain
        // byteData.
        val data = if (withDuring) req.isOnAndDuringByteData else req.byteData
        return sendCommand(SMsgAVIoctrlSetLightStatusReq.ID, SMsgAVIoctrlSetLightStatusResp.ID, data) {
            // A nonzero result throws inside the parse, and sendCommand turns that into onError.
            checkResult(SMsgAVIoctrlSetLightStatusResp(it).result)
        }
    }

    @get:JvmName("spotlightBrightnessLevelValue")
    val spotlightBrightnessLevel: Observable<Int>
        get() = getSpotlightBrightnessLevel()
    /**
     * Emits the level as the response gives it.
     */
    fun getSpotlightBrightnessLevel(): Observable<Int> =
        sendCommand(SMsgAVIoctrlGetLightBrightnessLevelReq.ID, SMsgAVIoctrlGetLightBrightnessLevelResp.ID,
            SMsgAVIoctrlGetLightBrightnessLevelReq().byteData) { SMsgAVIoctrlGetLightBrightnessLevelResp(it).level }

    fun setSpotlightBrightnessLevel(level: Int): Observable<Unit> =
        sendCommand(SMsgAVIoctrlSetLightBrightnessLevelReq.ID, SMsgAVIoctrlSetLightBrightnessLevelResp.ID,
            SMsgAVIoctrlSetLightBrightnessLevelReq(level).byteData) {
            // A nonzero result fails the stream through checkResult.
            checkResult(SMsgAVIoctrlSetLightBrightnessLevelResp(it).result)
        }

    @get:JvmName("spotlightScheduleValue")
    val spotlightSchedule: Observable<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>>
        get() = getSpotlightSchedule()
    /**
     * Emits the schedule as a start and end pair, each with hour and minute only.
     */
    fun getSpotlightSchedule(): Observable<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>> =
        sendCommand(SMsgAVIoctrlGetLightScheduleReq.ID, SMsgAVIoctrlGetLightScheduleResp.ID, SMsgAVIoctrlGetLightScheduleReq().byteData) {
            val resp = SMsgAVIoctrlGetLightScheduleResp(it)
            Pair(
                IPCameraManagerData.SpotlightSchedule(resp.startTime.hour, resp.startTime.minute),
                IPCameraManagerData.SpotlightSchedule(resp.endTIme.hour, resp.endTIme.minute)
            )
        }

    /** With independent, the command of firmware that sets the schedule apart from the domain. */
    fun setSpotlightSchedule(
        start: IPCameraManagerData.SpotlightSchedule,
        end: IPCameraManagerData.SpotlightSchedule,
        independent: Boolean = false
    ): Observable<Unit> {
        // Only the hour and minute of each time are sent; timeOfDay sets every other field to 0.
        val req = SMsgAVIoctrlSetLightScheduleReq(timeOfDay(start), timeOfDay(end))
        // The request and response ids are switched together, so the answer is matched to the
        // request that was sent.
        val reqId = if (independent) SMsgAVIoctrlSetLightScheduleReq.SPOTLIGHT_INDEPENDENT_SETTING_FIRMWARES_ID else SMsgAVIoctrlSetLightScheduleReq.ID
        val respId = if (independent) SMsgAVIoctrlSetLightScheduleResp.SPOTLIGHT_INDEPENDENT_SETTING_FIRMWARES_ID else SMsgAVIoctrlSetLightScheduleResp.ID
        return sendCommand(reqId, respId, req.byteData) { checkResult(SMsgAVIoctrlSetLightScheduleResp(it).result) }
    }

    /**
     * The fields other than hour and minute are 0, with the seconds at 0 too.
     */
    private fun timeOfDay(time: IPCameraManagerData.SpotlightSchedule) =
        STimeDay(AVIOCTRLDEFs.STimeDay.parseContent(0, 0, 0, 0, time.hour, time.minute, 0))

    /**
     * A new command is sent each time the property is read.
     */
    val detectionGridModeStatus: Observable<IPCameraManagerData.DetectionGridModeStatus>
        get() = sendCommand(SMsgAVIotypeUserIpcamGetDetectiongridReq.ID, SMsgAVIotypeUserIpcamGetDetectiongridResp.ID,
            SMsgAVIotypeUserIpcamGetDetectiongridReq().getByteData()) {
            val resp = SMsgAVIotypeUserIpcamGetDetectiongridResp(it)
            // The grid rows are copied into a List.
            IPCameraManagerData.DetectionGridModeStatus(resp.isOn, resp.row.toList())
        }

    /**
     * The rows are sent as an IntArray in list order.
     */
    fun setDetectionGridModeStatus(isOn: Boolean, row: List<Int>): Observable<Unit> =
        sendCommand(SMsgAVIotypeUserIpcamSetDetectiongridReq.ID, SMsgAVIotypeUserIpcamSetDetectiongridResp.ID,
            SMsgAVIotypeUserIpcamSetDetectiongridReq(isOn, row.toIntArray()).byteData) {
            checkResult(SMsgAVIotypeUserIpcamSetDetectiongridResp(it).result)
        }

    /** The camera's model, firmware version and SD card storage. */
    fun getFirmwareVersionAndSDCardCapacity(): Observable<IPCameraManagerData.Information> = cameraRequest { target, emitter ->
        target.deviceStatus.information.queryInfo(InformationCallback { errorCode, model, version, vendor, free, total ->
            if (errorCode == 0) {
                // Emits the model, version, vendor and the free and total storage figures once on
                // error code 0.
                emitter.onNext(IPCameraManagerData.Information(model, version, vendor, free, total))
                emitter.onComplete()
            } else {
                // A nonzero code fails the stream and gives no information.
                emitter.onError(CameraConnectException("queryInfo $errorCode"))
            }
        })
    }

    /** Whether the camera has an SD card (its storage reports a size). */
    fun isInsertSDCard(): Observable<Boolean> = getFirmwareVersionAndSDCardCapacity().map { it.total > 0 }

    // endregion

    // region events

    /** Every event the camera recorded between the two times, all pages together. */
    fun getCameraEventList(startTime: Long, endTime: Long, queryEventsMode: Int): Observable<List<EventInfo>> =
        cameraRequest { target, emitter ->
            val events = mutableListOf<EventInfo>()
            // The callback runs once per page, adding each page to events. The whole list is
            // emitted once, when isEnd arrives.
            target.events.eventsList.queryEvents(0, startTime, endTime, queryEventsMode,
                EventsListCallback { _, errorCode, _, _, isEnd, list ->
                    if (errorCode != 0) {
                        // An error on any page fails the stream, and the pages gathered so far are
                        // not emitted.
                        emitter.onError(CameraConnectException("queryEvents $errorCode"))
                        return@EventsListCallback
                    }
                    list?.let { events.addAll(it) }
                    if (isEnd) {
                        emitter.onNext(events)
                        emitter.onComplete()
                    }
                })
        }

    /**
     * Bridges the Observable into a coroutine; success and error both resume, with a Result.
     */
    suspend fun getPlaybackCameraEventList(startTime: Long, endTime: Long, queryEventsMode: Int): Result<List<EventInfo>> =
        suspendCancellableCoroutine { continuation ->
            val disposable = getCameraEventList(startTime, endTime, queryEventsMode).subscribe(
                { continuation.resume(Result.success(it)) },
                { continuation.resume(Result.failure(it)) }
            )
            // Cancelling the coroutine disposes the subscription.
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    // endregion

    private fun <T : Any> cameraRequest(block: (IPCamera, io.reactivex.ObservableEmitter<T>) -> Unit): Observable<T> =
        Observable.create { emitter ->
            val target = camera
            // camera is read at subscription time, not when the Observable is built, so a session
            // lost in between fails here.
            if (target == null) {
                emitter.onError(CameraConnectException("camera is not connected"))
            } else {
                block(target, emitter)
            }
        }

    /** Runs an SDK call whose ErrorsCallback reports 0 on success. */
    private fun errorsRequest(block: (IPCamera, ErrorsCallback) -> Unit): Observable<Unit> =
        cameraRequest { target, emitter ->
            block(target, ErrorsCallback { _, errorCode ->
                if (errorCode == 0) {
                    // Error code 0 emits Unit and completes; any other code fails with it.
                    emitter.onNext(Unit)
                    emitter.onComplete()
                } else {
                    emitter.onError(CameraConnectException("error $errorCode"))
                }
            })
        }

    /** Sends one IO control and parses its answer; a parse that throws fails the stream. */
    private fun <T : Any> sendCommand(request: Int, response: Int, data: ByteArray, parse: (ByteArray) -> T): Observable<T> =
        cameraRequest { target, emitter ->
            target.commands.request.sendCommand(0, request, response, data) { _, errorCode, _, bytes ->
                if (KalayErrors.getErrorType(errorCode) != KalayErrors.Success || bytes == null) {
                    // An SDK error or a missing answer fails the stream without calling parse.
                    emitter.onError(CameraConnectException("command $request failed: $errorCode"))
                    return@sendCommand
                }
                try {
                    // Exceptions thrown by parse, checkResult among them, become onError instead
                    // of escaping the callback.
                    emitter.onNext(parse(bytes))
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

    /**
     * Turns a nonzero result code into a CameraConnectException for sendCommand's catch.
     */
    private fun checkResult(result: Int) {
        if (result != 0) throw CameraConnectException("camera answered $result")
    }

    companion object {
        /**
         * Log tag and protocol constants shared by every instance.
         */
        private const val TAG = "IPCameraManager"
        /**
         * createPassword builds passwords of this length from PASSWORD_CHARS.
         */
        private const val PASSWORD_LENGTH = 16
        private const val PASSWORD_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        /**
         * Default sensitivity of setMotionDetectionSensitivity.
         */
        private const val DEFAULT_SENSITIVITY = 50
        /**
         * IO control request and response type pairs for reading and setting the record mode.
         */
        private const val GET_RECORD_REQ = 786
        private const val GET_RECORD_RESP = 787
        private const val SET_RECORD_REQ = 784
        private const val SET_RECORD_RESP = 785
        /**
         * Record mode values: setRecordMode sends them, and getRecordMode reads them from byte 4.
         */
        private const val RECORD_NONE = 0
        private const val RECORD_FULL_TIME = 1
        private const val RECORD_MOTION = 2
    }
}
