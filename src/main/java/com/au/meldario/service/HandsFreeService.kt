package com.au.meldario.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.au.meldario.application.HomeApp
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyAddOpenCloseHistoryException
import com.au.meldario.data.ble.BluetoothLowEnergyConnectException
import com.au.meldario.data.ble.BluetoothLowEnergyGetOwnedLockException
import com.au.meldario.data.ble.BluetoothLowEnergyGpsDisabledException
import com.au.meldario.data.ble.BluetoothLowEnergyHandsFreeDeviceNotRegistered
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyOperationBatteryGettingLowException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationBatteryLowException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationMotorTrouble
import com.au.meldario.data.ble.BluetoothLowEnergyOperationNoBatteryException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationOpenPositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02InProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotStopException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02OperationFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockCancelException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockGetStatusException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockHubNotRegisteredException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockNotLocked
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockRemoteLockException
import com.au.meldario.data.ble.BluetoothLowEnergyRssiOutOfThreshold
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.data.geofence.SmartLockGeofenceReceiver
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.LocationStatusListener
import com.au.meldario.manager.SmartLockLocationManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.model.RemoteOperationSetting
import com.au.gartanix.ui.SignInActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Extends LifecycleService, so lifecycle callbacks must call through to super; onStartCommand does
 * so only on the path where startSelfService returns true. onCreate publishes the instance in
 * sInstance and onDestroy clears it, and the companion's start, stop and reset read that reference
 * to reach the running service.
 */
class HandsFreeService : LifecycleService() {
    /**
     * Each value selects one message in getNotificationMessage. That when has no else branch, so a
     * new value here will not compile until it is given a text. HANDS_FREE_ values come from the
     * approach and unlock path and REMOTE_AUTO_LOCK_ values from the step-away auto-lock path.
     * COMMON_ values come from settings reload, location monitoring and authentication failures.
     */
    enum class NotificationType {
        HANDS_FREE_NOTIFY_STEP_AWAY_FROM_LOCK,
        HANDS_FREE_NOTIFY_APPROACH_TO_LOCK,
        HANDS_FREE_NOTIFY_APPROACH_TO_LOCK_AND_START_UNLOCK,
        HANDS_FREE_NOTIFY_UNLOCK_SUCCESS,
        HANDS_FREE_ERROR_FAILED,
        HANDS_FREE_ERROR_FAILED_START_PROCESS,
        HANDS_FREE_ERROR_FAILED_CONNECT,
        HANDS_FREE_ERROR_CANCEL_UNLOCK,
        HANDS_FREE_ERROR_LOCATION_UNSTABLE,
        HANDS_FREE_ERROR_NO_BATTERY,
        HANDS_FREE_WARN_BLUETOOTH_UNSTABLE_AND_RETRY,
        HANDS_FREE_WARN_BATTERY_GETTING_LOW,
        HANDS_FREE_WARN_BATTERY_LOW,
        REMOTE_AUTO_LOCK_NOTIFY_UNLOCKED,
        REMOTE_AUTO_LOCK_NOTIFY_REMOTE_LOCK_SUCCESS,
        REMOTE_AUTO_LOCK_ERROR_FAILED_GET_LOCK_STATUS,
        REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK,
        REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK_LOW_BATTERY,
        COMMON_WARN_FAILED_RELOAD_SETTING,
        COMMON_ERROR_GPS_DISABLE,
        COMMON_ERROR_FAILED_AUTH,
    }

    /**
     * Set to the service itself in onCreate. The listener callbacks, the retry helpers and the
     * error handlers all pass it to the companion's notification helpers, so none of them may run
     * before onCreate.
     */
    private lateinit var mContext: Context
    /**
     * True from the moment startSelfService passes its duplicate check until onDestroy, or until
     * the API 34 no-permission branch gives up. isServiceRunning reads it, and a second
     * onStartCommand while it is true is turned away.
     */
    private var mIsServiceRunning = false
    /**
     * Built in onCreate around mLocationStatusListener. startSelfService and the companion's start
     * call startLocationMonitoring with each enabled lock's coordinates, and the resulting events
     * come back through the listener.
     */
    private lateinit var mSmartLockLocationManager: SmartLockLocationManager

    /**
     * Bridges location events to the service. Approach and step-away events carry the lock serial
     * and start the unlock or the exit and auto-lock handling. The monitoring lifecycle callbacks
     * refresh the resident notification so it matches the current permission state.
     */
    private val mLocationStatusListener = object : LocationStatusListener {
        /**
         * スマートキーが接近した通知
         */
        override fun onNotifyApproachLock(serial: String) {
            DebugLog.d(TAG, "onNotifyApproachLock: serial=$serial")
            approachLockOperation(serial)
        }

        /**
         * スマートキーから離れた通知
         */
        override fun onNotifyStepAwayFromLock(serial: String) {
            DebugLog.d(TAG, "onNotifyStepAwayFromLock: serial=$serial")
            stepAwayFromLockOperation(serial)
        }

        /**
         * 位置情報の監視が開始された
         */
        override fun onMonitoringStarted() {
            DebugLog.d(TAG, "onMonitoringStarted")
            // updateServiceNotification stops the service if no saved setting enables a feature
            // any more; otherwise it reposts the resident text only when that text has changed.
            updateServiceNotification(mContext)
        }

        /**
         * 位置情報の監視が再開された
         */
        override fun onMonitoringResumed() {
            DebugLog.d(TAG, "onMonitoringResumed")
            updateServiceNotification(mContext)
        }

        /**
         * 位置情報の監視が全て停止された
         */
        override fun onMonitoringStopped() {
            DebugLog.d(TAG, "onMonitoringStopped")
        }

        /**
         * 位置情報の監視中にエラーが発生した
         */
        override fun onMonitoringError(th: Throwable) {
            DebugLog.d(TAG, "onMonitoringError: th=$th")
            // Errors of any other type are only logged. The permission case keeps the service
            // running, because getServiceNotificationMessage returns a permission-request text
            // rather than null while any feature is enabled, so updateServiceNotification does not
            // stop it.
            when (th) {
                // GPS OFFならユーザ通知
                is BluetoothLowEnergyGpsDisabledException -> {
                    showNotification(
                        mContext,
                        NotificationType.COMMON_ERROR_GPS_DISABLE,
                        null,
                    )
                }
                // 位置情報の権限がない場合は常駐通知を更新
                is BluetoothLowEnergyPermissionNotGrantedException -> {
                    updateServiceNotification(mContext)
                }
            }
        }
    }

    override fun onCreate() {
        DebugLog.d(TAG, "onCreate")
        super.onCreate()
        // Publishing the instance first lets the companion reach this object as soon as it exists.
        // isServiceRunning still reports false until startSelfService sets mIsServiceRunning.
        sInstance = this
        mContext = this
        mSmartLockLocationManager = SmartLockLocationManager(mLocationStatusListener)
    }

    /**
     * Repeats the cleanup of stopService, because destruction can also come without it. Scanning
     * and BLE links stop, both busy markers clear, and location monitoring ends. Clearing
     * sInstance makes isServiceRunning false, so later stop or reset calls do nothing until the
     * service is created again.
     */
    override fun onDestroy() {
        DebugLog.d(TAG, "onDestroy")
        mSmartLockManager.stopScan()
        mSmartLockManager.disconnectLocks()
        mProcessingHandsFreeSerial = null
        mSmartLockManager.cancelRemoteAutoLockProcess()
        mProcessingRemoteAutoLockSerialList.clear()
        mSmartLockLocationManager.stopAllLocationMonitoring()
        mIsServiceRunning = false
        sInstance = null

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DebugLog.d(TAG, "onStartCommand: intent=$intent, flags=$flags, startId=$startId")
        // 二重起動防止
        return if (startSelfService()) {
            super.onStartCommand(intent, flags, startId)
            START_STICKY
        } else {
            DebugLog.d(TAG, "onStartCommand: no need to start service")
            START_NOT_STICKY
        }
    }

    private fun stopService() {
        DebugLog.d(TAG, "stopService")
        // Raised before the cleanup below, while mProcessingHandsFreeSerial still holds the
        // serial, so the cancel message can name the lock; getNotificationMessage needs that
        // serial to be present in mServiceConfigList.
        if (mIsProcessingHandsFree) {
            showNotification(
                mContext,
                NotificationType.HANDS_FREE_ERROR_CANCEL_UNLOCK,
                mProcessingHandsFreeSerial,
            )
        }
        mSmartLockManager.stopScan()
        mSmartLockManager.disconnectLocks()
        mProcessingHandsFreeSerial = null
        mSmartLockManager.cancelRemoteAutoLockProcess()
        mProcessingRemoteAutoLockSerialList.clear()
        mSmartLockLocationManager.stopAllLocationMonitoring()
        // stopForeground(true) also removes the resident notification. stopSelf then leads to
        // onDestroy, which runs the same cleanup again and clears mIsServiceRunning and sInstance.
        stopForeground(true)
        stopSelf()
    }

    private fun startSelfService(): Boolean {
        DebugLog.i(TAG, "startSelfService: mIsServiceRunning=$mIsServiceRunning")
        // The flag is set before anything else, so the stop() call in the null-notification branch
        // sees a running service and reaches stopService.
        if (mIsServiceRunning) return false
        mIsServiceRunning = true
        if (mServiceConfigList.isEmpty()) {
            // Settings are read here only when the shared list is empty, for example after the
            // process was recreated and the companion state started fresh. With reload=false the
            // Observable just wraps the saved list, so blockingFirst returns at once without a
            // network call.
            mServiceConfigList = getRemoteOperationSetting(mContext, false).blockingFirst()
        }

        DebugLog.i(TAG, "startSelfService: check service status")
        // createServiceNotification returns null when no saved setting enables hands-free or
        // auto-lock, so with nothing to monitor the service stops itself.
        val notification = createServiceNotification(mContext) ?: run {
            stop()
            return false
        }

        // API Level34以上で位置情報の権限がない場合はフォアグラウンド起動せずに通知だけ出す
        if (!BluetoothLowEnergyUtility.isLocationPermissionsGranted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(
                HANDS_FREE_SERVICE_ID,
                notification
            )
            // Clearing the flag before stopSelf lets a later start pass the duplicate check again.
            // The notification posted above is an ongoing notification under the service id and is
            // not removed by stopping the service.
            mIsServiceRunning = false
            stopSelf()
            return false
        }

        // 常駐通知
        startForeground(HANDS_FREE_SERVICE_ID, notification)

        // 有効なスマートキーの位置情報監視を開始する
        mServiceConfigList.forEach { config ->
            if (config.handsFreeEnabled == true || config.remoteAutoLockEnabled == true) {
                // Monitoring starts only for locks with at least one feature on. latitude and
                // longitude must be non-null for such a setting, or the !! throws and the start
                // fails.
                val serial = config.serial
                val latitude = config.latitude!!
                val longitude = config.longitude!!
                mSmartLockLocationManager.startLocationMonitoring(
                    serial,
                    latitude,
                    longitude,
                )
            }
        }
        return true
    }

    /**
     * Cancels work in flight without stopping the service or location monitoring, so the next
     * approach or step-away event starts from a clean state. Each half runs only when its busy
     * marker is set, and the cancel notification is shown only for an unlock in progress.
     */
    private fun resetService() {
        DebugLog.d(TAG, "resetService")
        if (mIsProcessingHandsFree) {
            showNotification(
                mContext,
                NotificationType.HANDS_FREE_ERROR_CANCEL_UNLOCK,
                mProcessingHandsFreeSerial,
            )
            mSmartLockManager.stopScan()
            mSmartLockManager.disconnectLocks()
            mProcessingHandsFreeSerial = null
        }
        if (mIsProcessingRemoteAutoLock) {
            mSmartLockManager.cancelRemoteAutoLockProcess()
            mProcessingRemoteAutoLockSerialList.clear()
        }
    }

    /**
     * 手ぶら解錠処理
     */
    fun handsFreeOperation(
        serial: String,
        unlockPosition: SmartLock02Data.HandsFreeUnlockPosition
    ): Observable<Unit> {
        // Builds the unlock chain without subscribing; approachLockOperation subscribes and owns
        // the cleanup. The steps confirm the lock is still owned (updating its name in the
        // settings), fetch the main device and the paired device if there is one, and connect
        // both. The chain then checks the main lock's signal strength for unlockPosition and
        // unlocks. Each failure ends the chain with an exception that handleHandsFreeError maps to
        // a notification.
        DebugLog.d(TAG, "handsFreeOperation: serial=$serial, unlockPosition=$unlockPosition")
        // mainLockDevice and subLockDevice are filled by the doOnNext after getDevices and read by
        // every later step. They are locals captured by the lambdas, so each call of this method
        // has its own pair.
        lateinit var mainLockDevice: LockSelectionModel // 親機デバイス
        var subLockDevice: LockSelectionModel? = null // 子機デバイス
        var pairedLockId: String? = null
        var connectRetryCount = 0 // デバイス接続リトライ回数
        // The retry counters and the one-shot warning flag are reset when the chain is built, so
        // each call starts with full retry budgets. Setting mProcessingHandsFreeSerial at build
        // time marks the service busy at once. approachLockOperation then ignores further approach
        // events, and stepAwayFromLockOperation can cancel this serial.
        mGetRssiRetryCount = 0 // RSSI取得リトライ回数
        mCommandOperationRetryCount = 0 // コマンド操作リトライ回数
        mIsRetryNotificationShown = false
        mProcessingHandsFreeSerial = serial
        // The retry predicate receives a count that starts at 1 for the first failure. count < 5
        // resubscribes after failures 1 to 4 and gives up on the fifth, so the lookup gets five
        // attempts. Each retry is preceded by a one-second Thread.sleep on the thread that
        // delivered the error.
        return mSmartLockManager.getOwnedLockWithReAuth(SmartLock02Data.DeviceTypeValue.LOCK.value)
            .retry { count, th ->
                DebugLog.d(TAG, "handsFreeOperation: getOwnedLock failed. count=$count, th=$th")
                when (th) {
                    is LolaAuthenticationException -> {
                        // 認証エラーはリトライせずに終わる
                        false
                    }
                    else -> {
                        (count < 5)
                            .also { retry ->
                                if (retry) {
                                    Thread.sleep(1000)
                                }
                            }
                    }
                }
            }
            .onErrorResumeNext { th: Throwable ->
                DebugLog.d(TAG, "handsFreeOperation: getOwnedLock failed, th=$th")
                when (th) {
                    // 認証エラーはそのまま流す
                    is LolaAuthenticationException -> {
                        Observable.error(th)
                    }
                    // 通常の失敗はgetOwnedLock失敗にして処理をとめる
                    else -> {
                        // Wrapping every non-auth failure in
                        // BluetoothLowEnergyGetOwnedLockException makes handleHandsFreeError show
                        // the start-process failure rather than the generic one.
                        Observable.error(BluetoothLowEnergyGetOwnedLockException())
                    }
                }
            }
            .flatMapIterable { it.owned_locks }
            .filter { it.lock_id == serial }
            .toList()
            .toObservable()
            .flatMap { ownedLockList ->
                DebugLog.d(TAG, "handsFreeOperation: getOwnedLock=$ownedLockList")
                // On success, filter followed by toList emits exactly one list, possibly empty, so
                // this branch decides between a lock that is still owned and one removed from the
                // account. Only the first matching entry supplies the name and the paired id.
                if (ownedLockList.isNotEmpty()) {
                    // スマキチの名前更新
                    val lockName = ownedLockList[0].lock_name
                    // first throws NoSuchElementException if the serial has no setting in the
                    // list. Inside flatMap that becomes an error of the chain and ends in the
                    // generic failure notification.
                    val setting = mServiceConfigList.first { it.serial == serial }
                    setting.lockName = lockName
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                    val index = mServiceConfigList.indexOfFirst { it.serial == serial }
                    mServiceConfigList[index] = setting
                    // The approach notification goes out before any Bluetooth work, so the user
                    // sees it even if the device lookup or connection fails later.
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_NOTIFY_APPROACH_TO_LOCK,
                        serial,
                    )

                    // 親機、子機のスマートロックデバイスを取得
                    pairedLockId = ownedLockList[0].paired_lock_id
                    // pairedLockId is null when the owned lock has no paired lock. The doOnNext
                    // below expects the main serial, and the paired serial when set, among the
                    // returned devices.
                    mSmartLockManager.getDevices(
                        serial,
                        pairedLockId,
                        true,
                        0,
                    )
                } else {
                    // 手ぶら解錠対象の端末が削除されている場合は何もせずにエラーを返す
                    DebugLog.d(TAG, "handsFreeOperation: target lock($serial) is already unregistered")
                    // A lock that is no longer owned is dropped from storage, from the in-memory
                    // list and from location monitoring. handleHandsFreeError ignores the error
                    // raised here, so no notification appears and getNotificationMessage never
                    // looks up the removed serial.
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serial)
                    mServiceConfigList.removeAll { it.serial == serial }
                    mSmartLockLocationManager.stopLocationMonitoring(serial)
                    Observable.error(BluetoothLowEnergyHandsFreeDeviceNotRegistered())
                }
            }
            .doOnNext { device ->
                mainLockDevice = device.first { it.serialNumber == serial }
                if (pairedLockId != null) {
                    subLockDevice = device.first { it.serialNumber == pairedLockId }
                }
            }
            // 親機と接続
            .flatMap {
                // retryWhen feeds each failure into one counter for this step; below 6, a
                // one-second timer triggers a resubscribe. Failures 1 to 5 retry and the sixth
                // becomes BluetoothLowEnergyConnectException, so the main lock gets six connection
                // attempts before the connect-failure notification.
                mSmartLockManager.shortDirectConnect(mainLockDevice, 1)
                    .retryWhen { handler ->
                        handler.flatMap { th ->
                            // 接続失敗のときだけリトライカウントをふやす
                            connectRetryCount++
                            DebugLog.d(TAG, "handsFreeOperation: shortDirectConnect(main) failed. connectRetryCount=$connectRetryCount, th=$th")
                            postLog("handsFreeOperation: shortDirectConnect(main) failed. connectRetryCount=$connectRetryCount, th=$th")
                            when (connectRetryCount < 6) {
                                true -> Observable.timer(
                                    1000,
                                    TimeUnit.MILLISECONDS,
                                )
                                else -> Observable.error(BluetoothLowEnergyConnectException())
                            }
                        }
                    }
            }
            // 子機も接続
            .flatMap {
                // The counter is shared with the main connection and reset here, so the paired
                // lock gets its own six attempts. Without a paired lock this step passes a single
                // Unit straight on.
                subLockDevice?.let { subDevice ->
                    connectRetryCount = 0
                    mSmartLockManager.shortDirectConnect(subDevice, 2)
                        .retryWhen { handler ->
                            handler.flatMap { th ->
                                // 接続失敗のときだけリトライカウントをふやす
                                connectRetryCount++
                                DebugLog.d(
                                    TAG,
                                    "handsFreeOperation: shortDirectConnect(sub) failed. connectRetryCount=$connectRetryCount, th=$th",
                                )
                                postLog("handsFreeOperation: shortDirectConnect(sub) failed. connectRetryCount=$connectRetryCount, th=$th")
                                when (connectRetryCount < 6) {
                                    true -> Observable.timer(
                                        1000,
                                        TimeUnit.MILLISECONDS,
                                    )
                                    else -> Observable.error(BluetoothLowEnergyConnectException())
                                }
                            }
                        }
                } ?: Observable.just(Unit)
            }
            .doOnNext {
                // 接近通知を出す
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_NOTIFY_APPROACH_TO_LOCK_AND_START_UNLOCK,
                    serial,
                )
            }
            // 親機のRSSIチェック
            .flatMap {
                // Each exception here goes to isNeedGetRssiRetryHandsFree; a true answer sleeps
                // one second on the delivering thread and resubscribes. An out-of-threshold
                // reading has no count limit in that helper, so this step keeps reading until the
                // check passes or other errors use up their five-failure budget.
                mSmartLockManager.getRssiAndCheckThreshold(
                    mainLockDevice,
                    1,
                    unlockPosition,
                ).retry { _, th ->
                    val retry = isNeedGetRssiRetryHandsFree(th)
                    DebugLog.d(TAG, "handsFreeOperation: getRssiAndCheckThreshold failed. retry=$retry, th=$th")
                    postLog("handsFreeOperation: getRssiAndCheckThreshold failed. retry=$retry, th=$th")
                    when (retry) {
                        true -> {
                            Thread.sleep(1000)
                            true
                        }
                        false -> false
                    }
                }
            }
            // 解錠処理
            .flatMap {
                // Errors go to isNeedOperationRetryHandsFree, which rejects position, motor,
                // in-progress, history, no-battery and auth errors at once and allows up to two
                // retries for other errors, one second apart. On success an analytics event is
                // sent and a single Unit is emitted, which approachLockOperation treats as a
                // successful unlock.
                mSmartLockManager.handsFreeUnlockOperationHandlerWithReAuth(
                    mainLockDevice,
                    subLockDevice,
                )
                    .retry { _, th ->
                        val retry = isNeedOperationRetryHandsFree(th)
                        DebugLog.d(TAG, "handsFreeOperation: handsFreeUnlockOperationHandler failed. retry=$retry, th=$th")
                        postLog("handsFreeOperation: handsFreeUnlockOperationHandler failed. retry=$retry, th=$th")
                        when (retry) {
                            true -> {
                                Thread.sleep(1000)
                                true
                            }
                            false -> false
                        }
                    }
                    .flatMap {
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            category = SmartLock02FAEvent.HandsFreeUnlock.category,
                            action = "手ぶら解錠",
                            null,
                        )
                        Observable.just(Unit)
                    }
            }
    }

    /**
     * Counts retries of the unlock command in the current handsFreeOperation run. The chain
     * builder resets it, and only isNeedOperationRetryHandsFree increments it.
     */
    private var mCommandOperationRetryCount = 0

    /**
     * Decides whether the unlock command is tried again. The listed lock-state, no-battery and
     * auth errors are final. Any other error shows the Bluetooth-unstable warning once per run and
     * pre-increments the counter: values 1 and 2 give true and 3 gives false, so there are at most
     * three unlock attempts.
     */
    private fun isNeedOperationRetryHandsFree(th: Throwable): Boolean {
        DebugLog.d(TAG, "isNeedOperationRetryHandsFree: th=$th")
        return when (th) {
            is BluetoothLowEnergyAddOpenCloseHistoryException,
            is BluetoothLowEnergyOperationOpenPositionNotSet,
            is BluetoothLowEnergyOperationClosePositionNotSet,
            is BluetoothLowEnergyOperationSmartLock02OperationFailedException,
            is BluetoothLowEnergyOperationSmartLock02MotorNotStopException,
            is BluetoothLowEnergyOperationSmartLock02MotorNotSpinException,
            is BluetoothLowEnergyOperationSmartLock02InProgressException,
            is BluetoothLowEnergyOperationMotorTrouble,
            is BluetoothLowEnergyOperationNoBatteryException,
            -> false
            is LolaAuthenticationException -> {
                // 認証エラーはリトライせずに終わる
                false
            }
            else -> {
                if (!mIsRetryNotificationShown) {
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_WARN_BLUETOOTH_UNSTABLE_AND_RETRY,
                        null,
                    )
                    mIsRetryNotificationShown = true
                }
                (++mCommandOperationRetryCount < 3).also {
                    DebugLog.d(TAG, "isNeedOperationRetryHandsFree: count=$mCommandOperationRetryCount, retry=$it")
                }
            }
        }
    }

    /**
     * Counts non-threshold RSSI failures in the current run and is reset by handsFreeOperation.
     * The warning flag below is shared by both retry helpers, so one run shows the
     * Bluetooth-unstable warning at most once, whichever step fails first.
     */
    private var mGetRssiRetryCount = 0
    private var mIsRetryNotificationShown = false

    /**
     * An out-of-threshold RSSI is retried on every occurrence, without touching the counter or
     * showing the warning. Other errors warn once and pre-increment the counter: values 1 to 4
     * give true and 5 gives false, so the fifth such failure ends the step with that error.
     */
    private fun isNeedGetRssiRetryHandsFree(th: Throwable): Boolean {
        DebugLog.d(TAG, "isNeedGetRssiRetryHandsFree: th=$th")
        return when (th) {
            is BluetoothLowEnergyRssiOutOfThreshold -> true
            else -> {
                if (!mIsRetryNotificationShown) {
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_WARN_BLUETOOTH_UNSTABLE_AND_RETRY,
                        null,
                    )
                    mIsRetryNotificationShown = true
                }
                (++mGetRssiRetryCount < 5).also {
                    DebugLog.d(TAG, "isNeedGetRssiRetryHandsFree: count=$mGetRssiRetryCount, retry=$it")
                }
            }
        }
    }

    /**
     * Maps the exception that ended handsFreeOperation to one notification. Battery states name
     * the lock through serial. Connection, start-process and auth failures pass no serial, so any
     * name in their text is the fixed default. A history failure or an unregistered lock shows
     * nothing. Anything else, including NoSuchElementException from a missing setting or device,
     * shows the generic failure.
     */
    private fun handleHandsFreeError(
        serial: String,
        th: Throwable,
    ) {
        when (th) {
            is BluetoothLowEnergyOperationNoBatteryException ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_ERROR_NO_BATTERY,
                    serial,
                )
            is BluetoothLowEnergyOperationBatteryLowException ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_WARN_BATTERY_LOW,
                    serial,
                )
            is BluetoothLowEnergyOperationBatteryGettingLowException ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_WARN_BATTERY_GETTING_LOW,
                    serial,
                )
            is BluetoothLowEnergyAddOpenCloseHistoryException,
            is BluetoothLowEnergyHandsFreeDeviceNotRegistered,
            -> {
                // 何もしない
            }
            is BluetoothLowEnergyConnectException ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_ERROR_FAILED_CONNECT,
                    null,
                )
            is BluetoothLowEnergyGetOwnedLockException ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_ERROR_FAILED_START_PROCESS,
                    null,
                )
            is LolaAuthenticationException -> {
                showNotification(
                    mContext,
                    NotificationType.COMMON_ERROR_FAILED_AUTH,
                    null,
                )
            }
            else ->
                showNotification(
                    mContext,
                    NotificationType.HANDS_FREE_ERROR_FAILED,
                    null,
                )
        }
    }

    fun remoteAutoLockOperation(
        serial: String,
        action: SmartLock02Data.RemoteAutoLockAction
    ): Observable<Boolean> {
        // Builds the step-away lock chain without subscribing; stepAwayFromLockOperation
        // subscribes and removes the serial from the busy list when the chain ends. The chain
        // emits true after a successful remote lock and false when nothing was changed. Each
        // failure ends in an exception that handleRemoteAutoLockError turns into a notification or
        // ignores.
        DebugLog.d(TAG, "remoteAutoLockOperation: serial=$serial, action=$action")
        var pairedLockId: String? = null
        // Added at build time, before subscribe, so approachLockOperation ignores this serial and
        // a second step-away does not start another run. The subscriber's doOnTerminate removes
        // the serial.
        mProcessingRemoteAutoLockSerialList.add(serial)
        // Five attempts as in handsFreeOperation, with no retry for auth errors. Errors left after
        // the retries are not rewrapped, so they reach handleRemoteAutoLockError's else branch and
        // show the get-status failure.
        return mSmartLockManager.getOwnedLockAndHubWithReAuth()
            .retry { count, th ->
                DebugLog.d(TAG, "remoteAutoLockOperation: getOwnedLockAndHub failed. count=$count, th=$th")
                when (th) {
                    is LolaAuthenticationException -> {
                        // 認証エラーはリトライせずに終わる
                        false
                    }
                    else -> {
                        (count < 5)
                            .also { retry ->
                                if (retry) {
                                    Thread.sleep(1000)
                                }
                            }
                    }
                }
            }
            .flatMapIterable { it }
            .filter { it.lock_id == serial }
            .toList()
            .toObservable()
            .flatMap { ownedLockList ->
                DebugLog.d(TAG, "remoteAutoLockOperation: getOwnedLock=$ownedLockList")
                if (ownedLockList.isNotEmpty()) {
                    // スマキチの名前更新
                    val lockName = ownedLockList[0].lock_name
                    val setting = mServiceConfigList.first { it.serial == serial }
                    setting.lockName = lockName
                    // Without a paired hub, auto-lock is turned off in the setting and the
                    // in-memory list before the second check ends the chain.
                    // handleRemoteAutoLockError ignores HubNotRegistered, so the user gets no
                    // notification.
                    if (!BluetoothLowEnergyUtility.isHubPaired(serial)) {
                        setting.remoteAutoLockEnabled = false
                    }
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                    val index = mServiceConfigList.indexOfFirst { it.serial == serial }
                    mServiceConfigList[index] = setting

                    if (!BluetoothLowEnergyUtility.isHubPaired(serial)) {
                        return@flatMap Observable.error(
                            BluetoothLowEnergyRemoteAutoLockHubNotRegisteredException(),
                        )
                    }

                    pairedLockId = ownedLockList[0].paired_lock_id

                    mSmartLockManager.initRemoteAutoLockProcess()

                    when (action) {
                        // Only reads the lock state. convertLockStatus combines the main result
                        // with the paired one. A return of 0 emits false, and every other value
                        // becomes BluetoothLowEnergyRemoteAutoLockNotLocked, which
                        // handleRemoteAutoLockError turns into the unlocked reminder. Failures
                        // other than cancellation or that one are wrapped as GetStatusException.
                        SmartLock02Data.RemoteAutoLockAction.NOTIFICATION_ONLY -> {
                            mSmartLockManager.remoteLockStatusOperationHandlerWithReAuth(
                                serial,
                                pairedLockId,
                                true,
                            ).flatMap {
                                DebugLog.d(
                                    TAG,
                                    "remoteAutoLockOperation: remoteLockStatusOperationHandler success, main=${it.first}, sub=${it.second}",
                                )
                                when (
                                    mSmartLockManager.convertLockStatus(
                                        it.first.toInt(),
                                        it.second,
                                    )
                                ) {
                                    0 -> {
                                        Observable.just(false)
                                    }
                                    else -> {
                                        Observable.error(BluetoothLowEnergyRemoteAutoLockNotLocked())
                                    }
                                }
                            }.onErrorResumeNext { th: Throwable ->
                                DebugLog.d(TAG, "remoteAutoLockOperation: remoteLockStatusOperationHandler failed, th=$th")
                                when (th) {
                                    is BluetoothLowEnergyRemoteAutoLockCancelException,
                                    is BluetoothLowEnergyRemoteAutoLockNotLocked,
                                    -> {
                                        Observable.error(th)
                                    }
                                    else -> {
                                        Observable.error(
                                            BluetoothLowEnergyRemoteAutoLockGetStatusException(),
                                        )
                                    }
                                }
                            }
                        }
                        // Requests CLOSE for serial and pairedLockId. Success records an analytics
                        // event and emits true, which triggers the success notification.
                        // BluetoothLowEnergyLockStatusUnchanged emits false instead, so no
                        // notification appears. Cancellation passes through and stays silent, and
                        // any other error becomes RemoteLockException.
                        SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK -> {
                            mSmartLockManager.remoteLockOperationHandlerWithReAuth(
                                serial,
                                pairedLockId,
                                SmartLock02Data.LockActionType.CLOSE,
                                true,
                            )
                                .flatMap {
                                    HomeApp.instance.analyticsSender.sendEventTracking(
                                        category = SmartLock02FAEvent.RemoteAutoLock.category,
                                        action = "閉め忘れ自動施錠",
                                        null,
                                    )
                                    Observable.just(true)
                                }
                                .onErrorResumeNext { th: Throwable ->
                                    DebugLog.d(TAG, "remoteAutoLockOperation: 閉め忘れ施錠失敗, th=$th")
                                    when (th) {
                                        is BluetoothLowEnergyRemoteAutoLockCancelException -> {
                                            Observable.error(th)
                                        }
                                        is BluetoothLowEnergyLockStatusUnchanged -> {
                                            DebugLog.d(TAG, "remoteAutoLockOperation: 既に施錠されていたので成功, th=$th")
                                            Observable.just(false)
                                        }
                                        else -> {
                                            Observable.error(
                                                BluetoothLowEnergyRemoteAutoLockRemoteLockException(),
                                            )
                                        }
                                    }
                                }
                        }
                    }
                } else {
                    // 対象の端末が削除されている場合は何もせずにエラーを返す
                    DebugLog.d(TAG, "remoteAutoLockOperation: target lock($serial) is already unregistered")
                    // Same removal as in handsFreeOperation for a lock that is no longer owned.
                    // The same NotRegistered error is raised, and handleRemoteAutoLockError
                    // ignores it too.
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serial)
                    mServiceConfigList.removeAll { it.serial == serial }
                    mSmartLockLocationManager.stopLocationMonitoring(serial)
                    Observable.error(BluetoothLowEnergyHandsFreeDeviceNotRegistered())
                }
            }
    }

    /**
     * Maps the exception that ended remoteAutoLockOperation to a notification naming the lock. A
     * missing hub, an unregistered lock or a cancellation produces nothing. Errors not listed,
     * including network and auth failures from the ownership lookup, show the get-status failure.
     */
    private fun handleRemoteAutoLockError(
        serial: String,
        th: Throwable,
    ) {
        when (th) {
            is BluetoothLowEnergyRemoteAutoLockHubNotRegisteredException,
            is BluetoothLowEnergyHandsFreeDeviceNotRegistered,
            -> {
                // 何もしない
            }
            is BluetoothLowEnergyRemoteAutoLockGetStatusException ->
                showNotification(
                    mContext,
                    NotificationType.REMOTE_AUTO_LOCK_ERROR_FAILED_GET_LOCK_STATUS,
                    serial,
                )
            is BluetoothLowEnergyRemoteAutoLockNotLocked ->
                showNotification(
                    mContext,
                    NotificationType.REMOTE_AUTO_LOCK_NOTIFY_UNLOCKED,
                    serial,
                )
            is BluetoothLowEnergyRemoteAutoLockRemoteLockException ->
                showNotification(
                    mContext,
                    NotificationType.REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK,
                    serial,
                )
            is BluetoothLowEnergyOperationNoBatteryException ->
                showNotification(
                    mContext,
                    NotificationType.REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK_LOW_BATTERY,
                    serial,
                )
            is BluetoothLowEnergyRemoteAutoLockCancelException -> {
                // 何もしない
            }
            else ->
                showNotification(
                    mContext,
                    NotificationType.REMOTE_AUTO_LOCK_ERROR_FAILED_GET_LOCK_STATUS,
                    serial,
                )
        }
    }

    private fun approachLockOperation(serial: String) {
        // Handles an approach event for one serial. It drops the event while the lock screen or
        // widget is in use, while any unlock runs, or while this serial's auto-lock runs.
        // Otherwise it reloads the saved settings and requires hands-free to be on and an exit
        // recorded more than 30 seconds ago. It then clears that record and starts
        // handsFreeOperation.
        val isRunningSmartLock02Ui = HomeApp.instance.isRunningSmartLock02Ui()
        val isWidgetOperationRunning = HomeApp.instance.isWidgetOperationRunning
        DebugLog.d(
            TAG,
            "approachLockOperation: serial=$serial, mProcessingHandsFreeSerial=$mProcessingHandsFreeSerial, isRunningSmartLock02Ui=$isRunningSmartLock02Ui, isWidgetOperationRunning=$isWidgetOperationRunning, mProcessingRemoteAutoLockSerialList=$mProcessingRemoteAutoLockSerialList",
        )
        postLog(
            "approachLockOperation: serial=$serial, mProcessingHandsFreeSerial=$mProcessingHandsFreeSerial, isRunningSmartLock02Ui=$isRunningSmartLock02Ui, isWidgetOperationRunning=$isWidgetOperationRunning, mProcessingRemoteAutoLockSerialList=$mProcessingRemoteAutoLockSerialList",
        )
        if (isRunningSmartLock02Ui ||
            mIsProcessingHandsFree ||
            isWidgetOperationRunning
        ) {
            // 画面操作中・ウィジェット操作中・手ぶら解錠処理中は無視する
            return
        }

        if (mProcessingRemoteAutoLockSerialList.contains(serial)) {
            // 閉め忘れ処理中のデバイスイベントは無視する
            return
        }

        // Settings are re-read from storage on every event, so this decision uses what is saved
        // now. If no lock needs the service any more, it stops instead of acting.
        mServiceConfigList =
            getRemoteOperationSetting(mContext, false).blockingFirst()
        if (!mShouldServiceRunning) {
            stop()
            return
        }

        // forEach is inline, so each return inside exits approachLockOperation itself. Reaching
        // the code after the loop means no saved setting has this serial, and its monitoring is
        // stopped.
        mServiceConfigList.forEach {
            if (it.serial == serial) {
                val config = mServiceConfigList.first { it.serial == serial }
                DebugLog.d(TAG, "approachLockOperation: handsFree setting=$config")
                if (config.handsFreeEnabled != true) {
                    DebugLog.d(TAG, "approachLockOperation: handsFree setting is not ON, ignore event")
                    return
                }
                val unlockPosition = config.unlockPosition ?: SmartLock02Data.HandsFreeUnlockPosition.DEFAULT
                // A missing timestamp counts as 0, meaning no exit has been recorded since the
                // last approach. stepAwayFromLockOperation writes the exit time in epoch seconds.
                val exitRegionTimestamp = config.exitRegionTimestamp ?: 0

                // 領域外に出た記録があるか
                if (exitRegionTimestamp == 0) {
                    DebugLog.d(TAG, "approachLockOperation: have not been exited area yet")
                    return
                }

                // 処理に移行するのでタイムスタンプリセットする
                DebugLog.d(TAG, "approachLockOperation: reset exitRegionTimestamp")
                // The record is cleared locally and on the server before the duration check, so
                // even a rejected quick return uses it up and the next unlock needs a fresh exit.
                // The server update gets three attempts (count < 3) and its result is ignored.
                config.exitRegionTimestamp = 0
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(config)
                val index = mServiceConfigList.indexOfFirst { it.serial == serial }
                mServiceConfigList[index] = config
                mSmartLockManager.updateRemoteOperationConfigWithReAuth(
                    serialNumber = serial,
                    lockName = config.lockName,
                    handsFreeRequest =
                        SmartLock02Data.HandsFreeSettings(
                            unlock_position = null,
                            exit_region_timestamp = 0, // タイムスタンプのリセット
                            true_region_state = null,
                            enabled = null,
                        ),
                    remoteLockRequest = null,
                    latitude = null,
                    longitude = null,
                )
                    .retry { count, _ ->
                        count < 3
                    }
                    .subscribe({
                        // タイムスタンプのリセットなのでなにもしない
                    }, {
                        // タイムスタンプのリセットなのでなにもしない
                    })
                // 領域外に出てからの経過時間を計算
                val epochSecond = System.currentTimeMillis() / 1000
                // Example: with the exit saved at 1000 and the current time at 1020, the duration
                // is 20, which is at most 30, so only the location-unstable notification is shown.
                // At 1045 the duration is 45 and the unlock starts.
                val duration = epochSecond.toInt() - exitRegionTimestamp
                DebugLog.d(TAG, "approachLockOperation: duration after exit area = $duration sec")
                if (duration <= 30) { // 領域外に出てからすぐ戻ったときはエラー通知して終わる
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_ERROR_LOCATION_UNSTABLE,
                        serial,
                    )
                    return
                }

                handsFreeOperation(serial, unlockPosition) // 手ぶら解錠実行
                    .doOnTerminate {
                        mSmartLockManager.stopScan()
                        mSmartLockManager.disconnectLocks()
                        mProcessingHandsFreeSerial = null
                        if (!mShouldServiceRunning) {
                            stop()
                        }
                    }
                    .subscribe({
                        DebugLog.d(TAG, "approachLockOperation: 手ぶら解錠成功")
                        showNotification(
                            mContext,
                            NotificationType.HANDS_FREE_NOTIFY_UNLOCK_SUCCESS,
                            null,
                        )
                    }, {
                        DebugLog.d(TAG, "approachLockOperation: 手ぶら解錠失敗: $it")
                        handleHandsFreeError(serial, it)
                    })
                return
            }
        }
        DebugLog.d(TAG, "approachLockOperation: handsFree setting not found, ignore event")
        mSmartLockLocationManager.stopLocationMonitoring(serial)
    }

    private fun stepAwayFromLockOperation(serial: String) {
        // Handles leaving the area around one serial. It ignores events while the lock screen or
        // widget is in use but, unlike approachLockOperation, not while an unlock runs, so a
        // step-away can cancel one. After reloading the settings it records the exit for
        // hands-free and may start remoteAutoLockOperation.
        val isRunningSmartLock02Ui = HomeApp.instance.isRunningSmartLock02Ui()
        val isWidgetOperationRunning = HomeApp.instance.isWidgetOperationRunning
        DebugLog.d(
            TAG,
            "stepAwayFromLockOperation: serial=$serial, mProcessingHandsFreeSerial=$mProcessingHandsFreeSerial, isRunningSmartLock02Ui=$isRunningSmartLock02Ui, isWidgetOperationRunning=$isWidgetOperationRunning",
        )
        postLog(
            "stepAwayFromLockOperation: serial=$serial, mProcessingHandsFreeSerial=$mProcessingHandsFreeSerial, isRunningSmartLock02Ui=$isRunningSmartLock02Ui, isWidgetOperationRunning=$isWidgetOperationRunning",
        )
        if (isRunningSmartLock02Ui ||
            isWidgetOperationRunning
        ) {
            // ウィジェット操作・ロック詳細画面で操作中は無視する
            return
        }

        mServiceConfigList =
            getRemoteOperationSetting(mContext, false).blockingFirst()
        if (!mShouldServiceRunning) {
            stop()
            return
        }

        // The return inside let leaves the function, so falling through means the serial has no
        // saved setting and its monitoring is stopped.
        mServiceConfigList.firstOrNull { it.serial == serial }?.let { config ->
            DebugLog.d(TAG, "stepAwayFromLockOperation: handsFree setting=$config")
            if (config.handsFreeEnabled != true && config.remoteAutoLockEnabled != true) {
                DebugLog.d(TAG, "stepAwayFromLockOperation: handsFree/remoteAutoLock setting is not ON, ignore event")
                return
            }
            //------------------------------------------------------------------------------
            // 手ぶら解錠処理
            //------------------------------------------------------------------------------
            if (config.handsFreeEnabled == true) {
                // 領域外に出た時間を保存
                val epochSecond = (System.currentTimeMillis() / 1000).toInt()
                DebugLog.d(TAG, "stepAwayFromLockOperation: exitRegionTimestamp=$epochSecond")
                // approachLockOperation later subtracts this timestamp from the current time. It
                // is saved locally and sent to the server with three attempts, and the outcome is
                // ignored.
                config.exitRegionTimestamp = epochSecond
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(config)
                val index = mServiceConfigList.indexOfFirst { it.serial == serial }
                mServiceConfigList[index] = config
                mSmartLockManager.updateRemoteOperationConfigWithReAuth(
                    serial,
                    config.lockName,
                    SmartLock02Data.HandsFreeSettings(
                        unlock_position = null,
                        exit_region_timestamp = epochSecond,
                        true_region_state = null,
                        enabled = null,
                    ),
                    null,
                    null,
                    null,
                )
                    .retry { count, _ ->
                        count < 3
                    }
                    .subscribe({
                        // タイムスタンプ設定なのでなにもしない
                    }, {
                        // タイムスタンプ設定なのでエラーは無視する
                    })

                // 手ぶら解錠中の場合は解錠処理自体をキャンセルする
                if (mProcessingHandsFreeSerial == serial) {
                    // A match with the running unlock's serial means the user left during the
                    // unlock. The notification is shown, scanning and BLE links stop, and the busy
                    // serial is cleared, which also lets the auto-lock block below run for this
                    // serial.
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_ERROR_CANCEL_UNLOCK,
                        serial,
                    )
                    mSmartLockManager.stopScan()
                    mSmartLockManager.disconnectLocks()
                    mProcessingHandsFreeSerial = null
                } else {
                    showNotification(
                        mContext,
                        NotificationType.HANDS_FREE_NOTIFY_STEP_AWAY_FROM_LOCK,
                        serial,
                    )
                }
            }

            //------------------------------------------------------------------------------
            // 閉め忘れ自動施錠処理
            //------------------------------------------------------------------------------
            if (config.remoteAutoLockEnabled == true) {
                // remoteAutoLockAction must be set whenever auto-lock is enabled; a null throws
                // here, after the exit record above has already been saved.
                val remoteAutoLockAction = config.remoteAutoLockAction!!
                // 解錠処理中か/閉め忘れ処理中でないか
                if (mProcessingHandsFreeSerial != serial &&
                    !mProcessingRemoteAutoLockSerialList.contains(serial)
                ) {
                    // Starts only if this serial is not being unlocked and no auto-lock for it is
                    // already running. When hands-free is also on and was unlocking this serial,
                    // the block above has just cleared the busy serial, so the check passes. With
                    // auto-lock alone, an unlock of this serial blocks it.
                    remoteAutoLockOperation(serial, remoteAutoLockAction)
                        .doOnTerminate {
                            // Removing the serial here re-enables approach handling and later
                            // step-away runs for it. The service then stops if the settings no
                            // longer need it, for example after the hub check turned auto-lock
                            // off.
                            mProcessingRemoteAutoLockSerialList.remove(serial)
                            if (!mShouldServiceRunning) {
                                stop()
                            }
                        }
                        .subscribe({
                            DebugLog.d(TAG, "stepAwayFromLockOperation: remoteAutoLockOperation success, result=$it")
                            postLog("stepAwayFromLockOperation: remoteAutoLockOperation success, result=$it")
                            // false means nothing was changed: the NOTIFICATION_ONLY status check
                            // returned 0, or the lock state was unchanged. Only true produces the
                            // success notification.
                            if (it) {
                                showNotification(
                                    mContext,
                                    NotificationType.REMOTE_AUTO_LOCK_NOTIFY_REMOTE_LOCK_SUCCESS,
                                    serial,
                                )
                            }
                        }, {
                            DebugLog.d(TAG, "stepAwayFromLockOperation: remoteAutoLockOperation failed, $it")
                            postLog("stepAwayFromLockOperation: remoteAutoLockOperation failed, $it")
                            handleRemoteAutoLockError(serial, it)
                        })
                }
            }
            return
        }
        DebugLog.d(TAG, "stepAwayFromLockOperation: handsFree setting not found, ignore event")
        mSmartLockLocationManager.stopLocationMonitoring(serial)
    }

    /**
     * This state is process-wide and outlives any service instance. start() fills
     * mServiceConfigList before the service exists, and the instance chains and the static helpers
     * share the busy markers and mSmartLockManager.
     */
    companion object {
        private const val TAG = "HandsFreeService"
        private const val HANDS_FREE_SERVICE_ID = 1
        /**
         * Set in onCreate and cleared in onDestroy. getInstance requires it to be set, so its
         * callers check isServiceRunning first.
         */
        private var sInstance: HandsFreeService? = null

        /**
         * One SmartLockManager, created with null, serves every unlock and auto-lock run, the
         * settings reload and log posting.
         */
        private var mSmartLockManager = SmartLockManager(null)
        /**
         * Text of the resident notification last built, kept so updateServiceNotification can skip
         * reposting an unchanged message.
         */
        private var mServiceNotificationMessage: String? = null
        /**
         * Saved remote-operation settings, one per lock serial. Lookups use first, so each serial
         * passed to getNotificationMessage or the operation chains is expected to be present here.
         */
        private var mServiceConfigList: MutableList<RemoteOperationSetting> = mutableListOf()
        /**
         * Serial of the lock being unlocked, or null. mIsProcessingHandsFree reads it, so
         * approachLockOperation starts at most one unlock at a time across all locks.
         */
        private var mProcessingHandsFreeSerial: String? = null

        // 閉め忘れ処理中のシリアル一覧
        private var mProcessingRemoteAutoLockSerialList: ArrayList<String> = arrayListOf()

        private fun getInstance(): HandsFreeService {
            return sInstance!!
        }

        /**
         * True when any saved setting enables hands-free. Together with mIsRemoteAutoLockSet it
         * decides mShouldServiceRunning and which feature name getRunningServiceName shows.
         */
        private val mIsHandsFreeSet: Boolean
            get() {
                if (mServiceConfigList.isEmpty()) return false
                return mServiceConfigList.any { config -> config.handsFreeEnabled == true }
            }

        private val mIsRemoteAutoLockSet: Boolean
            get() {
                if (mServiceConfigList.isEmpty()) return false
                return mServiceConfigList.any { config -> config.remoteAutoLockEnabled == true }
            }

        /**
         * Checked after every settings reload. A false value leads to stop(), and makes the
         * resident message null, so no foreground notification is built.
         */
        private val mShouldServiceRunning: Boolean
            get() = mIsHandsFreeSet || mIsRemoteAutoLockSet

        /**
         * An empty serial counts as idle, just as null does.
         */
        private val mIsProcessingHandsFree: Boolean
            get() = !mProcessingHandsFreeSerial.isNullOrEmpty()

        /**
         * True while the auto-lock chain of any serial runs; resetService cancels them all
         * together.
         */
        private val mIsProcessingRemoteAutoLock: Boolean
            get() = mProcessingRemoteAutoLockSerialList.isNotEmpty()

        fun start(context: Context, fromBackground: Boolean = false, reloadSetting: Boolean = false) {
            // After the login, app-support and OS checks, loads the settings (from the server
            // first when reloadSetting is true) and continues in the subscriber. A running service
            // is updated in place or restarted, and a stopped one is started only if some lock
            // enables a feature.
            DebugLog.d(TAG, "start: fromBackground=$fromBackground, reloadSetting=$reloadSetting, isServiceRunning=${isServiceRunning()}")
            val intent = Intent(context, HandsFreeService::class.java)
            // 未ログインの場合は何もしない
            if (Installation(HomeApp.instance.preferences()).token.isNullOrEmpty()) {
                DebugLog.d(TAG, "start: not login yet")
                return
            }
            if (!HomeApp.instance.isSupportSmartLock02()) {
                DebugLog.d(TAG, "start: this app is not supported")
                return
            }
            if (!SmartLock02BaseActivity.isSupportOS()) {
                DebugLog.d(TAG, "start: this os version is not supported")
                return
            }
            DebugLog.i(TAG, "start: reload handsFree setting")
            // With reloadSetting false the saved list is emitted at once, so this body runs before
            // start returns.
            getRemoteOperationSetting(context, reloadSetting).subscribe {

                DebugLog.i(TAG, "start: reload handsFree finished")

                // Example: the old list has A at latitude 1 and B, and the new list has A at
                // latitude 2 and C. B is deleted and C added, the new A is changed and the old A
                // is location-changed, so the restart branch below runs and the incremental
                // updates are skipped.
                if (isServiceRunning()) {
                    // 変更のあった設定リスト
                    val addedSettingList = mutableListOf<RemoteOperationSetting>()
                    val deletedSettingList = mutableListOf<RemoteOperationSetting>()
                    val changedSettingList = mutableListOf<RemoteOperationSetting>()
                    // 位置情報が変更となった設定リスト
                    val locationChangedSettingList = mutableListOf<RemoteOperationSetting>()

                    // デバイスの追加削除
                    mServiceConfigList.forEach { before ->
                        val target = it.find { after -> before.serial == after.serial }
                        // Entries are matched by serial. The deleted and location-changed lists
                        // hold the previous objects, and the changed and added lists hold the new ones.
                        target?.let { after ->
                            if (isSettingChanged(before, after)) changedSettingList.add(after)
                            if (isLocationChanged(before, after)) locationChangedSettingList.add(before)
                        }
                        if (target == null) deletedSettingList.add(before)
                    }

                    it.forEach { after ->
                        val target = mServiceConfigList.find { before -> before.serial == after.serial }
                        if (target == null) addedSettingList.add(after)
                    }
                    // 情報更新
                    mServiceConfigList = it
                    // 更新の結果サービスを必要とするデバイスが無くなった場合は停止して終わる
                    if (!mShouldServiceRunning) {
                        stop()
                        DebugLog.d(TAG, "start: no need to continue service, stop")
                        return@subscribe
                    }
                    DebugLog.d(TAG, "start: addedSettingList=$addedSettingList")
                    DebugLog.d(TAG, "start: deletedSettingList=$deletedSettingList")
                    DebugLog.d(TAG, "start: changedSettingList=$changedSettingList")
                    DebugLog.d(TAG, "start: locationChangedSettingList=$locationChangedSettingList")
                    DebugLog.d(TAG, "start: mProcessingHandsFreeSerial=$mProcessingHandsFreeSerial")
                    DebugLog.d(TAG, "start: mProcessingRemoteAutoLockSerialList=$mProcessingRemoteAutoLockSerialList")

                    // 位置情報の変更、または処理中デバイスの設定変更がある場合はserviceを再起動する
                    if (locationChangedSettingList.isNotEmpty()) {
                        DebugLog.d(TAG, "start: restart service")
                        // stop() cancels in-flight work and stops the current instance before
                        // startService requests a new start built on the list just assigned.
                        stop()
                        startService(context, fromBackground, intent)
                        return@subscribe
                    } else if (changedSettingList.findLast { setting -> setting.serial == mProcessingHandsFreeSerial } != null) {
                        DebugLog.d(TAG, "start: restart service")
                        stop()
                        startService(context, fromBackground, intent)
                        return@subscribe
                    } else if (changedSettingList.findLast { setting -> mProcessingRemoteAutoLockSerialList.contains(setting.serial) } != null) {
                        DebugLog.d(TAG, "start: restart service")
                        stop()
                        startService(context, fromBackground, intent)
                        return@subscribe
                    }

                    // それぞれ増減分にしたがってlocationManagerの操作を行う
                    addedSettingList.forEach { setting ->
                        if (setting.handsFreeEnabled == true || setting.remoteAutoLockEnabled == true) {
                            // Incremental path; getInstance relies on isServiceRunning having been
                            // true above. Added locks with a feature on start monitoring, deleted
                            // locks stop, and changed locks start or stop according to their new
                            // flags. Coordinates must be non-null for any lock that starts
                            // monitoring.
                            getInstance().mSmartLockLocationManager.startLocationMonitoring(
                                setting.serial, setting.latitude!!, setting.longitude!!,
                            )
                        }
                    }
                    deletedSettingList.forEach {
                        getInstance().mSmartLockLocationManager.stopLocationMonitoring(it.serial)
                    }
                    changedSettingList.forEach {
                        if (it.handsFreeEnabled == true || it.remoteAutoLockEnabled == true) {
                            // いずれかの設定がオン状態の場合はlocation監視開始させる
                            getInstance().mSmartLockLocationManager.startLocationMonitoring(
                                it.serial, it.latitude!!, it.longitude!!,
                            )
                        } else {
                            // リモート操作に関連する設定が全てオフの場合は監視停止させる
                            getInstance().mSmartLockLocationManager.stopLocationMonitoring(it.serial)
                        }
                    }
                    // 常駐通知を更新する
                    updateServiceNotification(context)
                } else {
                    // With no running service the list is just replaced. startService is called
                    // only if some lock enables a feature, and startSelfService then uses this
                    // list because it is not empty.
                    mServiceConfigList = it
                    if (mShouldServiceRunning) {
                        DebugLog.d(TAG, "start: start service")
                        startService(context, fromBackground, intent)
                    } else {
                        DebugLog.d(TAG, "start: no need to start service")
                    }
                }
            }
        }

        private fun isSettingChanged(
            before: RemoteOperationSetting,
            after: RemoteOperationSetting
        ): Boolean {
            // A difference in the feature flags, coordinates, unlock position or auto-lock action
            // puts the new setting on the changed list. The lock name and exit timestamp are not
            // compared, so the timestamp writes on each step-away and approach do not count as
            // changes.
            return before.handsFreeEnabled != after.handsFreeEnabled ||
                before.latitude != after.latitude ||
                before.longitude != after.longitude ||
                before.unlockPosition !== after.unlockPosition ||
                before.remoteAutoLockEnabled != after.remoteAutoLockEnabled ||
                before.remoteAutoLockAction !== after.remoteAutoLockAction
        }

        private fun isLocationChanged(
            before: RemoteOperationSetting,
            after: RemoteOperationSetting
        ): Boolean {
            // Kept apart from isSettingChanged because a coordinate change sends start() down the
            // restart path rather than the incremental one.
            return before.latitude != after.latitude ||
                before.longitude != after.longitude
        }

        fun stop() {
            // Uses the same three guards as start before acting. stopService runs only for an
            // instance that has passed startSelfService.
            if (Installation(HomeApp.instance.preferences()).token.isNullOrEmpty()) {
                return
            }
            if (!HomeApp.instance.isSupportSmartLock02()) {
                return
            }
            if (!SmartLock02BaseActivity.isSupportOS()) {
                return
            }

            DebugLog.d(TAG, "stop")
            if (isServiceRunning()) {
                getInstance().stopService()
            }
        }

        fun reset() {
            // Uses the same guards as stop. resetService cancels an in-flight unlock or auto-lock
            // but leaves the service and location monitoring running.
            if (Installation(HomeApp.instance.preferences()).token.isNullOrEmpty()) {
                return
            }
            if (!HomeApp.instance.isSupportSmartLock02()) {
                return
            }
            if (!SmartLock02BaseActivity.isSupportOS()) {
                return
            }

            DebugLog.d(TAG, "reset")
            if (isServiceRunning()) {
                getInstance().resetService()
            }
        }

        private fun isServiceRunning(): Boolean {
            // An instance that exists but has not passed startSelfService, or has given up in its
            // permission branch, reports false.
            if (sInstance == null) return false
            return getInstance().mIsServiceRunning
        }

        /**
         * Serviceを起動する
         */
        private fun startService(
            context: Context,
            fromBackground: Boolean,
            intent: Intent,
        ) {
            // On O and later a background caller must use startForegroundService, which requires
            // the service to call startForeground promptly.
            // API Level34以上で位置情報の権限がない場合はフォアグラウンド起動できないため通知だけ出す
            if (fromBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !BluetoothLowEnergyUtility.isLocationPermissionsGranted()) {
                // The notification posted here uses HANDS_FREE_SERVICE_ID, so a later
                // startForeground with that id replaces it. When no feature is enabled,
                // createServiceNotification returns null and nothing is posted.
                createServiceNotification(context)?.let {
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(HANDS_FREE_SERVICE_ID, it)
                }
                return
            }
            if (fromBackground) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } else {
                context.startService(intent)
            }
        }

        fun getRemoteOperationSetting(
            context: Context,
            reload: Boolean,
        ): Observable<MutableList<RemoteOperationSetting>> {
            // Emits the settings list once. With reload true it first asks the server to refresh
            // the settings (five attempts, none for auth errors) and then reads storage whatever
            // the outcome; with reload false it reads storage only. Callers assign the emitted
            // list to mServiceConfigList.
            DebugLog.d(TAG, "getRemoteOperationSetting: reload=$reload")
            // Local to each call. onErrorReturn sets it before the flatMap that reads it runs.
            var failedReloadSetting = false
            return when (reload) {
                true -> {
                    mSmartLockManager.reloadRemoteOperationConfigsWithReAuth()
                        .retry { count, th ->
                            when (th) {
                                is LolaAuthenticationException -> {
                                    // 認証エラーはリトライせずに終わる
                                    false
                                }
                                else -> {
                                    (count < 5)
                                        .also {
                                            DebugLog.d(TAG, "getRemoteOperationSetting: reloadRemoteOperationSetting failed. count=$count, th=$th")
                                            if (it) {
                                                Thread.sleep(1000)
                                            }
                                        }
                                }
                            }
                        }
                        .onErrorReturn {
                            // The reload result is never used: onErrorReturn replaces an error
                            // with its lambda's value, and the flatMap ignores its input. An auth
                            // failure calls deleteAllSavedRemoteOperationSetting before the list
                            // is read. Other failures keep the saved settings and raise the
                            // warning flag.
                            DebugLog.d(TAG, "getRemoteOperationSetting: reloadRemoteOperationSetting failed, th=$it")
                            when (it) {
                                is LolaAuthenticationException -> {
                                    // 認証エラーの場合は保存済みの設定を削除する
                                    BluetoothLowEnergyUtility.deleteAllSavedRemoteOperationSetting()
                                }
                                else -> {
                                    failedReloadSetting = true
                                }
                            }
                        }
                        .flatMap {
                            val list = BluetoothLowEnergyUtility.getAllSavedRemoteOperationSetting()
                            if (failedReloadSetting) {
                                // The reload warning appears only if a saved setting has a feature
                                // on, so a user with both features off sees nothing.
                                if (list.any {
                                        it.handsFreeEnabled == true ||
                                            it.remoteAutoLockEnabled == true
                                    }
                                ) {
                                    showNotification(
                                        context,
                                        NotificationType.COMMON_WARN_FAILED_RELOAD_SETTING,
                                        null,
                                    )
                                }
                            }
                            DebugLog.d(TAG, "getRemoteOperationSetting: reloadRemoteOperationSetting finish")
                            Observable.just(list)
                        }
                }
                else -> {
                    Observable.just(BluetoothLowEnergyUtility.getAllSavedRemoteOperationSetting())
                }
            }
        }

        private fun getNotificationMessage(
            context: Context,
            notificationType: NotificationType,
            serial: String?,
        ): String {
            // When serial is non-null the lock's display name comes from mServiceConfigList,
            // falling back to a fixed default. first throws if the serial is not in the list, so
            // callers pass null for messages that are not tied to one lock.
            var lockName = "あんしんスマートロック"
            serial?.let {
                val config = mServiceConfigList.first { it.serial == serial }
                lockName = config.lockName ?: "あんしんスマートロック"
            }
            // Computed for every type, though only the reload-failure and GPS texts use it. Those
            // two take it as a getString argument, while the others format in the lock name.
            val serviceNameDescription = getRunningServiceName(context = context)
            return when (notificationType) {
                NotificationType.HANDS_FREE_NOTIFY_STEP_AWAY_FROM_LOCK -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_notify_step_away_from_lock,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_NOTIFY_APPROACH_TO_LOCK -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_notify_approach_to_lock,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_NOTIFY_APPROACH_TO_LOCK_AND_START_UNLOCK -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_notify_approach_to_lock_and_unlock_start,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_NOTIFY_UNLOCK_SUCCESS -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_notify_unlock_success,
                    )
                }
                NotificationType.HANDS_FREE_ERROR_FAILED -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_failed,
                    )
                }
                NotificationType.HANDS_FREE_ERROR_FAILED_START_PROCESS -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_failed_start_process,
                    )
                }
                NotificationType.HANDS_FREE_ERROR_FAILED_CONNECT -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_failed_connect,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_ERROR_CANCEL_UNLOCK -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_cancel_unlock,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_ERROR_LOCATION_UNSTABLE -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_location_unstable,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_ERROR_NO_BATTERY -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_error_no_battery,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_WARN_BLUETOOTH_UNSTABLE_AND_RETRY -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_warn_ble_unstable_and_retry,
                    )
                }
                NotificationType.COMMON_ERROR_FAILED_AUTH -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_common_error_failed_auth,
                    )
                }
                NotificationType.HANDS_FREE_WARN_BATTERY_GETTING_LOW -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_warn_battery_getting_low,
                    ).format(lockName)
                }
                NotificationType.HANDS_FREE_WARN_BATTERY_LOW -> {
                    context.getString(
                        R.string.smart_lock_02_hands_free_warn_battery_low,
                    ).format(lockName)
                }
                NotificationType.REMOTE_AUTO_LOCK_NOTIFY_UNLOCKED -> {
                    context.getString(
                        R.string.smart_lock_02_remote_auto_lock_notify_unlock,
                    ).format(lockName)
                }
                NotificationType.REMOTE_AUTO_LOCK_NOTIFY_REMOTE_LOCK_SUCCESS -> {
                    context.getString(
                        R.string.smart_lock_02_remote_auto_lock_notify_remote_lock_success,
                    ).format(lockName)
                }
                NotificationType.REMOTE_AUTO_LOCK_ERROR_FAILED_GET_LOCK_STATUS -> {
                    context.getString(
                        R.string.smart_lock_02_remote_auto_lock_warn_failed_get_status,
                    ).format(lockName)
                }
                NotificationType.REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK -> {
                    context.getString(
                        R.string.smart_lock_02_remote_auto_lock_warn_failed_get_status,
                    ).format(lockName)
                }
                NotificationType.REMOTE_AUTO_LOCK_ERROR_REMOTE_LOCK_LOW_BATTERY -> {
                    context.getString(
                        R.string.smart_lock_02_remote_auto_lock_error_remote_lock_failed_no_battery,
                    ).format(lockName)
                }
                NotificationType.COMMON_WARN_FAILED_RELOAD_SETTING -> {
                    context.getString(
                        R.string.smart_lock_02_common_warn_failed_reload_setting,
                        serviceNameDescription,
                    )
                }
                NotificationType.COMMON_ERROR_GPS_DISABLE -> {
                    context.getString(
                        R.string.smart_lock_02_common_error_gps_disable,
                        serviceNameDescription,
                    )
                }
            }
        }

        private fun getServiceNotificationMessage(context: Context): String? {
            // Returns null when no feature is enabled, which callers treat as a reason to stop.
            // Otherwise it reports the first problem found: missing location permission, with a
            // text by API level (34+, 31 to 33, or earlier), then missing nearby-scan permission.
            // Only with both granted does it return the running text naming the active features.
            val message: String? = if (mShouldServiceRunning) {
                if (!BluetoothLowEnergyUtility.isLocationPermissionsGranted()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        context.getString(
                            R.string.smart_lock_02_service_precise_location_error_message_34_or_later,
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        context.getString(
                            R.string.smart_lock_02_service_precise_location_error_message_31_or_later,
                        )
                    } else {
                        context.getString(
                            R.string.smart_lock_02_service_precise_location_error_message_30_or_earlier,
                        )
                    }
                } else if (!BluetoothLowEnergyUtility.isScanPermissionsGranted()) {
                    context.getString(
                        R.string.smart_lock_02_service_nearby_permission_error_message,
                    )
                } else {
                    context.getString(
                        R.string.smart_lock_02_service_running,
                    ).format(getRunningServiceName(context = context))
                }
            } else {
                null
            }
            DebugLog.d(TAG, "getServiceNotificationMessage: message=$message")
            return message
        }

        private fun createServiceNotification(context: Context): Notification? {
            // Foreground Service起動時の通知
            val message: String = getServiceNotificationMessage(context) ?: return null

            mServiceNotificationMessage = message

            // Tapping opens SignInActivity. From API 31 a PendingIntent must declare its
            // mutability, hence FLAG_IMMUTABLE there; FLAG_UPDATE_CURRENT refreshes an existing
            // one with request code 0.
            val intent = Intent(context, SignInActivity::class.java).let { i ->
                PendingIntent.getActivity(
                    context,
                    0,
                    i,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    },
                )
            }
            HomeApp.instance.createSmartLockRemoteOperationNotificationChannel()
            val builder =
                NotificationCompat.Builder(
                    context,
                    SmartLockGeofenceReceiver.channelId,
                )
                    .setSmallIcon(R.mipmap.ic_stat_notify) // アイコン
                    .setContentText(mServiceNotificationMessage)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(mServiceNotificationMessage))
                    .setGroup("resident_hands_free_service")
                    .setOngoing(true)
                    .setContentIntent(intent)
            return builder.build()
        }

        // 通知の更新
        private fun updateServiceNotification(context: Context) {
            // A null text means no feature is enabled, so the service is stopped. An unchanged
            // text returns early and nothing is reposted. Otherwise the notification is rebuilt as
            // in createServiceNotification and posted under HANDS_FREE_SERVICE_ID, which replaces
            // the foreground notification in place.
            val previousMessage = mServiceNotificationMessage
            mServiceNotificationMessage = getServiceNotificationMessage(context)
            if (mServiceNotificationMessage == null) {
                stop()
                return
            }
            if (mServiceNotificationMessage == previousMessage) return
            val intent = Intent(context, SignInActivity::class.java).let { i ->
                PendingIntent.getActivity(
                    context,
                    0,
                    i,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    },
                )
            }
            val builder =
                NotificationCompat.Builder(
                    context,
                    SmartLockGeofenceReceiver.channelId,
                )
                    .setSmallIcon(R.mipmap.ic_stat_notify) // アイコン
                    .setContentText(mServiceNotificationMessage)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(mServiceNotificationMessage))
                    .setGroup("resident_hands_free_service")
                    .setOngoing(true)
                    .setContentIntent(intent)
            val notification = builder.build()
            val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            systemService.notify(HANDS_FREE_SERVICE_ID, notification)
        }

        /**
         * A summary with id 0 for remote_operation_group. It is posted after every event
         * notification so those notifications group under one entry.
         */
        private fun createSummaryNotification(context: Context): Notification {
            val builder =
                NotificationCompat.Builder(
                    context,
                    SmartLockGeofenceReceiver.channelId,
                )
                    .setSmallIcon(R.mipmap.ic_stat_notify) // アイコン
                    .setGroupSummary(true)
                    .setGroup("remote_operation_group")
            return builder.build()
        }

        // 手ぶら解錠・自動施錠に関連する通知の表示
        private fun showNotification(
            context: Context,
            notificationType: NotificationType,
            serial: String?,
        ) {
            // A tap opens SignInActivity in a new, cleared task. FLAG_IMMUTABLE exists only from
            // API 23, so older versions pass 0.
            val intent = Intent(context, SignInActivity::class.java).let {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val flags: Int =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0
                    }
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    flags,
                )
            }
            val message = getNotificationMessage(
                context,
                notificationType,
                serial,
            )
            DebugLog.d(TAG, "showNotification: notificationType=$notificationType, message=$message")
            // The message is posted to the log through mSmartLockManager before the permission
            // check, so it is recorded even when the notification itself is skipped.
            postLog(message)
            val builder = NotificationCompat.Builder(
                context,
                SmartLockGeofenceReceiver.channelId,
            )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_stat_notify) // アイコン
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS) // 通知の設定
                .setStyle(NotificationCompat.BigTextStyle().bigText(message)) // BigTextStyleでより詳細なテキスト
                .setAutoCancel(true) // タップでキャンセル
                .setGroup("remote_operation_group")
                .setContentIntent(intent)
            val notificationManager = NotificationManagerCompat.from(context)
            // The current millisecond count narrowed to Int serves as the id, so successive event
            // notifications normally stack rather than replace each other.
            val notificationId = System.currentTimeMillis().toInt()

            // 通知のパーミッションがない場合は出さない
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !BluetoothLowEnergyUtility.isPostNotificationPermissionGranted()
            ) {
                // From API 33, posting needs the POST_NOTIFICATIONS permission; without it both
                // the event notification and the summary are skipped.
                return
            }

            notificationManager.notify(notificationId, builder.build())
            notificationManager.notify(0, createSummaryNotification(context))
        }

        private fun getRunningServiceName(context: Context): String {
            // With both features enabled this picks the combined name and with hands-free alone
            // its own name. Every other case, including neither enabled, gets the auto-lock title.
            return when {
                mIsHandsFreeSet && mIsRemoteAutoLockSet -> context.getString(R.string.smart_lock_02_hands_free_and_remote_auto_lock)
                mIsHandsFreeSet -> context.getString(R.string.smart_lock_02_hands_free_setting_switch)
                else -> context.getString(R.string.smart_lock_02_remote_auto_lock_setting_title)
            }
        }

        private fun postLog(log: String?) {
            // A null message is sent as an empty string.
            mSmartLockManager.postLog(log.orEmpty())
        }
    }
}
