/*
 * Runs one lock or unlock of a smart lock, and of its paired sub lock when there is one, started
 * from a home-screen widget as a foreground service. The companion's start checks the login token,
 * that no widget operation is running, app and OS support, and a saved widget setting. It then
 * writes the target lock id, name and action into static companion fields before starting the
 * service. onStartCommand goes foreground, arms a 120-second timer and runs lockOperation, which
 * chains the registration check, the permission check and operation, showing a busy view on every
 * widget of that lock until the chain ends. operation tries BLE through SmartLockManager and falls
 * back to a remote hub command only when the failure came before BLE began; errors become toasts
 * in errorHandle, and onDestroy disconnects the locks and clears the static state.
 */
package com.au.meldario.service

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.data.api.smartlock.SmartLock02Data.ErrorResponse
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockActionType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType
import com.au.meldario.data.api.smartlock.SmartLock02Data.OperationError
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceAlreadyDeletedException
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceNotFoundException
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationMotorTrouble
import com.au.meldario.data.ble.BluetoothLowEnergyOperationNoBatteryException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationOpenPositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02InProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotStopException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02OperationFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyPowerOffException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandBusyException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.data.ble.BluetoothLowEnergyWidgetTimeOutException
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.meldario.widget.SmartLockWidget
import com.au.gartanix.R
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Subscriptions made in this class are not kept, except the lock operation's, so the other
 * disposables returned by subscribe are discarded on purpose.
 */
@SuppressLint("CheckResult")
class SmartLockWidgetService : LifecycleService() {

    /**
     * State lives in the companion so start can fill it before any service instance exists, and
     * the service reads it later; onDestroy and each new start clear it through init.
     */
    companion object {
        private const val TAG = "SmartLockWidgetService"

        private const val WIDGET_SERVICE_ID = 2
        /**
         * Seconds allowed for the BLE operation chain; six times this, 120 seconds, bounds the
         * whole service run through widgetTimerRunnable.
         */
        private const val BLE_PROCESS_TIMER = 20L
        /**
         * Marks that no widget operation is in progress; start refuses to run while widgetId holds
         * anything else.
         */
        const val INITIAL_WIDGET_ID = -1

        /**
         * Read from resources when the companion is first touched, so HomeApp.instance must
         * already be set by then.
         */
        val channelId = HomeApp.instance.applicationContext.getString(R.string.widget_notification_channel_id)
        val channelName = HomeApp.instance.applicationContext.getString(R.string.widget_notification_channel_name)

        /**
         * Holds the widget being served and also acts as the busy flag; it is -1 between runs.
         */
        @JvmStatic
        private var widgetId: Int
        /**
         * Lock id from the saved widget setting; lockOperation, isOperationAvailable, operation
         * and timeOutHandle dereference it with !!, so they rely on start having set it.
         */
        @JvmStatic
        private var mainLockDeviceId: String? = null
        /**
         * First set from the widget setting, then replaced by the server's lock_name in
         * isTargetLockRegistered, so toasts and widget views show the current name.
         */
        @JvmStatic
        private var deviceName: String? = null
        @JvmStatic
        private var action: LockActionType? = null

        /**
         * device and subLockDevice are filled by getDevices; subLockDeviceId comes from the main
         * lock's paired_lock_id, and null there means the operation runs without a sub lock.
         */
        @JvmStatic
        private var device: LockSelectionModel? = null
        @JvmStatic
        private var subLockDevice: LockSelectionModel? = null
        @JvmStatic
        private var subLockDeviceId: String? = null

        // 初期化呼び出し
        init {
            // The declaration has no initializer, so the companion initializer gives widgetId its
            // idle value.
            widgetId = INITIAL_WIDGET_ID
        }

        /**
         * Checks run in a fixed order, and the first failure returns without starting the service;
         * the login and busy checks leave isWidgetOperationRunning untouched, while the later ones
         * set it to false.
         */
        fun start(context: Context, targetWidgetId: Int, lockAction: LockActionType) {
            DebugLog.d(TAG, "start: targetWidgetId=$targetWidgetId, lockAction=$lockAction")

            // ログイン済みかチェック
            val installation = Installation(HomeApp.instance.preferences())
            // A null or empty token is treated as not logged in.
            if (installation.token.isNullOrEmpty()) {
                DebugLog.d(TAG, "start: not login yet")
                return
            }

            // 拠点ウィジェットのオペレーション中はオペレーション不可
            if (widgetId != INITIAL_WIDGET_ID) {
                // Returns without changing isWidgetOperationRunning, so the flag of the operation
                // already running stays set.
                DebugLog.d(TAG, "start: widget process is running")
                return
            }

            // 対応製品かチェック
            if (!HomeApp.instance.isSupportSmartLock02()) {
                DebugLog.d(TAG, "start: this app is not supported")
                HomeApp.instance.isWidgetOperationRunning = false
                return
            }
            // 対応OSかチェック
            if (!SmartLock02BaseActivity.isSupportOS()) {
                DebugLog.d(TAG, "start: this os version is not supported")
                HomeApp.instance.isWidgetOperationRunning = false
                return
            }

            // メインロックの操作設定がされているかチェック
            val operationTargetWidget = BluetoothLowEnergyUtility.getSavedWidgetSetting(targetWidgetId) ?: run {
                // With no setting saved for this widget id, the widget is redrawn in its initial
                // view instead of starting an operation.
                DebugLog.d(TAG, "start: no widget setting is saved")
                SmartLockWidget.initWidgetView(context, targetWidgetId)
                HomeApp.instance.isWidgetOperationRunning = false
                return
            }

            // 不要かと思うが一応チェック
            if (targetWidgetId == INITIAL_WIDGET_ID) {
                DebugLog.d(TAG, "start: widget id is invalid")
                HomeApp.instance.isWidgetOperationRunning = false
                return
            }

            // init must run before the assignments below, because it also resets widgetId; in the
            // reverse order the busy mark would be wiped at once.
            init()

            // From here until onDestroy calls init, any further start call returns at the busy
            // check.
            widgetId = targetWidgetId
            mainLockDeviceId = operationTargetWidget.lock_id
            deviceName = operationTargetWidget.lock_name
            action = lockAction

            // サービス開始
            val intent = Intent(context, SmartLockWidgetService::class.java)
            // From Android O a background start needs startForegroundService, and the service then
            // has to call startForeground soon, which onStartCommand does first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Resets every companion field to its idle value; called at the start of each run and from
         * onDestroy.
         */
        private fun init() {
            DebugLog.d(TAG, "init")

            widgetId = INITIAL_WIDGET_ID
            mainLockDeviceId = null
            deviceName = null
            action = null

            device = null
            subLockDevice = null
            subLockDeviceId = null
        }
    }
    /**
     * Created in onCreate and used for the lock list, device lookup, BLE and remote operations,
     * and disconnecting.
     */
    private lateinit var mSmartLockManager: SmartLockManager
    /**
     * The only subscription kept, so timeOutHandle can dispose the running chain.
     */
    private var operationDisposable: Disposable? = null

    @SuppressLint("HandlerLeak")
    private val widgetTimerHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with a delay of 20 * 6 * 1000 = 120000 ms; doOnTerminate removes it when the chain
     * ends first.
     */
    private val widgetTimerRunnable = Runnable {
        DebugLog.d(TAG, "widgetTimerRunnable fired: timer=${BLE_PROCESS_TIMER * 6}")
        timeOutHandle()
    }

    /**
     * OSからタイムアウトを通知された場合にタイムアウト処理を行う
     */
    override fun onTimeout(startId: Int) {
        // Handled the same way as the service's own 120-second timer.
        super.onTimeout(startId)
        DebugLog.d(TAG, "onTimeout startId=$startId")

        timeOutHandle()
    }

    override fun onCreate() {
        DebugLog.d(TAG, "onCreate")
        super.onCreate()

        mSmartLockManager = SmartLockManager(null)
    }

    override fun onDestroy() {
        DebugLog.d(TAG, "onDestroy")

        // BLE connections held by the manager are closed first; init then releases the busy state
        // so the next start call can proceed.
        disconnectLocks()

        init()

        // オペレーション中FLAGを未使用に変更
        HomeApp.instance.isWidgetOperationRunning = false

        super.onDestroy()
    }

    /**
     * サービスをセットアップ&起動する
     * @param intent: 起動インテント
     * @param flags: フラグ
     * @param startId: バインドされているStartId
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The order is startForeground first, then the 120000 ms timer, then the running flag set
        // to true, then lockOperation, whose work continues asynchronously after this method
        // returns.
        DebugLog.d(TAG, "onStartCommand: intent=$intent, flags=$flags, startId=$startId")

        // フォアグランドで実行
        startForeground(WIDGET_SERVICE_ID, createServiceNotification(this))

        // 起動時に120秒のタイマーセット
        widgetTimerHandler.postDelayed(widgetTimerRunnable, BLE_PROCESS_TIMER * 6 * 1000)

        // オペレーション中FLAGを使用中に変更
        HomeApp.instance.isWidgetOperationRunning = true

        // オペレーション開始
        lockOperation()

        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, when
        // the static state it needs would already be gone.
        return START_NOT_STICKY
    }

    /**
     * サービスを停止する
     */
    private fun stopService() {
        DebugLog.d(TAG, "stopService")

        // Passing true removes the foreground notification; stopSelf then leads to onDestroy.
        stopForeground(true)
        stopSelf()
    }

    /**
     * サービス通知生成
     * @param context
     * @return Notification: タスクデータを保持した通知
     */
    private fun createServiceNotification(context: Context): Notification {
        // 通知テキスト
        val text = if (action == LockActionType.CLOSE) {
            // 施錠
            String.format(context.getString(R.string.smart_lock_02_widget_lock_processing_message), deviceName)
        } else {
            // 解錠
            String.format(context.getString(R.string.smart_lock_02_widget_unlock_processing_message), deviceName)
        }

        // The channel is created before the builder uses channelId. The text uses the lock message
        // only for CLOSE, and the unlock message for OPEN or a null action.
        HomeApp.instance.createSmartLockWidgetNotificationChannel()
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_stat_notify)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setGroup("resident_widget_service")
            .setOngoing(false)

        return builder.build()
    }

    private fun lockOperation() {
        // Collects every saved widget setting for this lock id, so all widgets pointing at the
        // same lock show the busy view, not only the one tapped.
        val operationTargetWidget = BluetoothLowEnergyUtility.getSavedWidgetSetting(mainLockDeviceId!!)

        // 同じ拠点の全Widgetにオペレーション中Viewを設定
        operationTargetWidget.forEach {
            SmartLockWidget.updateWidgetView(this, it.widget_id, deviceName!!, true)
        }

        // ハンズフリーのイベントや通知をリセット
        HandsFreeService.reset()

        // 操作可能かチェック後、オペレーション実施
        val lockOperation = isTargetLockRegistered()
            .flatMap {
                // Runs only after the registration check has emitted; that check also refreshes
                // subLockDeviceId and deviceName, which operation needs.
                isOperationAvailable()
            }
            .flatMap {
                operation(action!!)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // 同じ拠点の全Widgetに待機中Viewを設定
                operationTargetWidget.forEach {
                    // Each widget is checked again because it may have been removed during the
                    // operation; doOnTerminate runs on the main thread for both success and error,
                    // but not on dispose.
                    if (BluetoothLowEnergyUtility.getSavedWidgetSetting(it.widget_id) != null)
                        SmartLockWidget.updateWidgetView(this, it.widget_id, deviceName!!, false)
                }

                // タイムアウトTimerを解除
                widgetTimerHandler.removeCallbacks(widgetTimerRunnable)
                // サービス終了
                stopService()
            }

        // The success toast wording depends on the action: CLOSE gives the lock message, anything
        // else the unlock message.
        operationDisposable = lockOperation.subscribe(
            {
                DebugLog.d(TAG, "lockOperation: widget操作成功")
                // ロック操作成功トーストの表示
                if (action == LockActionType.CLOSE) {
                    Toast.makeText(
                        this,
                        getString(R.string.smart_lock_02_lock_success),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.smart_lock_02_unlock_success),
                        Toast.LENGTH_LONG
                    ).show()
                }
            },
            { e ->
                DebugLog.d(TAG, "lockOperation: widget操作失敗 $e")
                // OperationError wraps the failing lock's exception with MAIN or SUB and is
                // unwrapped here, so errorHandle matches on the inner type; a null inner error
                // would throw at the !!.
                var error = e
                if (e is OperationError) {
                    error = e.error!!
                }
                // オペレーション失敗ハンドル
                errorHandle(this, error, action!!)
            }
        )
    }

    /**
     * オペレーション可能かチェックします
     * ハブとペアリングされていない場合は、BLEスキャンの権限が許可されているかチェックします
     */
    // ウィジェット操作可能チェック
    private fun isOperationAvailable(): Observable<Unit> {
        // Fails only when the lock has no paired hub and scan permission is missing; a hub-paired
        // lock can still be operated remotely, so it passes without the permission.
        DebugLog.d(TAG, "isOperationAvailable")

        return Observable.create { subscriber ->
            if (!BluetoothLowEnergyUtility.isHubPaired(mainLockDeviceId!!) && !BluetoothLowEnergyUtility.isScanPermissionsGranted()) {
                subscriber.onError(
                    BluetoothLowEnergyPermissionNotGrantedException()
                )
                // After onError the emitter ignores this call.
                subscriber.onComplete()
            } else {
                subscriber.onNext(Unit)
                subscriber.onComplete()
            }
        }
    }

    /**
     * 選択されたロックが登録済みかチェックします
     * ロックリスト取得し，対象のロックが存在するかチェック，存在しなければ例外をスローします
     */
    // 対象ロック登録済みチェック
    fun isTargetLockRegistered(): Observable<Unit> {
        DebugLog.d(TAG, "isTargetLockRegistered")

        // Fetches the owned locks, re-authenticating if needed, and keeps those whose lock_id
        // matches. For example, a list of [A, B] with target B yields [B], and B's paired_lock_id
        // and lock_name are stored; an empty result is reported as already deleted.
        return mSmartLockManager.getOwnedLockAndHubWithReAuth()
            .flatMapIterable { lockList -> lockList }
            .filter { lock -> lock.lock_id == mainLockDeviceId }
            .toList().toObservable()
            .flatMap { lockList ->
                // ロックIDがない＝削除済み
                if (lockList.isEmpty()) {
                    Observable.error(
                        BluetoothLowEnergyDeviceAlreadyDeletedException()
                    )
                }
                else {
                    subLockDeviceId = lockList[0].paired_lock_id
                    deviceName = lockList[0].lock_name
                    Observable.just(Unit)
                }
            }
    }

    /**
     * 機器型番からLockSelectionModelを取得します
     * @param[mainSerial] メインロックのロック型番
     * @param[subSerial] サブロックのロック型番
     */
    fun getDevices(mainSerial: String?, subSerial:String?): Observable<Unit> {
        DebugLog.d(TAG, "getDevices: mainSerial=$mainSerial, subSerial=$subSerial")
        // The main device is the first item whose serialNumber equals mainSerial. The sub lookup
        // uses first, which throws NoSuchElementException when no item matches subSerial, and an
        // exception thrown in the mapper reaches subscribers as onError.
        return mSmartLockManager.getDevices(mainSerial, subSerial, true)
            .flatMap { devices ->
                DebugLog.d(TAG, "getDevices: device found list=$devices")
                devices.forEach {
                    if (it.serialNumber == mainSerial) {
                        device = it
                        if (subSerial != null) {
                            subLockDevice = devices.first{ dev -> dev.serialNumber == subSerial }
                        }
                        // Returns from the lambda on the first match, so later items with the same
                        // serial number are ignored.
                        return@flatMap Observable.just(Unit)
                    }
                }
                // Reached when no item matches mainSerial. Because bleOperated is still false at
                // this point, operation may fall back to the remote hub command.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
    }

    /**
     * エラーのメッセージ表示
     * @param[context] コンテキスト
     * @param[e] エラー
     * @param[actionType] 施解錠種別
     */
    @SuppressLint("StringFormatInvalid")
    private fun errorHandle(context: Context, e: Throwable, actionType: LockActionType?) {
        // Any product type other than WITH_HOME uses the au home name; it is inserted into the
        // deleted, re-auth and not-found messages.
        val appName: String = when (HomeApp.productType) {
            ProductType.WITH_HOME -> {
                context.getString(R.string.smart_lock_02_app_with_home)
            }
            ProductType.AU_HOME -> {
                context.getString(R.string.smart_lock_02_app_au_home)
            }
            else -> {
                context.getString(R.string.smart_lock_02_app_au_home)
            }
        }

        if (e is BluetoothLowEnergyPermissionNotGrantedException) {
            // 位置情報 or Bluetooth のパーミッションが許可されていない場合
            val permissionName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.getString(R.string.smart_lock_02_location)
            } else {
                context.getString(R.string.smart_lock_02_bluetooth)
            }
            val errorMsg = String.format(context.getString(R.string.smart_lock_02_error_not_scan_permission), permissionName)
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()

        } else if (e is BluetoothLowEnergyLockStatusUnchanged) {
            // すでに施解錠済みの場合(どちらか片方)
            if (actionType == LockActionType.OPEN) {
                Toast.makeText(context, context.getString(R.string.smart_lock_02_error_already_unlock), Toast.LENGTH_LONG).show()
            }
            else {
                Toast.makeText(context, context.getString(R.string.smart_lock_02_error_already_lock), Toast.LENGTH_LONG).show()
            }
        } else if (e is BluetoothLowEnergyOperationSmartLock02MotorNotStopException
            || e is BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
            || e is BluetoothLowEnergyOperationSmartLock02InProgressException
            || e is BluetoothLowEnergyOperationSmartLock02OperationFailedException) {
            // ロック故障
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_lock_trouble), Toast.LENGTH_LONG).show()

        } else  if (e is BluetoothLowEnergyOperationOpenPositionNotSet
            || e is BluetoothLowEnergyOperationClosePositionNotSet) {
            //「開けポジション」、「閉めポジション」が未設定
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_setting_position), Toast.LENGTH_LONG).show()

        } else if (e is BluetoothLowEnergyOperationMotorTrouble) {
            // モータートラブル
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_motor_trouble), Toast.LENGTH_LONG).show()

        } else if (e is BluetoothLowEnergyOperationNoBatteryException) {
            // 電池なし
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_low_battery), Toast.LENGTH_LONG).show()

        } else if (e is BluetoothLowEnergyPowerOffException) {
            // Bluetooth電源OFF
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_ble_power_off), Toast.LENGTH_LONG).show()

        } else if (e is UnknownHostException
            || e is ConnectException
            || e is SocketTimeoutException) {
            // ネットワークに接続されていない場合
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_network_not_connect), Toast.LENGTH_LONG).show()

        } else if (e is HttpException) {
            // サーバ情報更新失敗
            if (e.code() == 401) {
                // 401
                Toast.makeText(context, context.getString(R.string.smart_lock_02_error_server_401), Toast.LENGTH_LONG).show()
            }
            else {
                // The error body is read and parsed as ErrorResponse; any exception while reading
                // or parsing gives null, which leads to the else branch.
                val gson = Gson()

                val errorResponse = try {
                    gson.fromJson(
                        e.response()?.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                } catch (ex: Exception) {
                    null
                }
                if (errorResponse?.message == "NG") {
                    // message が NG の場合、サーバ接続エラーを表示
                    Toast.makeText(
                        context,
                        context.getString(R.string.smart_lock_02_error_connect_server),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else {
                    // NG以外はサーバ情報更新失敗のエラー表示
                    Toast.makeText(
                        context,
                        context.getString(R.string.smart_lock_02_error_connect_server),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else if (e is BluetoothLowEnergyRemoteCommandDoingException) {
            // ロック操作 他端末操作中の場合
            Toast.makeText(
                context,
                context.getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_operation),
                Toast.LENGTH_LONG
            ).show()
        } else if (e is BluetoothLowEnergyRemoteCommandBusyException
            || e is BluetoothLowEnergyRemoteCommandException) {
            // リモートコマンドのエラーはこのメッセージに統一する
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_hub_not_connect), Toast.LENGTH_LONG).show()
        } else if (e is BluetoothLowEnergyDeviceAlreadyDeletedException) {
            // ロックリスト確認で，ロックIDが存在しない場合
            val errorMsg = String.format(context.getString(R.string.smart_lock_02_error_lock_already_delete), appName)
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
        } else if (e is LolaAuthenticationException) {
            // スマートロック用APIの認証が失敗する場合
            val errorMsg = String.format(context.getString(R.string.smart_lock_02_error_re_auth_exception), appName)
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
        } else if (e is BluetoothLowEnergyDeviceNotFoundException) {
            // Below Android 12 a device that is not found while GPS is off gets the GPS message;
            // otherwise the not-found message with the app name is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !BluetoothLowEnergyUtility.isGpsEnabled()) {
                // GPSの電源OFFでエラー表示
                Toast.makeText(context, context.getString(R.string.smart_lock_02_error_gps_power_off), Toast.LENGTH_LONG).show()
            } else {
                // ロックデバイスが見つからなかった場合
                val errorMsg = String.format(context.getString(R.string.smart_lock_02_error_device_not_found_exception), appName)
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
            }
        } else {
            // その他のエラー
            Toast.makeText(context, context.getString(R.string.smart_lock_02_error_other_exception), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Runs from the 120-second timer or from onTimeout. The lock operation subscription is
     * disposed here and the service is stopped.
     */
    fun timeOutHandle() {
        // Disposing first stops the chain from delivering results later; since dispose skips
        // doOnTerminate, this method restores the widget views itself.
        operationDisposable?.dispose()
        val operationTargetWidget = BluetoothLowEnergyUtility.getSavedWidgetSetting(mainLockDeviceId!!)

        // 同じ拠点の全Widgetに待機中Viewを設定
        operationTargetWidget.forEach {
            if (BluetoothLowEnergyUtility.getSavedWidgetSetting(it.widget_id) != null)
                // Only widgets whose setting still exists are redrawn, as in lockOperation.
                SmartLockWidget.updateWidgetView(this, it.widget_id, deviceName!!, false)
        }

        // オペレーションタイムアウト
        errorHandle(this, BluetoothLowEnergyWidgetTimeOutException(), null)

        // サービス終了
        stopService()
    }

    /**
     * ロックを施解錠する
     * BLE操作に入る前に失敗し、ハブとペアリング済みの場合はリモート操作を行う
     * @param[actionType] 解錠もしくは施錠
     */
    fun operation(actionType: LockActionType): Observable<Unit> {
        // Captured by the lambdas below and set to true once getDevices has emitted and the BLE
        // handler is about to run, so the fallback can tell a failure before BLE from one during
        // it.
        var bleOperated = false
        // オペレーション実施
        return getDevices(mainLockDeviceId, subLockDeviceId)
        .flatMap {
            bleOperated = true
            // The result pair holds the main lock's result first and the optional sub lock's
            // result second, each carrying a mutable exception.
            mSmartLockManager.lockOperationHandler(device!!, subLockDevice, actionType)
            }
            .flatMap { result ->
            DebugLog.d(TAG, "operation: finish, mainResult=[${result.first}], subResult=[${result.second}]")

            // メインが施解錠済みでサブにエラーがある場合は、サブのエラーを返す
            val error = result.first.exception is BluetoothLowEnergyLockStatusUnchanged
            // Example: the main lock is already in the target state and the sub lock failed with
            // X, so the main exception is cleared and OperationError(X, SUB) is emitted. If the
            // sub lock has no error, LockStatusUnchanged stays on MAIN and the already-locked or
            // already-unlocked toast follows.
            if (error) {
                // すでに施解錠済みだった場合、
                if (result.second?.exception != null) {
                    // サブ側のみエラーが返ってきている場合のみ、メインの方のエラーはクリアにする
                    result.first.exception = null
                }
            }

            // メインのエラーを優先的に表示
            if (result.first.exception != null) {
                DebugLog.d(TAG, "メインロックでエラー発生")
                Observable.error(OperationError(result.first.exception, LockType.MAIN))
            }
            else if (result.second?.exception != null) {
                DebugLog.d(TAG, "サブロックでエラー発生")
                Observable.error(OperationError(result.second?.exception, LockType.SUB))
            }
            else {
                Observable.just(Unit)
            }
            // オペレーション時間内に終わらせる
        }.timeout(BLE_PROCESS_TIMER, TimeUnit.SECONDS)
            .flatMap {
                // Reached only when the chain above emitted within the BLE_PROCESS_TIMER seconds
                // allowed by timeout; a longer wait arrives below as a TimeoutException.
                Observable.just(Unit)
        }.onErrorResumeNext(Function<Throwable, ObservableSource<Unit>> { th ->
            // ハブとペアリング済みの場合のみリモート操作を実行する
            val isHubPaired = BluetoothLowEnergyUtility.isHubPaired(mainLockDeviceId!!)
            DebugLog.d(TAG, "operation: failed, isHubPaired()=$isHubPaired, bleOperated=$bleOperated, error=$th")
            // Example: getDevices finds no matching device and the lock is hub-paired, so the
            // remote command runs. A BLE timeout, or any error once bleOperated is true, passes
            // through unchanged even when a hub is paired.
            if (isHubPaired && bleOperated == false) {
                // BLE操作前に失敗した場合のみリモート操作を実施する
                disconnectLocks()
                // BLE connections are closed before the remote command, which is addressed by lock
                // ids rather than device models.
                mSmartLockManager.remoteLockOperationHandlerWithReAuth(mainLockDeviceId!!, subLockDeviceId, actionType)
            } else {
                // リモート操作の条件を満たさない場合，エラーを返す
                Observable.error(th)
            }
        })
    }
    /**
     * BLE接続しているロックを切断します。
     */
    fun disconnectLocks() {
        DebugLog.d(TAG, "disconnectLocks")
        // Called from onDestroy and before the remote fallback in operation.
        mSmartLockManager.disconnectLocks()
    }

}
