/*
 * Tracks the phone's position relative to one or more smart locks and tells a listener when the
 * user comes close to a lock or walks away from it. Each monitored lock gets five nested geofences
 * plus a shared stream of fused location updates; both feed the per-lock area and status kept in
 * monitorDeviceInfoList. A location fix or geofence event is turned into an AreaInfo band, paired
 * with the lock's previous band to give a StatusInfo, and the statuses of all locks choose the
 * next update interval. Leaving the close zone is confirmed by a BLE scan for the lock before the
 * step-away notice. Registration of receivers and the listener's started/stopped calls depend on
 * the list going from empty to non-empty and back.
 */
package com.au.meldario.manager

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyGetCurrentLocationException
import com.au.meldario.data.ble.BluetoothLowEnergyGpsDisabledException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyService
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.data.geofence.SmartLockGeofenceReceiver
import com.au.meldario.util.DebugLog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

/**
 * Holds all monitoring state for every lock in one instance; the listener may be null, in which
 * case every notification posted below is dropped.
 */
class SmartLockLocationManager(locationStatusListener: LocationStatusListener?) {

    /**
     * Timing, radius and intent-action constants; the radius values also form part of each
     * geofence request id and are parsed back out of it when an event arrives.
     */
    companion object {
        private const val TAG = "SmartLockLocationManager"

        // ロケーション取得処理
        const val LOCATION_UPDATE_RETRY_DELAY: Long = 15000L
        /**
         * Delay before approach and step-away notices are delivered on the main thread.
         */
        const val NOTIFY_EVENT_DELAY: Long = 100L
        /**
         * Accuracy in metres above which a fix counts as poor in updateLocationPriority.
         */
        const val GEOFENCE_ACCURACY_MAX_VALUE: Float = 50.0F
        /**
         * Number of consecutive poor fixes at balanced priority before switching to high accuracy.
         */
        const val GEOFENCE_MAX_RETRY_ACCURACY: Int = 3
        const val GEOFENCE_MAX_RETRY_TRIGGER: Int = 3
        /**
         * Location request intervals in milliseconds; getLocationIntervalByStatus maps each status
         * to one of C, B, A, F or G, and E is both the starting bound when taking the minimum over
         * locks and the value that triggers the shorter batching delay in requestLocationUpdates.
         */
        const val GPS_READ_INTERVAL_INIT: Int = 1000 // ms
        const val GPS_READ_INTERVAL_FAST: Int = 500 // ms
        const val GPS_READ_INTERVAL_A: Int = 5000 // ms
        const val GPS_READ_INTERVAL_B: Int = 3000 // ms
        const val GPS_READ_INTERVAL_C: Int = 25000 // ms
        const val GPS_READ_INTERVAL_D: Int = 15000 // ms
        const val GPS_READ_INTERVAL_E: Int = 50000 // ms
        const val GPS_READ_INTERVAL_F: Int = 10000 // ms
        const val GPS_READ_INTERVAL_G: Int = 50000 // ms

        // ジオフェンス設定
        const val ACTION_GEOFENCE_UPDATE: String = "ACTION_GEOFENCE_UPDATE"
        /**
         * Broadcast telling this manager to drop every geofence and register them again for all
         * locks in the list.
         */
        const val ACTION_GEOFENCE_RESTORE: String = "ACTION_GEOFENCE_RESTORE"
        // Signature permission (manifest) that keeps other apps from sending the two actions below API 33
        const val PERMISSION_GEOFENCE_UPDATE: String = "jp.co.jcom.jcomhome.iot.permission.GEOFENCE_UPDATE"
        /**
         * Extra keys and transition strings read from ACTION_GEOFENCE_UPDATE broadcasts; the
         * transition value is compared by equality in getAreaByGeofence, so any other string
         * leaves the area unchanged.
         */
        const val GEOFENCE_TRANSITION: String = "GEOFENCE_TRANSITION"
        const val GEOFENCE_ID: String = "TEMPORARY-GEO-ID"
        const val GEOFENCE_TRANSITION_ENTER: String = "GEOFENCE_TRANSITION_ENTER"
        const val GEOFENCE_TRANSITION_EXIT: String = "GEOFENCE_TRANSITION_EXIT"
        const val GEOFENCE_TRANSITION_DWELL: String = "GEOFENCE_TRANSITION_DWELL"
        const val GEOFENCE_1000_RADIUS: Int = 1000
        const val GEOFENCE_2000_RADIUS: Int = 2000
        const val GEOFENCE_300_RADIUS: Int = 300
        /**
         * The 200 m radius carries the MAX name and the 100 m radius the MIN name; the rest of the
         * code uses the names as given, so changing a value moves both the geofence and the
         * distance band checks in getAreaByLocation.
         */
        const val GEOFENCE_MAX_RADIUS: Int = 200
        const val GEOFENCE_MIN_RADIUS: Int = 100
        /**
         * Wait before retrying addGeofences after a failure.
         */
        const val ADD_GEOFENCE_RETRY_DELAY: Long = 15000L
    }

    // 検知エリア状態
    enum class AreaInfo {
        /**
         * Distance bands ordered from closest to farthest; NO_DETECTED is only the starting value,
         * since getAreaByLocation always returns one of the other six.
         */
        NO_DETECTED, //未検知
        INSIDE_100, //100m以内
        INSIDE_200, //200m以内
        INSIDE_300, //300m以内
        INSIDE_1000, //1000m以内
        INSIDE_2000, //2000m以内
        OUTSIDE_2000, //2000m超
    }

    // 位置取得元の種別
    enum class PositionType(val type: String) {
        /**
         * Only selects the log prefix; the logic is the same for both sources.
         */
        LOCATION("[LOC]"),
        GEOFENCE("[GEO]"),
    }

    // 現在地検知結果状態
    enum class StatusInfo {
        /**
         * Each status is the pair (previous band, current band) reduced to stay, entered from
         * farther out, or left from closer in; getStatus builds it and getLocationIntervalByStatus
         * turns it into an interval.
         */
        NO_DETECTED, //未検知
        STAY_100, //100m以内に滞在
        INTO_100, //100m以内に入った
        OUT_TO_200, //100m以内から200m以内に出た
        STAY_200, //200m以内に滞在
        INTO_200, //200m以内に入った
        OUT_TO_300, //200m以内から300m以内に出た
        STAY_300, //300m以内に滞在
        INTO_300, //300m以内に入った
        OUT_TO_1000, //300m以内から1000m以内に出た
        STAY_1000, //1000m以内に滞在
        INTO_1000, //1000m以内に入った
        OUT_TO_2000, //1000m以内から2000m以内に出た
        STAY_2000, //2000m以内に滞在
        INTO_2000, //2000m以内に入った
        OUT_TO_2000_OVER, //2000m以内から2000m超に出た
        STAY_2000_OVER, //2000m超に滞在
    }

    /**
     * Per-lock state: the lock's coordinates, the last accepted band and status, and the last
     * interval chosen for it, which is reused while its status is STAY_300. The two flags record
     * whether the lock is confirmed as near (inside 100 m) or away (beyond 200 m), and each count
     * tallies consecutive fixes pointing the other way, so a single stray fix cannot flip the
     * state.
     */
    data class MonitorDeviceInfo(
        var serial: String,
        var latitude: Double,
        var longitude: Double,
        var prevArea: AreaInfo = AreaInfo.NO_DETECTED,
        var prevStatus: StatusInfo = StatusInfo.NO_DETECTED,
        var prevLocationInterval: Int = GPS_READ_INTERVAL_D,
        var isGoneOutOfHandsFreeMaxArea: Boolean = false,
        var goneOutOfHandsFreeMaxAreaCount: Int = 0,
        var isIntoHandsFreeMinArea: Boolean = false,
        var intoHandsFreeMinAreaCount: Int = 0,
    )

    // スマートロックIDと緯度経度
    private val monitorDeviceInfoList: ArrayList<MonitorDeviceInfo> = arrayListOf()

    // ロケーション関連
    private val mContext: Context by lazy {
        /**
         * The application context is used so registered receivers and the location client are not
         * tied to an activity.
         */
        HomeApp.instance.applicationContext
    }
    /**
     * One client serves both the continuous monitoring callback and the one-off requests in
     * getCurrentLocation.
     */
    private val mFusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(mContext)
    }

    /**
     * Consecutive fixes with accuracy above 50 m while at balanced priority; reset by any good fix
     * or by a poor fix at high priority.
     */
    private var mPoorAccuracyCount: Int = 0
    /**
     * Set while a remove-then-request cycle is running; updateRequestLocationUpdates drops calls
     * made while it is set rather than queueing them.
     */
    private var isRequestingLocationUpdate: Boolean = false
    /**
     * Interval of the active request; 0 means updates are removed and none are requested.
     */
    private var mLocationInterval: Int = GPS_READ_INTERVAL_D
    private var mLocationPriority: Int = Priority.PRIORITY_BALANCED_POWER_ACCURACY
    /**
     * Last GPS and settings states seen by checkGoogleLocationAccuracyAndGpsEnabled; both start
     * true so the first change to disabled is reported.
     */
    private var isGpsEnabled: Boolean = true
    private var isGoogleLocationAccuracyEnabled: Boolean = true
    /**
     * Set during the one-second delayed settings check so a burst of provider-change broadcasts
     * starts only one check.
     */
    private var isCheckingGps: Boolean = false

    // BLE関連
    private val mBluetoothLowEnergyService: BluetoothLowEnergyService by lazy {
        // Created on first use, so no BLE service exists until a scan or stop is first requested.
        BluetoothLowEnergyService()
    }
    /**
     * Set while a lock scan is in progress; while set, isLockFound answers true at once instead of
     * starting a second scan.
     */
    private var isScanning: Boolean = false

    // ジオフェンス関連
    private var mGeofencePendingIntent: PendingIntent? = null
    private var isNotifiedPermissionNotGranted: Boolean = false

    // 权限
    private var isLocationPermissionGranted: Boolean = true
    /**
     * Last permission results; starting as true means a permission that is already missing is
     * reported as an error on the first check.
     */
    private var isScanPermissionGranted: Boolean = true

    // リスナー
    private var mLocationStatusListener: LocationStatusListener? = locationStatusListener

    /**
     * Adds a lock to monitoring; a serial already in the list is ignored, so calling twice does
     * not double the geofences. Receivers and the started notice are set up only for the first
     * lock, which works because the new entry is added at the very end, after every isMonitoring
     * check has seen the list still empty.
     */
    fun startLocationMonitoring(serial: String, latitude: Double, longitude: Double) {
        DebugLog.d(TAG, "startLocationMonitoring: serial=$serial, latitude=$latitude, longitude=$longitude")
        // Stops at the first matching serial; the list never holds a serial twice because of this
        // check.
        if (monitorDeviceInfoList.isNotEmpty()) {
            for (deviceInfo in monitorDeviceInfoList) {
                if (deviceInfo.serial == serial) {
                    DebugLog.d(TAG, "startLocationMonitoring: $serial already monitoring")
                    return
                }
            }
        }
        // Provider changes drive checkGoogleLocationAccuracyAndGpsEnabled, which starts or stops
        // updates when GPS is switched.
        if (!isMonitoring()) {
            DebugLog.d(TAG, "startLocationMonitoring:　gpsStatusBroadcastReceiverを登録")
            val intentFilter = IntentFilter().apply {
                addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            }
            mContext.registerReceiver(gpsStatusBroadcastReceiver, intentFilter)
        }
        // Five geofences are added for this lock before the location request is refreshed.
        startGeofenceMonitoring(serial, latitude, longitude)
        // Uses the current priority and interval; if a previous update cycle is still running this
        // call is dropped.
        updateRequestLocationUpdates(mLocationPriority, mLocationInterval, PositionType.LOCATION)
        // The geofence update and restore actions are only accepted by this receiver while at
        // least one lock is monitored.
        if (!isMonitoring()) {
            val intentFilter = IntentFilter().apply {
                addAction(ACTION_GEOFENCE_UPDATE)
                addAction(ACTION_GEOFENCE_RESTORE)
            }
            // On API 33 and later the receiver is not exported; below that the permission string
            // restricts senders.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mGeofenceBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                mContext.registerReceiver(mGeofenceBroadcastReceiver, intentFilter, PERMISSION_GEOFENCE_UPDATE, null)
            }
        }
        // Monitoring Start
        if (!isMonitoring()) { onMonitoringStarted() }
        // Starts with NO_DETECTED area and status, so the first location fix decides the lock's
        // initial near or away state.
        monitorDeviceInfoList.add(
            MonitorDeviceInfo(
                serial,
                latitude,
                longitude
            )
        )
    }

    /**
     * Removes one lock; an unknown serial does nothing. When the last lock goes, the receivers are
     * unregistered, scanning stops and every field returns to its starting value, so a later start
     * behaves like the first.
     */
    fun stopLocationMonitoring(serial: String) {
        DebugLog.d(TAG, "stopLocationMonitoring: serial=$serial")
        // The list holds at most one entry per serial, so the first match is the only one.
        val deviceList = monitorDeviceInfoList.filter { deviceInfo -> deviceInfo.serial == serial }
        if (deviceList.isNotEmpty()) {
            val deviceInfo = deviceList.first()
            // Removed before the interval is recomputed, so the new minimum ignores this lock;
            // with the list empty updateLocationInterval yields 0 and updates are removed.
            monitorDeviceInfoList.remove(deviceInfo)
            // Removes only this lock's five request ids; other locks keep their geofences.
            removeGeofenceMonitoring(serial)
            // Re-requests updates only when the chosen interval changes or becomes 0.
            if (updateLocationInterval(PositionType.LOCATION)) {
                updateRequestLocationUpdates(mLocationPriority, mLocationInterval, PositionType.LOCATION)
            }
            // unregisterReceiver throws if a receiver is not registered; such exceptions are
            // ignored here so the reset below still runs.
            try {
                if (!isMonitoring()) { mContext.unregisterReceiver(mGeofenceBroadcastReceiver) }
                if (!isMonitoring()) { mContext.unregisterReceiver(gpsStatusBroadcastReceiver) }
            } catch (e: Exception) { }
            // Monitoring Stop・All Reset
            if (!isMonitoring()) {
                // The listener is told first, then scanning and all cached state are cleared.
                onMonitoringStopped()
                stopScan()
                mGeofencePendingIntent = null
                isRequestingLocationUpdate = false
                mLocationInterval = GPS_READ_INTERVAL_D
                mLocationPriority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                mPoorAccuracyCount = 0
                isNotifiedPermissionNotGranted = false
                isCheckingGps = false
                isGpsEnabled = true
                isGoogleLocationAccuracyEnabled = true
                isScanning = false
            }
        }
    }

    /**
     * Ends monitoring for every lock at once; with an empty list it returns without notifying
     * anyone.
     */
    fun stopAllLocationMonitoring() {
        DebugLog.d(TAG, "stopAllLocationMonitoring")
        // Guards against a second stopped notice and against unregistering receivers that were
        // never registered.
        if (monitorDeviceInfoList.isEmpty()) { return }
        monitorDeviceInfoList.clear()
        // Removes every geofence tied to the shared PendingIntent; it runs before the cached
        // intent is cleared below.
        removeGeofenceMonitoring()
        // An interval of 0 makes updateRequestLocationUpdates remove the callback without
        // requesting again.
        updateRequestLocationUpdates(mLocationPriority, 0, PositionType.LOCATION)
        // Both unregisters share one try, so if the first throws the second is skipped.
        try {
            mContext.unregisterReceiver(mGeofenceBroadcastReceiver)
            mContext.unregisterReceiver(gpsStatusBroadcastReceiver)
        } catch (e: Exception) { }
        // Monitoring Stop・All Reset
        onMonitoringStopped()
        // Clears the BLE scan and resets state to the same starting values as
        // stopLocationMonitoring.
        stopScan()
        mGeofencePendingIntent = null
        isRequestingLocationUpdate = false
        mLocationInterval = GPS_READ_INTERVAL_D
        mLocationPriority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        mPoorAccuracyCount = 0
        isNotifiedPermissionNotGranted = false
        isCheckingGps = false
        isGpsEnabled = true
        isGoogleLocationAccuracyEnabled = true
        isScanning = false
    }

    private fun isMonitoring(): Boolean {
        return monitorDeviceInfoList.isNotEmpty()
    }

    /**
     * Registers five circles centred on the lock, each with its own request id built from serial
     * and radius. The 200, 1000 and 2000 m circles report enter and exit and fire an exit at once
     * if the phone is already outside; the 100 m circle reports dwell after 3 seconds inside and
     * the 300 m circle only enter, both with no initial trigger.
     */
    private fun startGeofenceMonitoring(serial: String, latitude: Double, longitude: Double) {
        DebugLog.d(TAG, "[GEO]startGeofenceMonitoring: serial=$serial, latitude=$latitude, longitude=$longitude")
        // 200 m ring: leaving it is what starts the step-away check in
        // updateMonitorDeviceInfoByGeofence.
        val geofence1 = Geofence.Builder()
            .setRequestId(getGeofenceId(serial, GEOFENCE_MAX_RADIUS))
            .setCircularRegion(latitude, longitude, GEOFENCE_MAX_RADIUS.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
        addGeofenceMonitoring(geofence1.requestId, getGeofencingRequestExit(geofence1), getGeofencePendingIntent())
        // 100 m ring: reaching dwell here gives INSIDE_100 and an immediate approach notice.
        val geofence2 = Geofence.Builder()
            .setRequestId(getGeofenceId(serial, GEOFENCE_MIN_RADIUS))
            .setCircularRegion(latitude, longitude, GEOFENCE_MIN_RADIUS.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setLoiteringDelay(3000)
            .build()
        addGeofenceMonitoring(geofence2.requestId, getGeofencingRequest(geofence2), getGeofencePendingIntent())
        // 300 m ring has no exit transition, so leaving it is only seen through the 1000 m exit or
        // a location fix.
        val geofence3 = Geofence.Builder()
            .setRequestId(getGeofenceId(serial, GEOFENCE_300_RADIUS))
            .setCircularRegion(latitude, longitude, GEOFENCE_300_RADIUS.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
        addGeofenceMonitoring(geofence3.requestId, getGeofencingRequest(geofence3), getGeofencePendingIntent())
        val geofence4 = Geofence.Builder()
            .setRequestId(getGeofenceId(serial, GEOFENCE_1000_RADIUS))
            .setCircularRegion(latitude, longitude, GEOFENCE_1000_RADIUS.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
        addGeofenceMonitoring(geofence4.requestId, getGeofencingRequestExit(geofence4), getGeofencePendingIntent())
        val geofence5 = Geofence.Builder()
            .setRequestId(getGeofenceId(serial, GEOFENCE_2000_RADIUS))
            .setCircularRegion(latitude, longitude, GEOFENCE_2000_RADIUS.toFloat())
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
        addGeofenceMonitoring(geofence5.requestId, getGeofencingRequestExit(geofence5), getGeofencePendingIntent())
    }

    /**
     * Adds one geofence request. If the call fails it retries every 15 seconds for as long as any
     * lock is still monitored, checking again after the wait so stopping monitoring ends the
     * retries.
     */
    private fun addGeofenceMonitoring(geofenceId: String, request: GeofencingRequest, pendingIntent: PendingIntent) {
        DebugLog.d(TAG, "[GEO]addGeofenceMonitoring: geofenceId=$geofenceId, request=$request, pendingIntent=$pendingIntent")
        // Only reports permission changes to the listener; the add is attempted even if a
        // permission is missing, and the failure path then retries.
        checkPermissionGranted(PositionType.GEOFENCE)
        // A null geofencing client means no task, so no success, failure or retry happens for this
        // geofence.
        val result = HomeApp.instance.mGeofencingClient?.addGeofences(request, pendingIntent)
        result?.addOnSuccessListener {
                DebugLog.d(TAG, "[GEO]addGeofenceMonitoring: started monitoring geofence $geofenceId")
            }?.addOnFailureListener { e ->
                DebugLog.d(TAG, "[GEO]addGeofenceMonitoring: failed monitoring geofence $geofenceId, $e")
                if (!isMonitoring()) {
                    // 監視停止済みの為何もしない
                } else {
                    // The retry resends the same request and PendingIntent.
                    val handler = android.os.Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        if (!isMonitoring()) {
                            // 監視停止済みの為何もしない
                        } else {
                            // Retry
                            addGeofenceMonitoring(geofenceId, request, pendingIntent)
                        }
                    }, ADD_GEOFENCE_RETRY_DELAY)
                }
            }
    }

    /**
     * Removes this lock's geofences by the same five ids getAllGeofenceIds builds, so it matches
     * what startGeofenceMonitoring added.
     */
    private fun removeGeofenceMonitoring(serial: String) {
        val result = HomeApp.instance.mGeofencingClient?.removeGeofences(getAllGeofenceIds(serial))
        result?.addOnSuccessListener {
                DebugLog.d(TAG, "[GEO]removeGeofenceMonitoring: success serial=$serial")
            }?.addOnFailureListener { e ->
                DebugLog.d(TAG, "[GEO]removeGeofenceMonitoring: failed serial=$serial, $e")
            }
    }

    /**
     * Removes every geofence registered with the shared PendingIntent, which covers all monitored
     * locks.
     */
    private fun removeGeofenceMonitoring() {
        val result = HomeApp.instance.mGeofencingClient?.removeGeofences(getGeofencePendingIntent())
        result?.addOnSuccessListener {
                DebugLog.d(TAG, "[GEO]removeGeofenceMonitoring: success")
            }?.addOnFailureListener { e ->
                DebugLog.d(TAG, "[GEO]removeGeofenceMonitoring: failed, $e")
            }
    }

    /**
     * Re-adds all geofences from the stored coordinates; per-lock area and status are kept, so
     * events after the restore continue from the current state.
     */
    private fun restoreGeofenceMonitoring() {
        DebugLog.d(TAG, "[GEO]restoreGeofenceMonitoring")
        removeGeofenceMonitoring()
        monitorDeviceInfoList.forEach { info ->
            startGeofenceMonitoring(info.serial, info.latitude, info.longitude)
        }
    }

    /**
     * Initial trigger 0 asks for no transition at registration; only later entries or dwells are
     * reported.
     */
    private fun getGeofencingRequest(geofence: Geofence): GeofencingRequest {
        DebugLog.d(TAG, "[GEO]getGeofencingRequest: geofence=$geofence")
        return GeofencingRequest.Builder()
            .setInitialTrigger(0)
            .addGeofence(geofence).build()
    }

    /**
     * With INITIAL_TRIGGER_EXIT the service sends an exit at registration if the phone is already
     * outside the circle, so a far-away start is known without waiting for movement.
     */
    private fun getGeofencingRequestExit(geofence: Geofence): GeofencingRequest {
        DebugLog.d(TAG, "[GEO]getGeofencingRequestExit: geofence=$geofence")
        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofence(geofence).build()
    }

    /**
     * One PendingIntent with request code 0 serves every geofence of every lock, so events are
     * told apart only by their request ids. On Android 12 and later it is mutable so the
     * geofencing service can add the transition details to the intent.
     */
    private fun getGeofencePendingIntent(): PendingIntent {
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent!!
        }
        val intent = Intent(HomeApp.instance, SmartLockGeofenceReceiver::class.java)
        var flags: Int = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        }
        // The cache is cleared when monitoring fully stops, so a new one is built on the next
        // start.
        mGeofencePendingIntent = PendingIntent.getBroadcast(HomeApp.instance, 0, intent, flags)
        return mGeofencePendingIntent!!
    }

    /**
     * Emits one location and completes, or fails. With force it asks for a fresh fix at once;
     * otherwise it tries the last known location and falls back to a fresh fix when that is
     * missing or the lookup fails. A missing location permission fails at once with the permission
     * exception.
     */
    fun getLastLocation(force: Boolean): Observable<Location> {
        DebugLog.d(TAG, "getLastLocation: force=$force")
        return Observable.create<Location> { subscriber: ObservableEmitter<Location> ->
            if (force) {
                // getCurrentLocation finishes the emitter later from its own callback or timeout.
                getCurrentLocation(subscriber)
                return@create // onNext・onErrorしない限りwaitが終わらない
            }
            // Checked before the last-location lookup; getCurrentLocation checks it again on its
            // own path.
            if (!BluetoothLowEnergyUtility.isLocationPermissionsGranted()) {
                DebugLog.d(TAG, "getLastLocation: location permission is not granted")
                subscriber.onError(BluetoothLowEnergyPermissionNotGrantedException())
                subscriber.onComplete()
            } else {
                // The completion listener sees both failure and a null result, which happens when
                // no location has been recorded yet.
                mFusedLocationProviderClient.lastLocation.addOnCompleteListener { result: Task<Location> ->
                    if (result.isSuccessful && result.result != null) {
                        DebugLog.d(
                            TAG,
                            "getLastLocation: get lastLocation success, " + result.result
                        )
                        subscriber.onNext(result.result)
                        subscriber.onComplete()
                    } else {
                        DebugLog.d(TAG, "getLastLocation: get lastLocation failed")
                        // The fresh-fix path also checks GPS, so a disabled GPS fails only here,
                        // not on the cached path.
                        getCurrentLocation(subscriber)
                    }
                }
            }
        }
    }

    /**
     * Requests high-accuracy updates every 500 ms and takes the first result, or fails after 5
     * seconds. Whichever of result, timeout or disposal comes first removes the updates and the
     * pending timeout so neither fires again.
     */
    private fun getCurrentLocation(subscriber: ObservableEmitter<Location>) {
        DebugLog.d(TAG, "getCurrentLocation")
        // Disposed while the last location was looked up: nothing may be requested or emitted.
        if (subscriber.isDisposed) return
        // Fails with the permission exception before any request is made.
        if (!BluetoothLowEnergyUtility.isLocationPermissionsGranted()) {
            DebugLog.d(TAG, "getCurrentLocation: location permission is not granted")
            subscriber.onError(BluetoothLowEnergyPermissionNotGrantedException())
            subscriber.onComplete()
        } else if (!BluetoothLowEnergyUtility.isGpsEnabled()) {
            // A disabled GPS fails at once rather than waiting out the 5-second timeout.
            DebugLog.d(TAG, "getCurrentLocation: gps is disabled")
            subscriber.onError(BluetoothLowEnergyGpsDisabledException())
            subscriber.onComplete()
        } else {
            DebugLog.d(TAG, "getCurrentLocation: request update location")
            val locationRequest = LocationRequest
                .Builder(Priority.PRIORITY_HIGH_ACCURACY, 500)
                .setMinUpdateIntervalMillis(300)
                .build()
            val mainLooper = Looper.getMainLooper()
            val handler = android.os.Handler(mainLooper)
            var locationCallback: LocationCallback? = null
            // Runs on the main looper 5 seconds after the request unless a result or disposal
            // removed it first.
            val timeoutRunnable = Runnable {
                DebugLog.d(TAG, "getCurrentLocation: request update location timeout")
                mFusedLocationProviderClient.removeLocationUpdates(locationCallback!!)
                subscriber.onError(BluetoothLowEnergyGetCurrentLocationException())
                subscriber.onComplete()
            }
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Removes itself on the first result, so at most one location is emitted per
                    // call.
                    mFusedLocationProviderClient.removeLocationUpdates(this)
                    // Cancels the timeout so a late timeout cannot emit an error after success.
                    handler.removeCallbacks(timeoutRunnable)
                    val location = locationResult.lastLocation
                    if (location != null) {
                        DebugLog.d(
                            TAG,
                            "getCurrentLocation: request update location success, $location"
                        )
                        subscriber.onNext(location)
                        subscriber.onComplete()
                    } else {
                        DebugLog.d(
                            TAG,
                            "getCurrentLocation: request update location failed"
                        )
                        subscriber.onError(BluetoothLowEnergyGetCurrentLocationException())
                        subscriber.onComplete()
                    }
                }
            }
            // On dispose, both the timeout and the update request are removed.
            subscriber.setCancellable {
                handler.removeCallbacks(timeoutRunnable)
                mFusedLocationProviderClient.removeLocationUpdates(locationCallback!!)
            }
            // Delivers to the main looper, the same thread the timeout handler runs on.
            mFusedLocationProviderClient.requestLocationUpdates(
                locationRequest, locationCallback, mainLooper
            )
            handler.postDelayed(timeoutRunnable, 5000)
        }
    }

    /**
     * Starts the shared monitoring callback at the given priority and interval, with the fastest
     * rate at half the interval. At the 50000 ms interval batching may hold fixes for up to 30000
     * ms (50000 / 5 * 3); for other intervals, up to one interval, e.g. 3000 ms gives fastest 1500
     * and max delay 3000.
     */
    private fun requestLocationUpdates(priority: Int, interval: Int, positionType: PositionType) {
        DebugLog.d(TAG, "${positionType.type}requestLocationUpdates: priority=$priority, interval=$interval")
        val locationRequest = LocationRequest
            .Builder(priority, interval.toLong())
            .setPriority(priority)
            .setIntervalMillis(interval.toLong())
            .setMinUpdateIntervalMillis((interval / 2).toLong())
            .setMaxUpdateDelayMillis(if (interval == GPS_READ_INTERVAL_E) (interval / 5 * 3).toLong() else interval.toLong())
            .build()
        val result = mFusedLocationProviderClient.requestLocationUpdates(
            locationRequest, mLocationCallback, Looper.getMainLooper()
        )
        // Ends the cycle begun in updateRequestLocationUpdates, so later changes can be applied.
        result.addOnSuccessListener {
            DebugLog.d(TAG, "${positionType.type}requestLocationUpdates: requestLocationUpdates success")
            isRequestingLocationUpdate = false
        }.addOnFailureListener { e ->
            DebugLog.e(TAG, "${positionType.type}requestLocationUpdates: requestLocationUpdates failed, ${e.message}")
            // After a failure the cycle flag stays set, so other updates are dropped while this
            // request retries every 15 seconds.
            if (!isMonitoring()) {
                // 監視停止済みの為何もしない
            } else {
                // The retry keeps the priority and interval of the failed call even if newer
                // values were chosen meanwhile.
                val handler = android.os.Handler(Looper.getMainLooper())
                handler.postDelayed(
                    {
                        DebugLog.e(TAG, "${positionType.type}requestLocationUpdates: retry requestLocationUpdates")
                        if (!isMonitoring()) {
                            // 監視停止済みの為何もしない
                        } else {
                            requestLocationUpdates(priority, interval, positionType)
                        }
                    },
                    LOCATION_UPDATE_RETRY_DELAY
                )
            }
        }
    }

    /**
     * Replaces the active request by removing the callback, then requesting again with the new
     * values, or stopping when interval is 0. Only one cycle runs at a time; a call made during a
     * cycle is dropped, so the values applied are those of the call that started it.
     */
    private fun updateRequestLocationUpdates(priority: Int, interval: Int, positionType: PositionType) {
        DebugLog.d(TAG, "${positionType.type}updateRequestLocationUpdates: priority=$priority, interval=$interval, isRequestingLocationUpdate=$isRequestingLocationUpdate")
        if (isRequestingLocationUpdate) {
            return
        }
        // Set before the async removal so calls made before it completes return early.
        isRequestingLocationUpdate = true
        // Reports a permission change to the listener but does not stop the update cycle.
        checkPermissionGranted(positionType)
        // Removing first avoids two requests on the same callback with different settings.
        val result = mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
        result.addOnSuccessListener {
                DebugLog.d(TAG, "${positionType.type}updateRequestLocationUpdates: removeLocationUpdates success")
                // Interval 0 stops updates and ends the cycle here, since no request success will
                // clear the flag.
                if (interval == 0) {
                    isRequestingLocationUpdate = false
                } else {
                    requestLocationUpdates(priority, interval, positionType)
                }
            }.addOnFailureListener { e ->
                DebugLog.e(TAG, "${positionType.type}updateRequestLocationUpdates: removeLocationUpdates failed, ${e.message}")
                // When no lock remains, the flag stays set after a failed removal until stop code
                // resets it.
                if (!isMonitoring()) {
                    // 監視停止済みの為何もしない
                } else {
                    val handler = android.os.Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            DebugLog.e(TAG, "${positionType.type}updateRequestLocationUpdates: retry removeLocationUpdates")
                            if (!isMonitoring()) {
                                // 監視停止済みの為何もしない
                            } else {
                                // Cleared so the recursive call is not dropped by its own guard.
                                isRequestingLocationUpdate = false
                                updateRequestLocationUpdates(priority, interval, positionType)
                            }
                        },
                        LOCATION_UPDATE_RETRY_DELAY
                    )
                }
            }
    }

    /**
     * Handles each monitoring fix on the single-thread scheduler, so fixes are processed one at a
     * time in order and a BLE scan waiting inside one delays the next. Each fix updates every
     * lock's area and status, then adjusts priority and interval and re-requests updates only if
     * either changed.
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            if (location != null) {
                DebugLog.d(TAG, "[LOC]mLocationCallback onLocationResult: latitude=${location.latitude}, longitude=${location.longitude}, accuracy=${location.accuracy}")
                // Moves the work off the main looper, where blockingFirst in the step-away check
                // would otherwise block it.
                Observable
                    .just(Unit)
                    .subscribeOn(Schedulers.single())
                    .subscribe {
                        // Detects permission changes on every fix and reports them to the
                        // listener.
                        checkPermissionGranted(PositionType.LOCATION)
                        updateMonitorDeviceInfoByLocation(location.latitude, location.longitude)
                        val isChangedPriority = updateLocationPriority(location.accuracy, PositionType.LOCATION)
                        val isChangedInterval = updateLocationInterval(PositionType.LOCATION)
                        // Both updates run before the check so the priority counter and the
                        // per-lock intervals stay current even when only one changes.
                        if (isChangedPriority || isChangedInterval) {
                            updateRequestLocationUpdates(mLocationPriority, mLocationInterval, PositionType.LOCATION)
                        }
                    }
            }
        }
    }

    /**
     * Asks whether the lock is within BLE range. Any emitted item counts as found; any scan error
     * counts as not found. While a scan is already in progress it answers true without scanning,
     * so the caller keeps the lock near.
     */
    private fun isLockFound(serial: String, positionType: PositionType): Observable<Boolean> {
        DebugLog.d(TAG, "${positionType.type}isLockFound: serial=$serial, isScanning=$isScanning")
        // The flag is set before the scan starts and cleared on either outcome.
        if (isScanning) { return Observable.just(true) }
        isScanning = true
        // Callers use blockingFirst, so the calling thread waits until the scan emits or fails.
        return mBluetoothLowEnergyService
            .scanLockDevice(serial, SmartLock02Data.DeviceType.LOCK)
            .flatMap {
                DebugLog.d(TAG, "${positionType.type}isLockFound: lock found")
                isScanning = false
                Observable.just(true)
            }
            .onErrorReturn { throwable ->
                DebugLog.d(TAG, "${positionType.type}isLockFound: lock not found, $throwable")
                isScanning = false
                false
            }
    }

    /**
     * Stops any running lock scan and clears the flag so the next check scans again.
     */
    private fun stopScan() {
        mBluetoothLowEnergyService.stopScanLockDevice()
        isScanning = false
    }

    /**
     * Compares current location and scan permissions with the last results and notifies only on a
     * change: resumed when both are granted again, otherwise an error. For example, revoking the
     * scan permission gives one error, and later checks stay silent until it is granted again.
     */
    private fun checkPermissionGranted(positionType: PositionType) {
        val newLocation = BluetoothLowEnergyUtility.isLocationPermissionsGranted()
        val newScan = BluetoothLowEnergyUtility.isScanPermissionsGranted()
        if ((newLocation != isLocationPermissionGranted) || (newScan != isScanPermissionGranted)) {
            if (newLocation && newScan) {
                DebugLog.d(TAG, "${positionType.type}checkPermissionGranted: returned to monitor available")
                onMonitoringResumed()
            } else {
                DebugLog.d(TAG, "${positionType.type}checkPermissionGranted: monitor not available")
                onMonitoringError(BluetoothLowEnergyPermissionNotGrantedException())
            }
        }
        // Stored after comparing so each change is reported once.
        isLocationPermissionGranted = newLocation
        isScanPermissionGranted = newScan
    }

    /**
     * Runs on every provider-change broadcast; the real work is delayed and deduplicated by
     * checkGoogleLocationAccuracyAndGpsEnabled.
     */
    private val gpsStatusBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            DebugLog.d(TAG, "[GPS]gpsStatusBroadcastReceiver: onReceive intent=$intent")
            if (intent == null) { return }
            checkGoogleLocationAccuracyAndGpsEnabled()
        }
    }

    /**
     * One second after a provider change, reads the settings state and the GPS state and acts on
     * changes from the stored values. GPS turning on restarts updates and turning off removes
     * them; the combined state of GPS and location accuracy settings switching off reports an
     * error, and switching back on reports resumed.
     */
    private fun checkGoogleLocationAccuracyAndGpsEnabled() {
        DebugLog.d(TAG, "[GPS]checkGoogleLocationAccuracyAndGpsEnabled: isCheckingGps=$isCheckingGps")
        // Broadcasts arriving during the pending check are dropped; the check reads the state as
        // it is when it runs.
        if (isCheckingGps) { return }
        isCheckingGps = true
        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper; the settings task listeners deliver the result to the
        // subscribe block.
        handler.postDelayed({
            checkGoogleLocationAccuracy().subscribe { isGoogleLocationAccuracy ->
                val gpsEnabled = BluetoothLowEnergyUtility.isGpsEnabled()
                // Both must be on for monitoring to count as available. For example, GPS on but
                // settings needing resolution gives false.
                val newAccuracy = isGoogleLocationAccuracy && gpsEnabled
                // Built from the stored values before they are overwritten below.
                val oldAccuracy = isGoogleLocationAccuracyEnabled && isGpsEnabled
                DebugLog.d(TAG, "[GPS]checkGoogleLocationAccuracyAndGpsEnabled: " +
                        "curGps=$gpsEnabled, prevGps=$isGpsEnabled, " +
                        "curGoogle=$isGoogleLocationAccuracy, prevGoogle=$isGoogleLocationAccuracyEnabled")
                // 端末GPSが無効⇒有効に変わった場合、位置情報取得を開始
                if (!isGpsEnabled && gpsEnabled) {
                    // Re-requests with the stored priority and interval; dropped if an update
                    // cycle is already running.
                    updateRequestLocationUpdates(mLocationPriority, mLocationInterval, PositionType.LOCATION)
                }
                // 端末GPSが有効⇒無効に変わった場合、位置情報取得を停止
                else if (isGpsEnabled && !gpsEnabled) {
                    updateRequestLocationUpdates(mLocationPriority, 0, PositionType.LOCATION)
                }
                // Google位置情報精度と端末GPSが有効⇒無効に変わった場合、監視エラーにする。
                if (oldAccuracy && !newAccuracy) {
                    // Sent whenever the combined state falls from on to off, whichever of the two
                    // parts caused it.
                    onMonitoringError(BluetoothLowEnergyGpsDisabledException())
                }
                // Google位置情報精度と端末GPSのいずれかが無効⇒全て有効に変わった場合、監視復帰にする。
                else if (!oldAccuracy && newAccuracy) {
                    onMonitoringResumed()
                }
                // Stored last, so each change triggers its action once.
                isGpsEnabled = gpsEnabled
                isGoogleLocationAccuracyEnabled = isGoogleLocationAccuracy
                isCheckingGps = false
            }
        }, 1000)
    }

    /**
     * Emits true if the device settings satisfy a high-accuracy request, false only when the
     * settings client reports that the user must change a setting, and true for any other failure.
     */
    private fun checkGoogleLocationAccuracy(): Observable<Boolean> {
        return Observable.create { subscriber: ObservableEmitter<Boolean> ->
            val locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
            // The check covers a high-accuracy request so it tests the settings precise location
            // needs.
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val result = LocationServices.getSettingsClient(mContext)
                .checkLocationSettings(builder.build())
            result
                .addOnSuccessListener {
                    DebugLog.d(TAG, "checkGoogleLocationAccuracy: success, enabled")
                    subscriber.onNext(true)
                    subscriber.onComplete()
                }
                .addOnFailureListener { e: Exception? ->
                    if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        // RESOLUTION_REQUIRED means a settings change by the user would fix it, so
                        // the settings are treated as off.
                        DebugLog.d(TAG, "checkGoogleLocationAccuracy: failed, disabled")
                        subscriber.onNext(false)
                        subscriber.onComplete()
                    } else {
                        // Failures without a resolution are treated as enabled, so they do not
                        // raise a monitoring error.
                        DebugLog.d(TAG, "checkGoogleLocationAccuracy: failed, enabled")
                        subscriber.onNext(true)
                        subscriber.onComplete()
                    }
                }
        }
    }

    /**
     * Returns the distance in metres between two points, using Location.distanceTo.
     */
    fun getDistance(currentLatitude: Double, currentLongitude: Double, targetLatitude: Double, targetLongitude: Double): Float {
        val startLocation = Location("").apply {
            latitude = currentLatitude
            longitude = currentLongitude
        }
        val endLocation = Location("").apply {
            latitude = targetLatitude
            longitude = targetLongitude
        }
        return startLocation.distanceTo(endLocation)
    }

    /**
     * Maps a distance to the band whose radius it does not exceed; bounds are inclusive. For
     * example, 100.0 m gives INSIDE_100, 150 m gives INSIDE_200, 2000.5 m gives OUTSIDE_2000.
     */
    private fun getAreaByLocation(currentLatitude: Double, currentLongitude: Double, targetLatitude: Double, targetLongitude: Double): AreaInfo {
        val distanceMeters = getDistance(currentLatitude, currentLongitude, targetLatitude, targetLongitude)
        // Order matters: checks run from smallest radius up, so the first bound reached decides
        // the band.
        val currentArea = when {
            distanceMeters <= GEOFENCE_MIN_RADIUS.toFloat() -> {
                AreaInfo.INSIDE_100
            }
            distanceMeters <= GEOFENCE_MAX_RADIUS.toFloat() -> {
                AreaInfo.INSIDE_200
            }
            distanceMeters <= GEOFENCE_300_RADIUS.toFloat() -> {
                AreaInfo.INSIDE_300
            }
            distanceMeters <= GEOFENCE_1000_RADIUS.toFloat() -> {
                AreaInfo.INSIDE_1000
            }
            distanceMeters <= GEOFENCE_2000_RADIUS.toFloat() -> {
                AreaInfo.INSIDE_2000
            }
            else -> {
                AreaInfo.OUTSIDE_2000
            }
        }
        DebugLog.d(TAG, "[LOC]getAreaByLocation: distance=$distanceMeters, currentArea=$currentArea")
        return currentArea
    }

    /**
     * Turns one geofence event into a band using the previous band, since an event only tells
     * which circle was crossed. Entering a circle never moves the lock outward: entering 1000 m
     * with prev INSIDE_300 stays INSIDE_300. Exiting moves out only from a band inside that
     * circle, e.g. exit 1000 m with prev INSIDE_200 gives INSIDE_2000. Unknown radii or
     * transitions keep the previous band.
     */
    private fun getAreaByGeofence(radius: Int, transition: String, prevArea: AreaInfo): AreaInfo {
        val currentArea = when (radius) {
            // The 100 m circle only reports dwell, so only dwell yields INSIDE_100.
            GEOFENCE_MIN_RADIUS -> {
                if (transition == GEOFENCE_TRANSITION_DWELL) AreaInfo.INSIDE_100 else prevArea
            }
            // Entering 200 m keeps INSIDE_100 and otherwise gives INSIDE_200.
            GEOFENCE_MAX_RADIUS -> {
                if (transition == GEOFENCE_TRANSITION_ENTER) {
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_100
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_200
                        else -> AreaInfo.INSIDE_200
                    }
                } else if (transition == GEOFENCE_TRANSITION_EXIT) {
                    // Exiting 200 m lands in the 300 m band; farther bands are kept because the
                    // phone was already outside.
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_300
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_300
                        else -> prevArea
                    }
                } else prevArea
            }
            // The 300 m circle has only enter, so this branch never moves the band outward.
            GEOFENCE_300_RADIUS -> {
                if (transition == GEOFENCE_TRANSITION_ENTER) {
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_100
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_200
                        AreaInfo.INSIDE_300 -> AreaInfo.INSIDE_300
                        else -> AreaInfo.INSIDE_300
                    }
                } else prevArea
            }
            // Entering 1000 m yields INSIDE_1000 unless a closer band was already known.
            GEOFENCE_1000_RADIUS -> {
                if (transition == GEOFENCE_TRANSITION_ENTER) {
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_100
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_200
                        AreaInfo.INSIDE_300 -> AreaInfo.INSIDE_300
                        AreaInfo.INSIDE_1000 -> AreaInfo.INSIDE_1000
                        else -> AreaInfo.INSIDE_1000
                    }
                } else if (transition == GEOFENCE_TRANSITION_EXIT) {
                    // Exiting 1000 m from any closer band gives INSIDE_2000, the next band out;
                    // INSIDE_2000, OUTSIDE_2000 and NO_DETECTED are kept.
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_2000
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_2000
                        AreaInfo.INSIDE_300 -> AreaInfo.INSIDE_2000
                        AreaInfo.INSIDE_1000 -> AreaInfo.INSIDE_2000
                        else -> prevArea
                    }
                } else {
                    prevArea
                }
            }
            // Entering 2000 m from OUTSIDE_2000 or NO_DETECTED gives INSIDE_2000; closer bands are
            // kept.
            GEOFENCE_2000_RADIUS -> {
                if (transition == GEOFENCE_TRANSITION_ENTER) {
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.INSIDE_100
                        AreaInfo.INSIDE_200 -> AreaInfo.INSIDE_200
                        AreaInfo.INSIDE_300 -> AreaInfo.INSIDE_300
                        AreaInfo.INSIDE_1000 -> AreaInfo.INSIDE_1000
                        AreaInfo.INSIDE_2000 -> AreaInfo.INSIDE_2000
                        else -> AreaInfo.INSIDE_2000
                    }
                } else if (transition == GEOFENCE_TRANSITION_EXIT) {
                    // Exiting 2000 m from any inside band gives OUTSIDE_2000.
                    when (prevArea) {
                        AreaInfo.INSIDE_100 -> AreaInfo.OUTSIDE_2000
                        AreaInfo.INSIDE_200 -> AreaInfo.OUTSIDE_2000
                        AreaInfo.INSIDE_300 -> AreaInfo.OUTSIDE_2000
                        AreaInfo.INSIDE_1000 -> AreaInfo.OUTSIDE_2000
                        AreaInfo.INSIDE_2000 -> AreaInfo.OUTSIDE_2000
                        else -> prevArea
                    }
                } else prevArea
            }
            else -> prevArea
        }
        DebugLog.d(TAG, "[GEO]getAreaByGeofence: radius=$radius, transition=$transition, prevArea=$prevArea, currentArea=$currentArea")
        return currentArea
    }

    /**
     * Names the move between two bands: same band is STAY, a closer band than before is INTO, and
     * a farther one is OUT_TO. For example, INSIDE_100 to INSIDE_300 gives OUT_TO_300, and
     * OUTSIDE_2000 to INSIDE_1000 gives INTO_1000.
     */
    private fun getStatus(prevArea: AreaInfo, currentArea: AreaInfo, prevStatus: StatusInfo, positionType: PositionType): StatusInfo {
        // NO_DETECTED as the previous band falls into the else branches, giving INTO, or
        // STAY_2000_OVER when the current band is OUTSIDE_2000.
        val currentStatus = when (currentArea) {
            AreaInfo.INSIDE_100 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.STAY_100
                    else -> StatusInfo.INTO_100
                }
            }
            AreaInfo.INSIDE_200 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.OUT_TO_200
                    AreaInfo.INSIDE_200 -> StatusInfo.STAY_200
                    else -> StatusInfo.INTO_200
                }
            }
            AreaInfo.INSIDE_300 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.OUT_TO_300
                    AreaInfo.INSIDE_200 -> StatusInfo.OUT_TO_300
                    AreaInfo.INSIDE_300 -> StatusInfo.STAY_300
                    else -> StatusInfo.INTO_300
                }
            }
            AreaInfo.INSIDE_1000 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.OUT_TO_1000
                    AreaInfo.INSIDE_200 -> StatusInfo.OUT_TO_1000
                    AreaInfo.INSIDE_300 -> StatusInfo.OUT_TO_1000
                    AreaInfo.INSIDE_1000 -> StatusInfo.STAY_1000
                    else -> StatusInfo.INTO_1000
                }
            }
            AreaInfo.INSIDE_2000 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.OUT_TO_2000
                    AreaInfo.INSIDE_200 -> StatusInfo.OUT_TO_2000
                    AreaInfo.INSIDE_300 -> StatusInfo.OUT_TO_2000
                    AreaInfo.INSIDE_1000 -> StatusInfo.OUT_TO_2000
                    AreaInfo.INSIDE_2000 -> StatusInfo.STAY_2000
                    else -> StatusInfo.INTO_2000
                }
            }
            // Any inside band moving to OUTSIDE_2000 is the same OUT_TO_2000_OVER status.
            AreaInfo.OUTSIDE_2000 -> {
                when (prevArea) {
                    AreaInfo.INSIDE_100 -> StatusInfo.OUT_TO_2000_OVER
                    AreaInfo.INSIDE_200 -> StatusInfo.OUT_TO_2000_OVER
                    AreaInfo.INSIDE_300 -> StatusInfo.OUT_TO_2000_OVER
                    AreaInfo.INSIDE_1000 -> StatusInfo.OUT_TO_2000_OVER
                    AreaInfo.INSIDE_2000 -> StatusInfo.OUT_TO_2000_OVER
                    AreaInfo.OUTSIDE_2000 -> StatusInfo.STAY_2000_OVER
                    else -> StatusInfo.STAY_2000_OVER
                }
            }
            else -> prevStatus
        }
        // A current band of NO_DETECTED keeps the previous status.
        DebugLog.d(TAG, "${positionType.type}getStatus: prevArea=$prevArea, currentArea=$currentArea, prevStatus=$prevStatus, currentStatus=$currentStatus")
        return currentStatus
    }

    /**
     * Raises priority to high accuracy after 3 consecutive fixes worse than 50 m at balanced
     * priority, and drops back at the first good fix. For example, 80, 70, 60 m fixes count 1, 2,
     * 3 and switch on the third; a later 20 m fix switches back and resets the count. Returns
     * whether the priority changed.
     */
    private fun updateLocationPriority(accuracy: Float, positionType: PositionType): Boolean {
        var isChanged = false
        // A fix exactly 50 m counts as good.
        if (accuracy > GEOFENCE_ACCURACY_MAX_VALUE) {
            // Only balanced priority counts poor fixes; at high accuracy a poor fix resets the
            // count and keeps the priority.
            if (mLocationPriority == Priority.PRIORITY_BALANCED_POWER_ACCURACY) {
                mPoorAccuracyCount++
                if (mPoorAccuracyCount >= GEOFENCE_MAX_RETRY_ACCURACY) {
                    mLocationPriority = Priority.PRIORITY_HIGH_ACCURACY
                    isChanged = true
                }
            } else {
                // The count restarts if high accuracy is later dropped.
                mPoorAccuracyCount = 0
            }
        } else {
            // Returning to balanced saves power once a good fix arrives.
            if (mLocationPriority == Priority.PRIORITY_HIGH_ACCURACY) {
                mLocationPriority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                isChanged = true
            }
            mPoorAccuracyCount = 0
        }
        DebugLog.d(TAG, "${positionType.type}updateLocationPriority: accuracy=$accuracy, " +
                "mLocationPriority=$mLocationPriority, mPoorAccuracyCount=$mPoorAccuracyCount, " +
                "isChanged=$isChanged")
        return isChanged
    }

    /**
     * Picks the shortest interval any lock needs, so the nearest or most active lock sets the rate
     * for all. For example, one lock STAY_2000_OVER (50000) and another INTO_200 (3000) gives
     * 3000. Each lock's chosen interval is stored for later STAY_300 reuse. Returns true on a
     * change, or whenever the result is 0.
     */
    private fun updateLocationInterval(positionType: PositionType): Boolean {
        var newInterval: Int
        var isChanged = false
        // No locks means updates should stop, shown by interval 0.
        if (monitorDeviceInfoList.isEmpty()) {
            newInterval = 0
        } else {
            // Upper bound for the minimum; all mapped intervals are at most 50000, so with locks
            // present the result comes from a lock.
            newInterval = GPS_READ_INTERVAL_E
            for(i in 0 until monitorDeviceInfoList.size) {
                // Uses each lock's last status, so a lock with no fix yet (NO_DETECTED)
                // contributes 25000.
                val interval = getLocationIntervalByStatus(monitorDeviceInfoList[i].prevStatus, monitorDeviceInfoList[i].prevLocationInterval)
                monitorDeviceInfoList[i].prevLocationInterval = interval
                if (interval < newInterval) { newInterval = interval }
            }
        }
        val currentInterval = mLocationInterval
        // Interval 0 is always reported as a change so callers remove updates even if 0 was
        // already set.
        if (currentInterval != newInterval || newInterval == 0) {
            mLocationInterval = newInterval
            isChanged = true
        }
        DebugLog.d(TAG, "${positionType.type}updateLocationInterval: currentInterval=$currentInterval, newInterval=$newInterval, mLocationInterval=$mLocationInterval, isChanged=$isChanged")
        return isChanged
    }

    /**
     * Maps a status to a request interval in milliseconds. The 200 m band polls fastest (3000),
     * the 300 and 1000 m bands at 5000, the 2000 m band at 10000, beyond it 50000, and inside 100
     * m at 25000.
     */
    private fun getLocationIntervalByStatus(status: StatusInfo, lastInterval: Int): Int {
        return when (status) {
            // NO_DETECTED and the 100 m statuses share the 25000 ms interval.
            StatusInfo.NO_DETECTED -> GPS_READ_INTERVAL_C
            StatusInfo.STAY_100 -> GPS_READ_INTERVAL_C
            StatusInfo.INTO_100 -> GPS_READ_INTERVAL_C
            StatusInfo.OUT_TO_200 -> GPS_READ_INTERVAL_B
            StatusInfo.STAY_200 -> GPS_READ_INTERVAL_B
            StatusInfo.INTO_200 -> GPS_READ_INTERVAL_B
            StatusInfo.OUT_TO_300 -> GPS_READ_INTERVAL_A
            // Staying in the 300 m band keeps whatever interval the lock had, so it depends on how
            // the lock reached the band.
            StatusInfo.STAY_300 -> lastInterval
            StatusInfo.INTO_300 -> GPS_READ_INTERVAL_B
            StatusInfo.OUT_TO_1000 -> GPS_READ_INTERVAL_A
            StatusInfo.STAY_1000 -> GPS_READ_INTERVAL_A
            StatusInfo.INTO_1000 -> GPS_READ_INTERVAL_A
            StatusInfo.OUT_TO_2000 -> GPS_READ_INTERVAL_F
            StatusInfo.STAY_2000 -> GPS_READ_INTERVAL_F
            StatusInfo.INTO_2000 -> GPS_READ_INTERVAL_F
            StatusInfo.OUT_TO_2000_OVER -> GPS_READ_INTERVAL_G
            StatusInfo.STAY_2000_OVER -> GPS_READ_INTERVAL_G
        }
    }

    /**
     * The same five radii startGeofenceMonitoring registers, so removal by id matches what was
     * added.
     */
    private fun getAllGeofenceIds(serial: String): List<String> {
        return arrayListOf(
            getGeofenceId(serial, GEOFENCE_MIN_RADIUS),
            getGeofenceId(serial, GEOFENCE_MAX_RADIUS),
            getGeofenceId(serial, GEOFENCE_300_RADIUS),
            getGeofenceId(serial, GEOFENCE_1000_RADIUS),
            getGeofenceId(serial, GEOFENCE_2000_RADIUS),
        )
    }

    /**
     * Id format is serial, underscore, radius; for serial "ABCDEFGHIJK" and radius 200 this is
     * "ABCDEFGHIJK_200".
     */
    private fun getGeofenceId(serial: String, radius: Int): String {
        return "${serial}_${radius}"
    }

    /**
     * Takes the first 11 characters as the serial, so an id only maps back to its lock when the
     * serial is 11 characters long; for "ABCDEFGHIJK_200" this gives "ABCDEFGHIJK".
     */
    private fun getSerialByGeofenceId(geofenceId: String): String {
        return geofenceId.substring(0, 11)
    }

    /**
     * Reads from index 12, just past the underscore that follows an 11-character serial;
     * "ABCDEFGHIJK_200" gives 200.
     */
    private fun getRadiusByGeofenceId(geofenceId: String): Int {
        val index = geofenceId.substring(12)
        try {
            return index.toInt()
        } catch (e: Exception) {

        }
        // A non-numeric tail gives 0, which getAreaByGeofence treats as an unknown radius and
        // leaves the band unchanged.
        return 0
    }

    /**
     * Applies one location fix to every lock. The first fix decides near or away; after that, 3
     * consecutive fixes inside 100 m are needed to switch from away to near, and 3 consecutive
     * fixes beyond 200 m plus a failed BLE scan to switch from near to away. Until a switch is
     * confirmed, the stored band stays put, so getStatus sees a STAY status.
     */
    private fun updateMonitorDeviceInfoByLocation(currentLatitude: Double, currentLongitude: Double) {
        DebugLog.d(TAG, "[LOC]updateMonitorDeviceInfoByLocation: currentLatitude=$currentLatitude, currentLongitude=$currentLongitude")
        for (i in 0 until monitorDeviceInfoList.size) {
            val prevArea = monitorDeviceInfoList[i].prevArea
            val currentArea = getAreaByLocation(
                currentLatitude,
                currentLongitude,
                monitorDeviceInfoList[i].latitude,
                monitorDeviceInfoList[i].longitude
            )
            // First fix for this lock: sets the near or away flag straight away with no counting.
            if (monitorDeviceInfoList[i].prevArea == AreaInfo.NO_DETECTED) {
                // 未検知の場合現在エリアの状態に応じて対応
                when (currentArea) {
                    // Starting inside 100 m counts as near without an approach notice.
                    AreaInfo.INSIDE_100 -> {
                        monitorDeviceInfoList[i].isIntoHandsFreeMinArea = true
                        monitorDeviceInfoList[i].intoHandsFreeMinAreaCount = 0
                        monitorDeviceInfoList[i].isGoneOutOfHandsFreeMaxArea = false
                        monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                    }
                    // Starting in the 300 m band or farther counts as away; starting in the 200 m
                    // band sets neither flag, and the lock then takes the last branch until a
                    // geofence event sets a flag.
                    AreaInfo.INSIDE_300, AreaInfo.INSIDE_1000, AreaInfo.INSIDE_2000, AreaInfo.OUTSIDE_2000 -> {
                        monitorDeviceInfoList[i].isIntoHandsFreeMinArea = false
                        monitorDeviceInfoList[i].intoHandsFreeMinAreaCount = 0
                        monitorDeviceInfoList[i].isGoneOutOfHandsFreeMaxArea = true
                        monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                    }
                    else -> {
                        // 何もしない
                    }
                }
                // Always stored on the first fix, so later fixes take one of the branches below.
                monitorDeviceInfoList[i].prevArea = currentArea
            } else if (monitorDeviceInfoList[i].isGoneOutOfHandsFreeMaxArea) {
                // 200mより外なので100mより中に入る場合、回数を制御する
                when (currentArea) {
                    // Only INSIDE_100 counts toward approach; the band is not updated until the
                    // third fix.
                    AreaInfo.INSIDE_100 -> {
                        monitorDeviceInfoList[i].intoHandsFreeMinAreaCount++
                        DebugLog.d(TAG, "[LOC]updateMonitorDeviceInfoByLocation: 100mの中" +
                                "に${monitorDeviceInfoList[i].intoHandsFreeMinAreaCount}回留まっている")
                        // The third consecutive fix inside 100 m flips to near, notifies and
                        // stores the band.
                        if (monitorDeviceInfoList[i].intoHandsFreeMinAreaCount >= 3) {
                            monitorDeviceInfoList[i].isIntoHandsFreeMinArea = true
                            monitorDeviceInfoList[i].intoHandsFreeMinAreaCount = 0
                            monitorDeviceInfoList[i].isGoneOutOfHandsFreeMaxArea = false
                            monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                            // ハンズフリー限界エリアに入ったので通知する
                            onNotifyApproachLock(monitorDeviceInfoList[i].serial)
                            monitorDeviceInfoList[i].prevArea = currentArea
                        }
                    }
                    else -> {
                        // 100mより中にいるケースではないのでカウントをリセット
                        monitorDeviceInfoList[i].intoHandsFreeMinAreaCount = 0
                        // Any fix outside 100 m, including the 200 m band, resets the count and
                        // stores the band while staying away.
                        monitorDeviceInfoList[i].prevArea = currentArea
                    }
                }
            } else if (monitorDeviceInfoList[i].isIntoHandsFreeMinArea) {
                // 100mより中なので200mより先に出る場合、回数を制御する
                when (currentArea) {
                    // Fixes in the 300 m band or farther count toward leaving; fixes in the 100 or
                    // 200 m bands reset the count.
                    AreaInfo.INSIDE_300, AreaInfo.INSIDE_1000, AreaInfo.INSIDE_2000, AreaInfo.OUTSIDE_2000 -> {
                        monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount++
                        DebugLog.d(TAG, "[LOC]updateMonitorDeviceInfoByLocation: 200mより外" +
                                "に${monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount}回留まっている")
                        // On the third such fix a BLE scan runs and this thread waits for its
                        // result; the count resets whether or not the lock is found.
                        if (monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount >= 3) {
                            // BLEスキャンでスマートロックが近くにあるか確認する
                            val isLockFound = isLockFound(monitorDeviceInfoList[i].serial, PositionType.LOCATION).blockingFirst()
                            // If the lock is found the near state and stored band stay as they
                            // were, so counting starts again.
                            monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                            DebugLog.d(TAG, "[LOC]updateMonitorDeviceInfoByLocation: isLockFound result=$isLockFound")
                            // スマートロックが見つからない時だけ処理する
                            if (!isLockFound) {
                                monitorDeviceInfoList[i].isIntoHandsFreeMinArea = false
                                monitorDeviceInfoList[i].intoHandsFreeMinAreaCount = 0
                                monitorDeviceInfoList[i].isGoneOutOfHandsFreeMaxArea = true
                                monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                                // ハンズフリー限界エリアから出たので通知する
                                onNotifyStepAwayFromLock(monitorDeviceInfoList[i].serial)
                                // The band is stored only after the step-away is confirmed.
                                monitorDeviceInfoList[i].prevArea = currentArea
                            }
                        }
                    }
                    else -> {
                        // 200mより外にいるケースではなないのでカウントをリセット
                        monitorDeviceInfoList[i].goneOutOfHandsFreeMaxAreaCount = 0
                        // While near, fixes within 200 m update the band but do not change the
                        // near flag.
                        monitorDeviceInfoList[i].prevArea = currentArea
                    }
                }
            } else {
                // どちらのエリア状態にも確定していない場合
                monitorDeviceInfoList[i].prevArea = currentArea
            }
            // Compares the band before this fix with the band now stored; an unconfirmed move
            // gives a STAY status.
            val currentStatus = getStatus(
                prevArea,
                monitorDeviceInfoList[i].prevArea,
                monitorDeviceInfoList[i].prevStatus,
                PositionType.LOCATION
            )
            // Stored so the next interval choice and next comparison use it.
            monitorDeviceInfoList[i].prevStatus = currentStatus
        }
    }

    /**
     * Applies one geofence event to the lock named in its id. Events are ignored until a location
     * fix has set the lock's first band. Unlike location fixes, reaching INSIDE_100 notifies at
     * once, and moving from within 200 m to 300 m or farther runs the BLE check at once.
     */
    private fun updateMonitorDeviceInfoByGeofence(geofenceId: String, transition: String) {
        DebugLog.d(TAG, "[GEO]updateMonitorDeviceInfoByGeofence: geofenceId=$geofenceId, transition=$transition")
        val serial = getSerialByGeofenceId(geofenceId)
        val radius = getRadiusByGeofenceId(geofenceId)
        // Serial is parsed from the id; a lock already removed from the list gets no update.
        val index = monitorDeviceInfoList.indexOfFirst { deviceInfo -> deviceInfo.serial == serial }
        if (index < 0) {
            DebugLog.d(TAG, "[GEO]updateMonitorDeviceInfoByGeofence: serial $serial is not monitoring")
            return
        }
        // 状態遷移
        val prevArea = monitorDeviceInfoList[index].prevArea
        val currentArea = getAreaByGeofence(radius, transition, prevArea)
        // Geofences alone never set the first band, including the immediate exits sent at
        // registration.
        if (prevArea != AreaInfo.NO_DETECTED) {
            // Defaults to applying the new band; only a BLE scan that finds the lock clears it.
            var isChanged = true
            // Same band means nothing to notify, but the band and a STAY status are still stored
            // below.
            if (prevArea != currentArea) {
                when (currentArea) {
                    AreaInfo.INSIDE_100 -> {
                        // Geofencingの場合は一旦状態を切り替える
                        onNotifyApproachLock(monitorDeviceInfoList[index].serial)
                        // Sets the near state directly, with no 3-fix count.
                        monitorDeviceInfoList[index].isIntoHandsFreeMinArea = true
                        monitorDeviceInfoList[index].intoHandsFreeMinAreaCount = 0
                        monitorDeviceInfoList[index].isGoneOutOfHandsFreeMaxArea = false
                        monitorDeviceInfoList[index].goneOutOfHandsFreeMaxAreaCount = 0
                    }
                    // Leaving to 300 m or farther only notifies when the lock was in the 100 or
                    // 200 m band; moves between farther bands just set the away state.
                    AreaInfo.INSIDE_300, AreaInfo.INSIDE_1000, AreaInfo.INSIDE_2000, AreaInfo.OUTSIDE_2000 -> {
                        if (prevArea == AreaInfo.INSIDE_100 || prevArea == AreaInfo.INSIDE_200) {
                            // BLEスキャンでスマートロックが近くにあるか確認する
                            val isLockFound = isLockFound(monitorDeviceInfoList[index].serial, PositionType.GEOFENCE).blockingFirst()
                            // The scan result decides whether the new band is accepted at all.
                            DebugLog.d(TAG, "[GEO]updateMonitorDeviceInfoByGeofence: isLockFound result=$isLockFound")
                            // スマートロックが見つからない時だけ処理する
                            if (!isLockFound) {
                                isChanged = true
                                // ハンズフリー限界エリアから出たので通知する
                                onNotifyStepAwayFromLock(monitorDeviceInfoList[index].serial)
                            } else {
                                // A found lock keeps the old band and status and leaves the near
                                // or away flags alone.
                                isChanged = false
                            }
                        }
                        if (isChanged) {
                            // Geofencingの場合は一旦状態を切り替える
                            monitorDeviceInfoList[index].isIntoHandsFreeMinArea = false
                            // Counts are zeroed so later location fixes start counting from this
                            // state.
                            monitorDeviceInfoList[index].intoHandsFreeMinAreaCount = 0
                            monitorDeviceInfoList[index].isGoneOutOfHandsFreeMaxArea = true
                            monitorDeviceInfoList[index].goneOutOfHandsFreeMaxAreaCount = 0
                        }
                    }
                    else -> {
                        // 何もしない
                    }
                }
            }
            // Band and status are stored together so the interval choice that follows sees this
            // event.
            if (isChanged) {
                monitorDeviceInfoList[index].prevArea = currentArea
                val currentStatus = getStatus(
                    prevArea,
                    currentArea,
                    monitorDeviceInfoList[index].prevStatus,
                    PositionType.GEOFENCE
                )
                monitorDeviceInfoList[index].prevStatus = currentStatus
            }
        }
    }

    /**
     * Delivered on the main looper 100 ms later; if no listener is set it is dropped.
     */
    private fun onNotifyApproachLock(serial: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mLocationStatusListener?.onNotifyApproachLock(serial)
        }, NOTIFY_EVENT_DELAY)
    }

    private fun onNotifyStepAwayFromLock(serial: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mLocationStatusListener?.onNotifyStepAwayFromLock(serial)
        }, NOTIFY_EVENT_DELAY)
    }

    /**
     * The started, resumed, stopped and error notices are posted to the main looper without delay,
     * in the order they are raised.
     */
    private fun onMonitoringStarted() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mLocationStatusListener?.onMonitoringStarted()
        }
    }

    private fun onMonitoringResumed() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mLocationStatusListener?.onMonitoringResumed()
        }
    }

    private fun onMonitoringStopped() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mLocationStatusListener?.onMonitoringStopped()
        }
    }

    private fun onMonitoringError(cause: Throwable) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mLocationStatusListener?.onMonitoringError(cause)
        }
    }

    // Geofence受信処理
    private val mGeofenceBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles the two actions registered in startLocationMonitoring; other actions are
        // ignored.
        override fun onReceive(context: Context, intent: Intent) {
            DebugLog.d(TAG, "[GEO]mGeofenceBroadcastReceiver onReceive: intent=$intent")
            when (intent.action) {
                ACTION_GEOFENCE_UPDATE -> {
                    // Both extras must be present; an update without either is dropped.
                    val geofenceId = intent.getStringExtra(GEOFENCE_ID)
                    val transition = intent.getStringExtra(GEOFENCE_TRANSITION)
                    if (geofenceId != null && transition != null) {
                        // Runs on the same single-thread scheduler as location fixes, so geofence
                        // events and fixes never update the lock list at the same time.
                        Observable
                            .just(Unit)
                            .subscribeOn(Schedulers.single())
                            .subscribe {
                                updateMonitorDeviceInfoByGeofence(geofenceId, transition)
                                // The interval is recomputed right after the event so the location
                                // rate follows the new status.
                                if (updateLocationInterval(PositionType.GEOFENCE)) {
                                    updateRequestLocationUpdates(mLocationPriority, mLocationInterval, PositionType.GEOFENCE)
                                }
                            }
                    }
                }
                // Restore runs directly on the receiving thread and re-adds geofences for all
                // locks.
                ACTION_GEOFENCE_RESTORE -> {
                    restoreGeofenceMonitoring()
                }
            }
        }
    }
}
