/*
 * Backs the GPS tracker settings screen. It loads the device record and the smart lock link list
 * from the server and publishes them through the setting subject. It also holds the user's unsaved
 * edits in separate subjects, which are compared against that setting to enable the save buttons.
 * Most writes go through request or a similar chain: it raises loading on subscribe and, on
 * completion, pushes a HandlingType into getSettingTrigger so that getSettingStream refetches the
 * setting and clears loading. Notification spot and safe zone editing share editMode, editTarget,
 * initialSpot and editingSpot. Lock linking calls the lock manager and then refetches with
 * reloadSetting, and device location comes from the fused location client with a timeout.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyGetCurrentLocationException
import com.au.meldario.data.ble.BluetoothLowEnergyGpsDisabledException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.device.gpstracker.IconSettingInterface
import com.au.meldario.util.DebugLog
import com.au.gartanix.model.RemoteOperationSetting
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.toObservable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream

class GPSTracker01SettingsViewModel : ViewModel(), IconSettingInterface {

    companion object {
        private val TAG = GPSTracker01SettingsViewModel::class.java.simpleName

        /**
         * One hour, which convertSecondsToHours turns into 1 for regularIntervalHours until a
         * saved value replaces it.
         */
        const val DEFAULT_REGULAR_INTERVAL_SEC = 3600L

        const val OFF = "off"

        const val SMART_LOCK_UNLOCK_RADIUS = 200.0

    }

    private val mContext: Context by lazy {
        HomeApp.instance.applicationContext
    }

    private val locationManager: LocationManager by lazy {
        mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val mFusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(mContext)
    }

    private val api = GPSTracker01Api.create()

    lateinit var userDeviceId: String

    val fromSsid = BehaviorSubject.create<Boolean>()

    val setting = BehaviorSubject.create<Setting>()

    val loading = BehaviorSubject.create<Boolean>()

    val editMode = BehaviorSubject.create<EditMode>()

    val editTarget = BehaviorSubject.create<EditTarget>()

    val initialSpot = BehaviorSubject.create<NotificationSpot>()

    val editingSpot = BehaviorSubject.create<NotificationSpot>()

    /**
     * Matches firmware strings with major version 1, such as "UHA01A-1.4.2"; the next regex does
     * the same for major version 2.
     */
    val regularPositioningUnsupportedFirmwaresRegex = Regex("^UHA01A-1\\.[0-9]+\\.[0-9]+.*")
    val gpsPreferredModeSupportedFirmwaresRegex = Regex("^UHA01A-2\\.[0-9]+\\.[0-9]+.*")
    /**
     * Matches major versions 3 to 9, or any major of two or more digits not starting with 0:
     * "UHA01A-3.0.1" and "UHA01A-10.2.0" match, while "UHA01A-2.9.9" does not.
     */
    val isGpsManualMeasureFirmwaresRegex = Regex("^UHA01A-([1-9][0-9]+|[3-9])\\.[0-9]+\\.[0-9]+.*")

    /**
     * Edited state of the lock link switch. It starts false, is set from the saved link in
     * initializeDeviceConfigSetting, and is read once by updatePairedGpsTrackerAndLockInfo.
     */
    private val _unlockEnable = BehaviorSubject.createDefault(false)

    val displayType = BehaviorSubject.create<DisplayType>()
    /**
     * A PublishSubject, so a bitmap chosen while nothing subscribes to selectedIcon is not
     * replayed later.
     */
    private val _selectedIcon = PublishSubject.create<Bitmap>()
    val selectedIcon: Observable<Bitmap> = _selectedIcon
    /**
     * Must be assigned by setBase64Icon before saveIcon runs, or reading it throws.
     */
    private lateinit var encodedIcon: String

    /**
     * Evaluated once when the view model is built, while setting holds no value yet, so it starts
     * as an empty string; changeName compares it with the loaded name.
     */
    var editedName: String = setting.value?.name ?: ""

    /**
     * Each value starts one fetch through getSettingStream. Because this is a PublishSubject,
     * triggers fired while nothing subscribes to getSettingStream are dropped.
     */
    private val getSettingTrigger = PublishSubject.create<HandlingType>()

    /**
     * getSetting turns its failures into GetSettingResult.failure instead of erroring, so one
     * failed fetch does not end this stream; overlapping triggers run concurrently.
     */
    val getSettingStream = getSettingTrigger
        .flatMapSingle {
            getSetting(it)
        }

    private val _displayDialog = BehaviorSubject.create<Boolean>()

    /**
     * Only true values pass, so setDisplayDialog(false) emits nothing here.
     */
    val displayDialog: Observable<Unit> =
        _displayDialog.filter { it }.map { Unit }

    private var latestDevice: GPSTracker01Data.GpsTrackerDevice? = null

    private val _motionIntervalSeconds =
        BehaviorSubject.createDefault(MotionIntervalTime.STANDARD)

    private val _regularIntervalSeconds =
        BehaviorSubject.createDefault(DEFAULT_REGULAR_INTERVAL_SEC)

    private val _manualMeasurePeriodSeconds =
        BehaviorSubject.createDefault(ManualMeasurePeriodTime.INTERVAL_5_MIN)

    /**
     * Whole hours for display; 5400 seconds shows as 1 because the division truncates.
     */
    val regularIntervalHours =
        _regularIntervalSeconds.map { convertSecondsToHours(it) }

    /**
     * All three sources have defaults, so this emits at once, which is why blockingFirst in
     * updateDeviceConfig returns without waiting.
     */
    val deviceConfigSetting = Observables.combineLatest(
        _motionIntervalSeconds,
        _regularIntervalSeconds,
        _manualMeasurePeriodSeconds
    ) { t1, t2, t3 -> DeviceConfigSetting(t1, t2, t3) }

    /**
     * Emits only when an edited value changes, and only after setting has emitted once. It is true
     * when any of the three edits differs from the saved values: an edited regular interval of
     * 7200 against a saved 3600 gives true.
     */
    val isSaveButtonEnabled =
        deviceConfigSetting.withLatestFrom(
            setting.map {
                DeviceConfigSetting(
                    it.motionInterval,
                    it.regularInterval,
                    it.manualMeasurePeriod
                )
            }
        ) { t1, t2 -> t1 != t2 }

    private val _isMovingNotificationEnable = BehaviorSubject.createDefault(false)
    private val _movingNotificationSensitivity =
        BehaviorSubject.createDefault(MovingNotificationSensitivity.HIGH)

    val movingNotificationConfigSetting = Observables.combineLatest(
        _isMovingNotificationEnable,
        _movingNotificationSensitivity
    ) { t1, t2 -> MovingNotificationSetting(t1, t2) }

    /**
     * Same comparison for the moving notification edits against the saved moving notification
     * setting.
     */
    val isMovingNotificationSaveButtonEnabled =
        movingNotificationConfigSetting.withLatestFrom(
            setting.map { it.movingNotificationSetting }
        ) { t1, t2 -> t1 != t2 }

    /**
     * The entry with a linked status, taken from the setting in initializeDeviceConfigSetting; it
     * is null when the tracker has no link.
     */
    private var linkedLockData: DeviceLinkData? = null

    /**
     * Assigned only when a linked entry exists. The register, update and delete link calls read
     * them, so they must be assigned before those calls.
     */
    lateinit var lockName: String
    lateinit var lockSerialNo: String
    /**
     * Must be set before registerPairedGpsTrackerAndLockInfo, which reads it with !!.
     */
    var lockLocation: LatLng? = null

    var mSmartLockManager = SmartLockManager(null)

    /**
     * Used by setSafeZoneData when the saved setting has no SAFE_ZONE spot, so the safe zone
     * editor opens in ADD mode with a geofence preset.
     */
    private val defaultSafeZoneData =
        Pair(
            EditMode.ADD,
            NotificationSpot(
                null, "行動範囲", false, true, NotificationType.Geofence,
                AreaType.SAFE_ZONE, null, null, null, null
            )
        )

    /**
     * The permission checked before every location lookup below.
     */
    val permissionsForRegisterLock = Manifest.permission.ACCESS_FINE_LOCATION

    override fun setSelectedIcon(bitmap: Bitmap) {
        _selectedIcon.onNext(bitmap)
    }

    /**
     * The id is stored before the trigger fires because getSetting reads it. getSettingStream must
     * already be subscribed, or this first fetch is lost.
     */
    fun init(userDeviceId: String) {
        this.userDeviceId = userDeviceId
        getSettingTrigger.onNext(HandlingType.FINISH)
    }

    fun initializeDeviceConfigSetting() {
        // take(1) reads the saved setting once: immediately if one is held, otherwise when the
        // first arrives. It copies the values into the edit subjects so the edits start equal to
        // the saved values, and later reloads do not overwrite them. A missing moving notification
        // setting falls back to disabled and HIGH.
        setting.take(1).subscribe {
            _motionIntervalSeconds.onNext(it.motionInterval)
            _regularIntervalSeconds.onNext(it.regularInterval)
            _manualMeasurePeriodSeconds.onNext(it.manualMeasurePeriod)
            _isMovingNotificationEnable.onNext(it.movingNotificationSetting?.enable ?: false)
            _movingNotificationSensitivity.onNext(
                it.movingNotificationSetting?.sensitivity ?: MovingNotificationSensitivity.HIGH
            )

            linkedLockData = getLinkedLockData(it)
            linkedLockData?.lock_link_enable?.let { enable ->
                _unlockEnable.onNext(enable)
            }

            // With no linked entry, lockName and lockSerialNo keep whatever they held before.
            linkedLockData?.apply {
                lockName = this.lock_name
                lockSerialNo = this.lock_serial_no
            }
        }
    }

    fun setDisplayDialog(value: Boolean) {
        _displayDialog.onNext(value)
    }

    /**
     * Seeds initialSpot and editingSpot with the same spot to edit.
     */
    fun setEditMode(value: NotificationSpot) {
        editMode.onNext(EditMode.EDIT)
        editTarget.onNext(EditTarget.NOTIFICATION_SPOT)
        initialSpot.onNext(value)
        editingSpot.onNext(value)
    }

    /**
     * A new spot has no id, an empty name, area SPOT and a null type; addNotification rejects it
     * until a type is chosen.
     */
    fun setAddMode() {
        editMode.onNext(EditMode.ADD)
        editTarget.onNext(EditTarget.NOTIFICATION_SPOT)
        val value = NotificationSpot(
            null, "", true, true, null, AreaType.SPOT, null, null, null, null
        )
        initialSpot.onNext(value)
        editingSpot.onNext(value)
    }

    /**
     * An existing SAFE_ZONE spot is opened in EDIT mode, and with none the editor falls back to
     * defaultSafeZoneData. If there are several, each is emitted in turn and the last one stays in
     * the subjects. Values are delivered on the main thread.
     */
    fun setSafeZoneData() {
        editTarget.onNext(EditTarget.SAFE_ZONE)
        setting
            .take(1)
            .flatMap { it.notificationSpots.toObservable() }
            .filter { it.areaType == AreaType.SAFE_ZONE }
            .map { Pair(EditMode.EDIT, it) }
            .defaultIfEmpty(defaultSafeZoneData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                editMode.onNext(it.first)
                initialSpot.onNext(it.second)
                editingSpot.onNext(it.second)
            }
    }

    /**
     * Sends power "off". A failure comes back as Result.failure, loading is cleared in doFinally,
     * and no setting reload is triggered.
     */
    fun powerOff(): Observable<Result<Unit>> {
        return api
            .updateDevice(
                userDeviceId,
                GPSTracker01Data.UpdateDeviceRequest(
                    power = OFF
                )
            )
            .map<Result<Unit>> { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    /**
     * Keeps devices that have at least one SSID notification without coordinates, each copied with
     * only those notifications. A device with one such SSID config and one other config is
     * returned with just the SSID config; a device without any is dropped.
     */
    fun getGpsTracker01SpotLocationUpdateDevices():
            Observable<List<GPSTracker01Data.GpsTrackerDevice>> {
        return api.getGpsTracker01Devices()
            .doOnSubscribe {
                loading.onNext(true)
            }
            .map { devices ->
                ArrayList<GPSTracker01Data.GpsTrackerDevice>().also { result ->
                    for (device in devices) {
                        val ssidNotificationList = device.notificationConfigs
                            .filter { notification ->
                                notification.type == GPSTracker01Data.NotificationType.SSID
                                        && notification.longitude == null && notification.latitude == null
                            }
                        if (ssidNotificationList.isNotEmpty()) {
                            result.add(
                                device.copy(
                                    notificationConfigs = ssidNotificationList
                                )
                            )
                        }
                    }
                }.toList()
            }
            .doFinally {
                loading.onNext(false)
            }
    }

    /**
     * Returns success(false) without a request when the held setting already has this mode, and
     * success(true) after the update is sent. Loading is raised here but cleared only on error, or
     * by getSetting's doFinally once the reload fired on completion runs. Completion follows
     * errors too, so that reload also happens after a failure.
     */
    fun updateGpsPreferredMode(gpsPreferredMode: Boolean): Observable<Result<Boolean>> {
        setting.value?.let {
            if (it.isGpsPreferredMode == gpsPreferredMode) {
                return Observable.just(Result.success(false))
            }
        }
        return api
            .updateDevice(
                userDeviceId,
                GPSTracker01Data.UpdateDeviceRequest(
                    isGpsPreferredMode = gpsPreferredMode
                )
            )
            .map<Result<Boolean>> { Result.success(true) }
            .doOnSubscribe {
                loading.onNext(true)
            }
            .onErrorReturn {
                loading.onNext(false)
                Result.failure(it)
            }
            .doOnComplete {
                getSettingTrigger.onNext(HandlingType.FINISH)
            }
    }

    /**
     * Sends all three values even if only one changed: the regular interval in seconds, and the
     * other two as the value of their enum.
     */
    fun updateDeviceConfig(): Observable<Result<Unit>> {
        val settings = deviceConfigSetting.blockingFirst()
        return request(
            api.updateDevice(
                userDeviceId, GPSTracker01Data.UpdateDeviceRequest(
                    deviceConfig = GPSTracker01Data.DeviceConfig(
                        regularIntervalSecond = settings.regularInterval,
                        motionIntervalSecond = settings.motionInterval.value,
                        manualMeasurePeriod = settings.manualMeasurePeriod.value
                    )
                )
            ).map { Unit },
            HandlingType.FINISH
        )
    }

    fun updateMovingNotificationConfig(): Observable<Result<Unit>> {
        val settings = movingNotificationConfigSetting.blockingFirst()
        return request(
            api.updateDevice(
                userDeviceId, GPSTracker01Data.UpdateDeviceRequest(
                    movingNotification = GPSTracker01Data.MovingNotification(
                        enable = settings.enable,
                        sensitivity = settings.sensitivity.value
                    )
                )
            ).map { Unit },
            HandlingType.FINISH
        )
    }

    /**
     * An unchanged name returns success without a request or a reload.
     */
    fun changeName(): Observable<Result<Unit>> {
        if (editedName == setting.value?.name) {
            return Observable.just(Result.success(Unit))
        }
        return request(
            api.updateDevice(
                userDeviceId, GPSTracker01Data.UpdateDeviceRequest(
                    name = editedName
                )
            ).map { Unit },
            HandlingType.FINISH
        )
    }

    /**
     * doOnComplete also runs after a failure, because request turns errors into a Result and then
     * completes, so the icon revision changes either way.
     */
    fun saveIcon(): Observable<Result<Unit>> {
        return request(
            api.setIcon(
                userDeviceId,
                GPSTracker01Data.Image(encodedIcon)
            ).map { Unit },
            HandlingType.FINISH
        ).doOnComplete {
            HomeApp.instance.gpsTrackerIconRevision = System.currentTimeMillis().toString()
        }
    }

    /**
     * A spot with no type fails at once, without a request. Spot edits reload with SETTING_MAIN
     * and safe zone edits with FINISH; getSetting uses that handling type only if the reload
     * fails.
     */
    fun addNotification(notificationSpot: NotificationSpot, target: EditTarget): Observable<Result<Unit>> {
        notificationSpot.type.let { type ->
            if (type == null) {
                return Observable.just(
                    Result.failure(
                        IllegalArgumentException("スポットが選択されていません")
                    )
                )
            }
        }

        val handlingType = when (target) {
            EditTarget.NOTIFICATION_SPOT -> HandlingType.SETTING_MAIN
            EditTarget.SAFE_ZONE -> HandlingType.FINISH
        }
        return request(
            api.createNotification(userDeviceId, notificationSpot.toRequest()).map { Unit },
            handlingType
        )
    }

    /**
     * Same checks as addNotification. The spot's id must be non-null because it is read with !!.
     */
    fun updateNotification(notificationSpot: NotificationSpot, target: EditTarget): Observable<Result<Unit>> {
        notificationSpot.type.let { type ->
            if (type == null) {
                return Observable.just(
                    Result.failure(
                        IllegalArgumentException("スポットが選択されていません")
                    )
                )
            }
        }

        val handlingType = when (target) {
            EditTarget.NOTIFICATION_SPOT -> HandlingType.SETTING_MAIN
            EditTarget.SAFE_ZONE -> HandlingType.FINISH
        }
        return request(
            api.updateNotification(
                userDeviceId, notificationSpot.id!!,
                notificationSpot.toRequest()
            ).map { Unit },
            handlingType
        )
    }

    /**
     * The spot must have an id. The reload always uses SETTING_MAIN.
     */
    fun removeNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> {
        return request(
            api.removeNotification(userDeviceId, notificationSpot.id!!)
                .map { Unit },
            HandlingType.SETTING_MAIN
        )
    }

    /**
     * Coordinates are null when the response has no latest entry. The Single errors if the call
     * completes without a value.
     */
    fun getLatestLocation(): Single<Location> {
        return api.getLocations(userDeviceId)
            .map {
                Location(
                    latitude = it.latest?.lat,
                    longitude = it.latest?.lon
                )
            }
            .firstOrError()
            .doOnSubscribe {
                loading.onNext(true)
            }
            .doFinally {
                loading.onNext(false)
            }
    }

    /**
     * Shared wrapper for writes. An error becomes Result.failure and clears loading, and
     * onErrorReturn then completes. As a result, doOnComplete pushes handlingType into
     * getSettingTrigger after both success and failure. On success, loading stays true until that
     * reload's getSetting finishes.
     */
    private fun request(request: Observable<Unit>, handlingType: HandlingType) = request
        .map<Result<Unit>> {
            Result.success(Unit)
        }
        .doOnSubscribe {
            loading.onNext(true)
        }
        .onErrorReturn {
            loading.onNext(false)
            Result.failure(it)
        }
        .doOnComplete {
            getSettingTrigger.onNext(handlingType)
        }

    /**
     * Returns wifiDetections from the device record as a Result, with loading raised and cleared
     * around the call.
     */
    fun getSSIDList(): Single<Result<List<String>>> {
        return api.getDevice(userDeviceId)
            .map<Result<List<String>>> {
                Result.success(it.wifiDetections)
            }
            .onErrorReturn {
                Result.failure(it)
            }
            .firstOrError()
            .doOnSubscribe {
                loading.onNext(true)
            }
            .doFinally {
                loading.onNext(false)
            }
    }

    /**
     * zip waits for both the device record and the lock link list. On success, latestDevice and
     * setting are updated before the result is mapped, so subscribers of setting see the new value
     * first. loading is cleared either way, and an error becomes a failure carrying the trigger's
     * handlingType.
     */
    private fun getSetting(handlingType: HandlingType): Single<GetSettingResult> {
        return Observables.zip(
            api.getDevice(userDeviceId),
            getLockConfig()
        ) { deviceInfo, pairedInfo ->
            Pair(deviceInfo, pairedInfo)
        }.firstOrError()
            .doOnSuccess {
                latestDevice = it.first
                setting.onNext(Setting.from(it.first, it.second))
            }
            .doFinally {
                loading.onNext(false)
            }
            .map<GetSettingResult> { GetSettingResult.success(Setting.from(it.first, it.second)) }
            .onErrorReturn {
                GetSettingResult.failure(it, handlingType)
            }
    }

    /**
     * Same fetch as getSetting, but errors are not caught: they reach the link calls that chain
     * this. It does not touch loading.
     */
    private fun reloadSetting(): Observable<Unit> {
        DebugLog.d(TAG, "reloadSetting")
        return Observables.zip(
            api.getDevice(userDeviceId),
            getLockConfig()
        ) { deviceInfo, pairedInfo ->
            DebugLog.d(TAG, "reloadSetting: deviceInfo=$deviceInfo, pairedInfo=$pairedInfo")
            Pair(deviceInfo, pairedInfo)
        }.flatMap {
            latestDevice = it.first
            setting.onNext(Setting.from(it.first, it.second))
            Observable.just(Unit)
        }
    }

    /**
     * Both an error and a response without a value become Result.failure.
     */
    fun getContractUrl(): Single<Result<String>> {
        return GPSTracker01Api.create()
            .getContract(userDeviceId)
            .map { it.url }
            .firstOrError()
            .map<Result<String>> { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
    }

    fun setBase64Icon(bitmap: Bitmap) {
        encodedIcon = bitmapToBase64(bitmap)
    }

    /**
     * Hours outside 1 to 24 are ignored; 6 becomes 21600 seconds.
     */
    fun setRegularIntervalValue(value: Int) {
        if (value in 1..24) {
            val seconds = convertHoursToSeconds(value)
            _regularIntervalSeconds.onNext(seconds)
        }
    }

    fun setMotionIntervalSetting(value: MotionIntervalTime) {
        _motionIntervalSeconds.onNext(value)
    }

    fun setManualMeasurePeriodSetting(value: ManualMeasurePeriodTime) {
        _manualMeasurePeriodSeconds.onNext(value)
    }

    fun setIsMovingNotificationEnable(value: Boolean) {
        _isMovingNotificationEnable.onNext(value)
    }

    fun setMovingNotificationSensitivity(value: MovingNotificationSensitivity) {
        _movingNotificationSensitivity.onNext(value)
    }

    fun convertSecondsToHours(seconds: Long): Int {
        return (seconds / 3600).toInt()
    }

    /**
     * Truncates, so 90 seconds gives 1.
     */
    fun convertSecondsToMinutes(seconds: Long): Int {
        return (seconds / 60).toInt()
    }

    private fun convertHoursToSeconds(hours: Int): Long {
        return hours * 3600L
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT output contains line
     * breaks.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * If a link for this tracker exists, the result holds that one entry; otherwise it holds one
     * entry per owned lock. No link and no owned locks give an empty list.
     */
    fun getLockConfig(): Observable<ArrayList<DeviceLinkData>> {
        DebugLog.d(TAG, "getLockConfig")
        return Observables.zip(
            getLockAndHub(),
            getPairedGpsTrackerAndLockInfo()
        ) { lockList, pairedInfo ->
            val linkDeviceList = ArrayList<DeviceLinkData>()
            // The link is matched by tracker id, and its lock serial is then looked up among the
            // owned lock ids.
            pairedInfo.links.find {
                it.gps_tracker_user_device_id == userDeviceId
            }?.let { gpsTrackerAndLockInfo ->
                val linkStatus = lockList.find {
                    // A serial found among the owned locks gives LINKED with that lock's name; one
                    // not found gives LINKED_OTHER_LOCK with an empty name.
                    it.lock_id == gpsTrackerAndLockInfo.smart_lock02_serial_no
                }?.run { LinkStatus.LINKED } ?: run { LinkStatus.LINKED_OTHER_LOCK }
                val lockName = lockList.find {
                    it.lock_id == gpsTrackerAndLockInfo.smart_lock02_serial_no
                }?.lock_name ?: ""
                linkDeviceList.add(
                    DeviceLinkData(
                        gpsTrackerAndLockInfo.smart_lock02_serial_no,
                        lockName,
                        linkStatus,
                        gpsTrackerAndLockInfo.ssid,
                        gpsTrackerAndLockInfo.enable
                    )
                )
            } ?: run {
                // Not linked yet: list every owned lock as a link candidate
                lockList.forEach { lock ->
                    val linkStatus =
                        when (BluetoothLowEnergyUtility.isHubPaired(lock.lock_id)) {
                            // A candidate counts as available only if BluetoothLowEnergyUtility
                            // reports its hub as paired.
                            true -> LinkStatus.NOT_LINKED_AVAILABLE
                            false -> LinkStatus.NOT_LINKED_UNAVAILABLE
                        }
                    linkDeviceList.add(
                        DeviceLinkData(
                            lock.lock_id,
                            lock.lock_name,
                            linkStatus,
                            null,
                            null
                        )
                    )
                }
            }
            DebugLog.d(TAG, "getLockConfig: linkDeviceList=$linkDeviceList, pairedInfo=$pairedInfo")
            linkDeviceList
        }
    }

    /**
     * Returns null when no entry has a linked status, which is the case when the tracker has no
     * link.
     */
    fun getLinkedLockData(setting: Setting): DeviceLinkData? {
        return setting.smartLockLinkList.firstOrNull { data ->
            data.link_status == LinkStatus.LINKED || data.link_status == LinkStatus.LINKED_OTHER_LOCK
        }
    }

    fun onLockLinkSwitchChanged(value: Boolean) {
        _unlockEnable.onNext(value)
    }

    fun setSmartLockUnlockMode() {
        displayType.onNext(DisplayType.SMART_LOCK_UNLOCK)
    }

    fun setNotificationSpotMode() {
        displayType.onNext(DisplayType.SPOT)
    }

    private fun getPairedGpsTrackerAndLockInfo(): Observable<SmartLock02Data.DeviceLinkList> {
        DebugLog.d(TAG, "getPairedGpsTrackerAndLockInfo")
        return mSmartLockManager.getPairedGpsTrackerAndLockInfo()
    }

    /**
     * Sends the lock details, the given ssid and lockLocation, then refetches. lockSerialNo,
     * lockName and lockLocation must all be set first.
     */
    fun registerPairedGpsTrackerAndLockInfo(ssid: String): Observable<Unit> {
        DebugLog.d(TAG, "registerPairedGpsTrackerAndLockInfo: ssid=$ssid")
        return mSmartLockManager.registerPairedGpsTrackerAndLockInfo(
            userDeviceId,
            lockSerialNo,
            lockName,
            ssid,
            lockLocation!!.latitude,
            lockLocation!!.longitude
        ).flatMap { reloadSetting() }
    }

    /**
     * Sends the current switch state, then refetches, with loading shown across both steps.
     */
    fun updatePairedGpsTrackerAndLockInfo(): Observable<Unit> {
        DebugLog.d(TAG, "updatePairedGpsTrackerAndLockInfo")
        return mSmartLockManager.updatePairedGpsTrackerAndLockInfo(
            userDeviceId,
            lockSerialNo,
            null,
            _unlockEnable.blockingFirst()
        ).flatMap { reloadSetting() }
            .doOnSubscribe {
                loading.onNext(true)
            }
            .doFinally {
                loading.onNext(false)
            }
    }

    /**
     * Unlinks, then refetches. Unlike the update call, this does not touch loading.
     */
    fun deletePairedGpsTrackerAndLockInfo(): Observable<Unit> {
        DebugLog.d(TAG, "deletePairedGpsTrackerAndLockInfo")
        return mSmartLockManager.deletePairedGpsTrackerAndLockInfo(userDeviceId, lockSerialNo)
            .flatMap { reloadSetting() }
    }

    private fun getLockAndHub(): Observable<List<SmartLock02Data.OwnedLock>> {
        DebugLog.d(TAG, "getLockAndHub")
        return mSmartLockManager.getOwnedLockAndHub()
    }

    fun getRemoteOperationConfig(deviceId: String): Observable<Unit> {
        DebugLog.d(TAG, "getRemoteOperationConfig")
        return mSmartLockManager.getRemoteOperationConfig(deviceId)
    }

    fun getRemoteOperationSetting(deviceId: String): RemoteOperationSetting? {
        DebugLog.d(TAG, "getRemoteOperationSetting")
        return BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(deviceId)
    }

    /**
     * Below Android 12, location counts as enabled if either the network or the GPS provider is
     * on.
     */
    fun isDeviceLocationEnabled(): Boolean {
        // From Android 12 the provider check is skipped and location is treated as enabled
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isRegisterLockPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(mContext, permissionsForRegisterLock) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * force skips the cached location. Without force, a missing permission fails at once, and a
     * failed task or an empty cached location falls back to a fresh request.
     */
    fun getLastLocation(force: Boolean): Observable<android.location.Location> {
        DebugLog.d(TAG, "getLastLocation: force=$force")
        return Observable.create<android.location.Location> { subscriber ->
            if (force) {
                getCurrentLocation(subscriber)
            } else {
                if (!isRegisterLockPermissionsGranted()) {
                    DebugLog.d(TAG, "getLastLocation: location permission is not granted")
                    subscriber.onError(BluetoothLowEnergyPermissionNotGrantedException())
                    subscriber.onComplete()
                    return@create
                }

                val locationTask = mFusedLocationProviderClient.lastLocation
                locationTask.addOnCompleteListener { task ->
                    task.takeIf { it.isSuccessful }?.result?.let { location ->
                        DebugLog.d(TAG, "getLastLocation: get lastLocation success, $location")
                        subscriber.onNext(location)
                        subscriber.onComplete()
                    } ?: run {
                        DebugLog.d(TAG, "getLastLocation: get lastLocation failed")
                        getCurrentLocation(subscriber)
                    }
                }
            }
        }
    }

    private fun getCurrentLocation(subscriber: ObservableEmitter<android.location.Location>) {
        DebugLog.d(TAG, "getCurrentLocation")
        // Disposed while the last location was looked up: nothing may be requested or emitted.
        if (subscriber.isDisposed) return
        // Checked here as well because the force path comes straight to this method.
        if (!isRegisterLockPermissionsGranted()) {
            DebugLog.d(TAG, "getCurrentLocation: location permission is not granted")
            subscriber.onError(BluetoothLowEnergyPermissionNotGrantedException())
            subscriber.onComplete()
            return
        }
        if (!isDeviceLocationEnabled()) {
            DebugLog.d(TAG, "getCurrentLocation: gps is disabled")
            subscriber.onError(BluetoothLowEnergyGpsDisabledException())
            subscriber.onComplete()
            return
        }

        DebugLog.d(TAG, "getCurrentLocation: request update location")
        // High accuracy, updates every 500 ms and no faster than 300 ms; only the first result is
        // used.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500)
            .setMinUpdateIntervalMillis(300).build()
        // Updates and the timeout both run on the main looper, so the callback and the timeout
        // never run at the same time, and whichever runs first cancels the other.
        val looper = Looper.getMainLooper()
        val handler = Handler(looper)
        lateinit var timeoutRunnable: Runnable
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Stops updates and the pending timeout before emitting, so only one terminal
                // event is sent.
                mFusedLocationProviderClient.removeLocationUpdates(this)
                handler.removeCallbacks(timeoutRunnable)

                locationResult.lastLocation?.let { location ->
                    DebugLog.d(TAG, "getCurrentLocation: request update location success, $location")
                    subscriber.onNext(location)
                    subscriber.onComplete()
                } ?: run {
                    DebugLog.d(TAG, "getCurrentLocation: request update location failed")
                    subscriber.onError(BluetoothLowEnergyGetCurrentLocationException())
                    subscriber.onComplete()
                }
            }
        }
        // Gives up if no location update arrives in time
        timeoutRunnable = Runnable {
            DebugLog.d(TAG, "getCurrentLocation: request update location timeout")
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
            subscriber.onError(BluetoothLowEnergyGetCurrentLocationException())
            subscriber.onComplete()
        }
        // Disposing the subscription stops the updates and the pending timeout.
        subscriber.setCancellable {
            handler.removeCallbacks(timeoutRunnable)
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper)
        // If no result arrives within five seconds, the stream ends with
        // BluetoothLowEnergyGetCurrentLocationException.
        handler.postDelayed(timeoutRunnable, 5000)
    }
}
