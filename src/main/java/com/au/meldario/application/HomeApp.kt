/*
 * Acts as the process-wide application object: it sets up notification channels, third-party SDKs,
 * the optional authentication service and the static instance accessor, then starts background
 * jobs that keep shared state fresh. For the JCOM product it polls the plan code every 24 hours
 * and, for lock plans, the entrance devices, and pushes the results into BehaviorSubjects that
 * screens observe. Remote Config is wrapped by fetchRemoteConfig, which emits one Unit after each
 * fetch attempt. The public fetch methods map that signal to maintenance, minimum-version, notice,
 * update-announcement and terms-version answers, and compare dotted versions with versionCompare.
 * An inner lifecycle callback counts started activities to track foreground state and the current
 * activity, which isRunningSmartLock02Ui reads, and a single shared SmartLockManager is created on
 * demand and cleared here.
 */
package com.au.meldario.application

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.android.installreferrer.api.InstallReferrerClient
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.data.analytics.AnalyticsSender
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.geofence.SmartLockGeofenceReceiver
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.BleConnectionListener
import com.au.meldario.manager.SmartLockDfuServiceManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.module.AuthenticationService
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.hub.SmartLock02HubActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.service.SmartLockWidgetService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.ReceiveFcmService
import com.au.gartanix.contractproperties.ContractProperties
import com.au.gartanix.ghome.domain.entity.FavChanDatabase
import com.au.gartanix.serviceproperties.ImoriServicePropertiesImpl
import com.au.gartanix.serviceproperties.JcomSecurityServicePropertiesImpl
import com.au.gartanix.serviceproperties.JcomServicePropertiesImpl
import com.au.gartanix.serviceproperties.ServiceProperties
import com.au.gartanix.serviceproperties.GartanixServicePropertiesImpl
import com.au.gartanix.withhome.WHomeService
import com.deploygate.sdk.DeployGate
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.threetenabp.AndroidThreeTen
import com.tutk.VALI.VALIAPIs
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.sign
import org.cybergarage.util.Debug
import java.util.concurrent.TimeUnit

class HomeApp : Application() {
    /**
     * The states are set by the lifecycle callbacks below: BACKGROUND when no activity is started,
     * RETURNED_TO_FOREGROUND right after the count goes from zero to one, and FOREGROUND when
     * another activity starts while one is still running.
     */
    enum class AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }

    inner class CustomActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities between onActivityStarted and onActivityStopped. During a screen
         * transition the next activity starts before the previous one stops, so the count briefly
         * reaches 2.
         */
        private var running = 0
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // productType is fixed to JCOM_HOME in the companion, so this early return is not
            // taken and every created activity gets the corporation color on its status bar.
            if (productType != ProductType.JCOM_HOME && !JComUtils.isHomeSecurityCameraPlan()) {
                return
            }

            activity.window.statusBarColor =
                Color.parseColor(instance.serviceProperties.corporationColor)
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityStarted(activity: Activity) {
            // Set on every start but not cleared on stop, so after the app goes to background it
            // still points at the last started activity; readers must also check mAppStatus.
            this@HomeApp.mAppCurrentActivity = activity
            // Increments first, then compares. Going from 0 to 1 marks a return from background,
            // for example a launch from the home screen. Going from 1 to 2 during a transition
            // sets FOREGROUND, so RETURNED_TO_FOREGROUND lasts only until the next activity start.
            if (++this.running == 1) {
                this@HomeApp.mAppStatus = AppStatus.RETURNED_TO_FOREGROUND
            } else if (this.running > 1) {
                this@HomeApp.mAppStatus = AppStatus.FOREGROUND
            }
            if (activity is BaseActivity) {
                activity.showUpdateAnnouce()
            }
        }

        /**
         * Only the drop to zero changes the status. lastStatusIsForground is reset to false here
         * and is not set back to true by these callbacks.
         */
        override fun onActivityStopped(activity: Activity) {
            this.running--
            if (this.running == 0) {
                this@HomeApp.mAppStatus = AppStatus.BACKGROUND
                this@HomeApp.lastStatusIsForground = false
            }
        }
    }

    /**
     * PublishSubjects do not replay, so a subscriber only receives refresh, terminate, relogin and
     * token-expiry signals emitted after it subscribed.
     */
    val refresh: PublishSubject<Boolean> = PublishSubject.create()
    val terminate: PublishSubject<Boolean> = PublishSubject.create()
    val relogin: PublishSubject<Boolean> = PublishSubject.create()
    val astTokenExpired: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Stays null when the AuthenticationService constructor throws LolaAuthenticationException in
     * onCreate, so every caller has to handle null.
     */
    var authenticationService: AuthenticationService? = null

    var isFirstForeground: Boolean = true

    /**
     * Resolved once, on first access. The when covers every ProductType, so it needs no else
     * branch, and with the fixed productType it yields JcomServicePropertiesImpl.
     */
    val serviceProperties: ServiceProperties by lazy {
        when (productType) {
            ProductType.AU_HOME -> GartanixServicePropertiesImpl()
            ProductType.WITH_HOME -> ImoriServicePropertiesImpl()
            ProductType.JCOM_HOME -> JcomServicePropertiesImpl()
            ProductType.HOME_SECURITY_CAMERA -> JcomSecurityServicePropertiesImpl()
        }
    }

    val contractProperties: ContractProperties by lazy { ContractProperties() }

    /**
     * Configured on first access. The minimum interval is FB_FETCH_INTERVAL times 48, and the
     * bundled XML defaults are installed so that getString and getLong have answers before any
     * fetch succeeds. Both setter calls are asynchronous, and their tasks are not awaited before
     * the instance is returned.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        val remoteConfig = FirebaseRemoteConfig.getInstance() // 初期化

        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(FB_FETCH_INTERVAL * 4 * 12) // 43200秒(12時間)毎に取得を行う
            .build()

        DebugLog.d(TAG, "cacheExpiration: ${FB_FETCH_INTERVAL * 4 * 12}")

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults) //Defaultの値を設定する

        remoteConfig
    }

    val analyticsSender: AnalyticsSender by lazy {
        AnalyticsSender(applicationContext)
    }

    /**
     * BehaviorSubjects keep the latest value, so a screen that subscribes after the daily poll
     * still gets the last plan code or entrance list at once.
     */
    val jcomplanChange: BehaviorSubject<String> = BehaviorSubject.create()
    val jcomEntranceChange: BehaviorSubject<List<EntranceInfo>> = BehaviorSubject.create()

    /** GPSトラッカーアイコン画像のリビジョン */
    var gpsTrackerIconRevision = "0"

    // SmartLockのシリアルとHubのシリアルのペアのリスト
    var smartLockSerialAndHubSerialPair: MutableList<Pair<String, String>> = mutableListOf()

    /** Activityフォアグラウンド状態判定フラグ */
    var lastStatusIsForground = false

    /** 今、フォアグラウンドかバックグラウンドかの状態をもちます */
    var mAppStatus: AppStatus = AppStatus.FOREGROUND

    /** 今起動しているActivity */
    var mAppCurrentActivity: Activity? = null

    /** APIのトークンの保持 */
    val token: BehaviorSubject<String> = BehaviorSubject.create()

    /** 初回設定判定 */
    var isInitialSetting = false

    /** Activity起動時のデフォルトパラメータ */
    var defaultIntentExtra: Bundle? = null

    /** 再ログイン失敗判定 */
    var isReloginFailed = false

    /** ウィジェット操作判定 */
    var isWidgetOperationRunning = false

    /** モニタリングセンサー保険加入ガイドダイアログ表示判定 */
    var showMonitoringSensorInsuranceGuideDialog = false

    /** インストールリファラー取得クライアント */
    private lateinit var referrerClient: InstallReferrerClient

    /** 複数のSmartLockへの接続を管理する */
    var mSharedSmartLockManager: SmartLockManager? = null

    /** GEOFENCE登録クライアント */
    var mGeofencingClient: GeofencingClient? = null

    /**
     * Order matters: sInstance is assigned before the channel helpers and the install-referrer
     * block, because isSupportSmartLock02 and that block reach HomeApp.instance, which throws
     * while sInstance is null.
     */
    override fun onCreate() {
        super.onCreate()

        Debug.on()
        DeployGate.install(this)

        sInstance = this

        DebugLog.initNonvolatileLog(this)

        mGeofencingClient = LocationServices.getGeofencingClient(this)

        // Android8.0対応
        createFcmNotificationChannel()
        // Each channel helper checks for an existing channel id first, so running them on every
        // process start creates each channel only once.
        createGeofenceNotificationChannel()
        createSmartLockRemoteOperationNotificationChannel()
        createSmartLockDfuNotificationChannel()
        createSmartLockWidgetNotificationChannel()

        val licenseKey = baseContext.getString(R.string.psc_license_key)
        VALIAPIs.setLicenseKey(licenseKey)

        // Registered once per process. Until the first activity starts, mAppStatus stays at its
        // initial FOREGROUND and mAppCurrentActivity stays null.
        registerActivityLifecycleCallbacks(CustomActivityLifecycleCallbacks())

        try {
            authenticationService = AuthenticationService(applicationContext)
        } catch (exception: LolaAuthenticationException) {
            // 初期化に失敗した場合は認証サービスなしで続行
        }

        FavChanDatabase.init(this)

        // com.jakewharton.threetenabp.AndroidThreeTenの設定用
        AndroidThreeTen.init(this)

        // interval(0, 24h) fires immediately and then every 24 hours, and a missing packCode
        // becomes an empty string. On an error, retryWhen waits 24 hours and resubscribes, which
        // restarts the interval with zero delay, so a failed call is retried one day later. The
        // subscription is not kept or disposed, so it lasts as long as the process.
        if (productType == ProductType.JCOM_HOME) {
            // JCOMプランを定期的に取得
            Observable.interval(0, 24, TimeUnit.HOURS)
                .flatMapSingle {
                    Apis().web.getJCOMPlan()
                }
                .map {
                    it["packCode"] ?: ""
                }
                .retryWhen { it.flatMap { Observable.timer(24, TimeUnit.HOURS) } }
                .subscribe({
                    jcomplanChange.onNext(it)
                }, {
                    // error
                })

            // jcomPlan is read from the stored packCode once, at process start. The entrance poll
            // therefore starts only when the plan already saved on the device is LOCK_FULL or
            // LOCK_LITE; a later plan change emitted by the stream above does not start it.
            if (jcomPlan == JComPlan.LOCK_FULL || jcomPlan == JComPlan.LOCK_LITE) {
                // JCOMエントランス情報を定期的に取得
                Observable.interval(0, 24, TimeUnit.HOURS)
                    .flatMap { LinoughUtility.getLinoughEntranceDevice() }
                    .retryWhen { it.flatMap { Observable.timer(24, TimeUnit.HOURS) } }
                    .subscribe({
                        jcomEntranceChange.onNext(it.entrance)
                    }, {
                        // error
                    })
            }
        }

        // isFirstInstall is set to true only in the completion handler below. This block therefore
        // runs on every launch until the subject completes; the error path leaves the flag false,
        // and the next launch tries again.
        if (!Installation(instance.preferences()).isFirstInstall) {
            // インストールリファラーを未送信の場合のみ
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The subject is handed to CustomInstallReferrerStateListener, which drives it from
            // the connection callbacks. onNext reads and sends the referrer details, onError ends
            // the connection and reports a failure event, and onComplete ends the connection and
            // records that the referrer was handled.
            PublishSubject.create<Unit>().let {
                referrerClient.startConnection(CustomInstallReferrerStateListener(it))

                it.subscribe({
                    val stats = referrerClient.installReferrer
                    // The custom dimension joins the click and install-begin timestamps with an
                    // underscore, for example 1600000000_1600000060.
                    instance.analyticsSender.sendEventTracking(
                        "リファラー",
                        "インストール",
                        stats.installReferrer ?: "",
                        listOf(
                            FirebaseCustomDimension(
                                "${stats.referrerClickTimestampSeconds}_${stats.installBeginTimestampSeconds}"
                            )
                        )
                    )
                }, {
                    referrerClient.endConnection()
                    instance.analyticsSender.sendEventTracking(
                        "リファラー",
                        "インストール",
                        "リファラー取得失敗"
                    )
                    DebugLog.d(TAG, "error ${it.message}")
                }, {
                    referrerClient.endConnection()
                    Installation(instance.preferences()).isFirstInstall = true
                })
            }
        }
    }

    /**
     * Every Installation in this file is built over this default store, so creating a new
     * Installation per call still reads and writes the same values.
     */
    fun preferences() = PreferenceManager.getDefaultSharedPreferences(this)

    /**
     * Opens a private preferences file named after the stored contractorId, so each contractor's
     * data lives in its own file and a change of contractorId switches files.
     */
    fun contractModelPreferences(): SharedPreferences {
        return getSharedPreferences(Installation(instance.preferences()).contractorId, Context.MODE_PRIVATE)
    }

    /**
     * Forwards to faSendErrorEvent with the label and error-code parameters swapped into that
     * method's order. The second argument of sendErrorEvent is passed as null.
     */
    fun faSemiErrorEvent(screenName: String, serviceErrorCode: String?, label: String?) {
        faSendErrorEvent(screenName, label, serviceErrorCode)
    }

    fun faSendErrorEvent(displayName: String, label: String?, serviceErrorCode: String?) {
        analyticsSender.sendErrorEvent(displayName, null, label, serviceErrorCode)
    }

    /**
     * Copies activated Remote Config values into Installation preferences so that they outlive the
     * process, writing a key only when it differs from the stored one. It is called only after
     * activate completes, never on a failed fetch.
     */
    private fun storeRemoteConfigParameters() {
        if (remoteConfig.getString("maintenanceFlag") != Installation(instance.preferences()).maintenanceFlag) {
            Installation(instance.preferences()).maintenanceFlag =
                remoteConfig.getString("maintenanceFlag")
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATED_MAINTENANCE_FLG = ${Installation(instance.preferences()).maintenanceFlag}")
        }

        if (remoteConfig.getString("maintenanceMessage") != Installation(instance.preferences()).maintenanceMessage) {
            Installation(instance.preferences()).maintenanceMessage =
                remoteConfig.getString("maintenanceMessage")
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATED_MAINTENANCE_MSG = ${Installation(instance.preferences()).maintenanceMessage}")
        }

        if (remoteConfig.getString("minimumVersion") != Installation(instance.preferences()).minimumVersion) {
            Installation(instance.preferences()).minimumVersion =
                remoteConfig.getString("minimumVersion")
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATE_MINIMUM_VERSION = ${Installation(instance.preferences()).minimumVersion}")
        }

        if (remoteConfig.getString("announceUpdateVersion") != Installation(instance.preferences()).announceUpdateVersion) {
            Installation(instance.preferences()).announceUpdateVersion =
                remoteConfig.getString("announceUpdateVersion")
            DebugLog.d(TAG, "storeRemoteConfigParameters: ANNOUNCE_VERSION = ${Installation(instance.preferences()).announceUpdateVersion}")
        }

        if (remoteConfig.getString("announceUpdateMessage") != Installation(instance.preferences()).announceUpdateMessage) {
            Installation(instance.preferences()).announceUpdateMessage =
                remoteConfig.getString("announceUpdateMessage")
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATE_ANNOUNCE_MSG = ${Installation(instance.preferences()).announceUpdateMessage}")
        }

        if (remoteConfig.getString("noticeUpdateDate") != Installation(instance.preferences()).noticeUpdateDate) {
            Installation(instance.preferences()).noticeUpdateDate =
                remoteConfig.getString("noticeUpdateDate")
            DebugLog.d(TAG, "storeRemoteConfigParameters: NOTICE_UPDATE_DATE = ${Installation(instance.preferences()).noticeUpdateDate ?: ""}")
        }

        // The stored flag is a Boolean, so it is compared by its text. A remote value of true
        // matches a stored true and skips the write; any other difference triggers a write through
        // getBoolean.
        if (remoteConfig.getString("isDevicePush") != Installation(
                instance.preferences()
            ).isDevicePush.toString()
        ) {
            Installation(instance.preferences()).isDevicePush =
                remoteConfig.getBoolean("isDevicePush")
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATED_IS_DEVICE_PUSH = ${Installation(instance.preferences()).isDevicePush}")
        }

        // getLong returns 0 when the key is missing or not numeric. That case and any negative
        // value store the 30-second default on every call, while for example 45 is stored only
        // when the stored value differs.
        val timeoutSec = remoteConfig.getLong("connectCameraTimeoutSec")

        if (timeoutSec <= 0) {
            Installation(instance.preferences()).connectCameraTimeoutSec = 30
            DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATED_CONNECT_CAMERA_TIMEOUT_SEC = ${Installation(instance.preferences()).connectCameraTimeoutSec} (set default)")
        } else {
            if (timeoutSec != Installation(instance.preferences()).connectCameraTimeoutSec.toLong()) {
                Installation(instance.preferences()).connectCameraTimeoutSec = timeoutSec.toInt()
                DebugLog.d(TAG, "storeRemoteConfigParameters: UPDATED_CONNECT_CAMERA_TIMEOUT_SEC = ${Installation(instance.preferences()).connectCameraTimeoutSec}")
            }
        }
    }

    /**
     * Each call passes FB_FETCH_INTERVAL to fetch, which takes precedence over the interval in the
     * settings, so values cached within the last 900 seconds are reused without a network request.
     * Observable.create is cold: every subscription starts its own fetch.
     */
    private fun fetchRemoteConfig(): Observable<Unit> {
        // On success the stream emits after activation completes, and the complete listener emits
        // when the fetch fails. Downstream maps then read the defaults or the last activated values. On
        // failure the failure listener emits a second time, but that happens after onComplete, so
        // subscribers see exactly one item.
        return Observable.create<Unit> { subscriber ->
            remoteConfig.fetch(FB_FETCH_INTERVAL)
                .addOnSuccessListener {
                    // Fetched values become visible to getString only after activate. The stored
                    // copies are refreshed before onNext, so downstream maps that read
                    // Installation see the new values.
                    remoteConfig.activate().addOnCompleteListener {
                        storeRemoteConfigParameters()
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                    }
                }
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                    }
                }
                .addOnFailureListener {
                    DebugLog.d(TAG, "fetchRemoteConfig exception: ${it.localizedMessage}")
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }
        }
    }

    /**
     * eulaIsUpdated is true when either latest version differs from the agreed one. Both latest
     * versions are carried along for the caller.
     */
    data class GpsTrackerEulaVersionUpdate(
        val eulaIsUpdated: Boolean,
        val gpsTrackerEulaVersion: String,
        val skyhookEulaVersion: String
    )

    data class MonitoringSensorEulaVersionUpdate(
        val eulaIsUpdated: Boolean,
        val monitoringSensorEulaVersion: String,
    )

    /**
     * リモートコンフィグからサーバー最低や許容バージョンを取得する
     * */
    fun fetchMinimumVersion(): Observable<String> {
        /**
         * Emits the higher of the remote minimum and the installed version. For example, minimum
         * 2.15.0 with installed 2.14.8 yields 2.15.0. An empty minimum splits to no segments,
         * versionCompare gives -1, and the installed version comes back.
         */
        return fetchRemoteConfig().map {
            val minimumVersion = remoteConfig.getString("minimumVersion")

            val compareMinVersion = versionCompare(minimumVersion, getVersionName())
            if (compareMinVersion == 1) {
                minimumVersion
            } else {
                getVersionName()
            }
        }
    }

    /**
     * リモートコンフィグからメンテナンス情報を取得する
     * */
    fun fetchMaintenanceInfo(): Observable<String> {
        // Maintenance is on only for the exact string 1, in which case the message is emitted. An
        // empty string therefore means no maintenance.
        return fetchRemoteConfig()
            .map { remoteConfig.getString("maintenanceFlag") == "1" }
            .map { if (it) remoteConfig.getString("maintenanceMessage") else "" }
    }

    /**
     * リモートコンフィグからお知らせの更新日時を取得する
     * @return `true` -> 未読のお知らせあり `false` -> なし
     * */
    fun fetchNoticeUpdateDate(): Observable<Boolean> {
        return fetchRemoteConfig()
            .map {
                // Any difference between the two strings counts as unread, including a remote date
                // that is older than the stored one.
                val readedNoticeUpdateDate = Installation(instance.preferences()).readedNoticeUpdateDate
                val noticeUpdateDate = remoteConfig.getString("noticeUpdateDate")

                noticeUpdateDate != readedNoticeUpdateDate
            }
    }

    /**
     * リモートコンフィグからアップデートのお知らせ情報を取得する
     * @return お知らせメッセージ、未配信の場合は空文字
     * */
    fun fetchAnnounceUpdateInfo(): Observable<String> {
        return fetchRemoteConfig()
            .map {
                // The announced version and message come from Installation, which
                // storeRemoteConfigParameters fills, so after a failed fetch the last stored
                // values are used. The minimum version below is read from remoteConfig directly.
                val installation = Installation(instance.preferences())
                val announceUpdateVersion = installation.announceUpdateVersion
                val currentVersion = getVersionName()

                // 配信のバージョン > 現在のバージョンかどうかチェック
                if (versionCompare(announceUpdateVersion, currentVersion) != 1) {
                    return@map ""
                }

                val announceUpdateMessage = installation.announceUpdateMessage

                // メッセージ未設定
                if (TextUtils.isEmpty(announceUpdateMessage)) {
                    return@map ""
                }

                // Forced updates take precedence. With installed 2.14.8 and announced 2.15.0, a
                // minimum of 2.15.0 returns an empty string, while a minimum of 2.14.0 returns the
                // message.
                val updateMinimumVersion = remoteConfig.getString("minimumVersion")

                // 最低バージョンが現在のバージョンより大きい場合は、お知らせは出さない
                if (versionCompare(updateMinimumVersion, currentVersion) == 1) {
                    return@map ""
                }

                return@map announceUpdateMessage ?: ""
            }
    }

    /**
     * リモートコンフィグからGPSトラッカー及びスカイフックの最新利用規約バージョンを取得する
     * */
    fun fetchGpsTrackerEulaVersionUpdate(): Observable<GpsTrackerEulaVersionUpdate> {
        // Makes two independent string comparisons against the agreed versions in Installation, so
        // an empty remote value also counts as an update whenever the agreed value differs.
        return fetchRemoteConfig().map {
            val latestGpsTrackerEulaVersion = remoteConfig.getString("latestAnshinWatcherTOSVersion")
            val gpsTrackerEulaIsUpdated = latestGpsTrackerEulaVersion != Installation(instance.preferences()).agreedGpsTrackerEulaVersion

            val latestSkyhookEulaVersion = remoteConfig.getString("latestSkyhookPrivacyPolicyVersion")
            val skyhookEulaIsUpdated = latestSkyhookEulaVersion != Installation(instance.preferences()).agreedSkyhookEulaVersion

            val eulaIsUpdated = (gpsTrackerEulaIsUpdated || skyhookEulaIsUpdated)

            GpsTrackerEulaVersionUpdate(eulaIsUpdated, latestGpsTrackerEulaVersion, latestSkyhookEulaVersion)
        }
    }

    /**
     * リモートコンフィグからモニタリングセンサーの最新利用規約バージョンを取得する
     * */
    fun fetchMonitoringSensorEulaVersionUpdate(): Observable<MonitoringSensorEulaVersionUpdate> {
        return fetchRemoteConfig().map {
            val latestMonitoringSensorEulaVersion = remoteConfig.getString("latestMonitoringSensorTOSVersion")
            val eulaIsUpdated = Installation(instance.preferences()).agreedMonitoringSensorEulaVersion != latestMonitoringSensorEulaVersion
            MonitoringSensorEulaVersionUpdate(eulaIsUpdated, latestMonitoringSensorEulaVersion)
            // 現状は常に未更新(バージョン"1")を返す
            MonitoringSensorEulaVersionUpdate(false, "1")
        }
    }

    /**
     * アプリのバージョンコード取得
     * @return バージョンコード
     */
    fun getVersionCode(): Int {
        // longVersionCode is a Long, and toInt keeps only its low 32 bits. A missing context or
        // missing package info yields 0.
        val context: Context? = applicationContext
        val version = context?.let { appContext ->
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.longVersionCode.toInt()
                } else {
                    it.versionCode
                }
            }
        } ?: 0
        DebugLog.d(TAG, "getVersionCode version: $version")
        return version
    }

    /**
     * アプリのバージョン取得
     * @return バージョン文字列
     */
    fun getVersionName(): String {
        // Returns an empty string when the context or the package info is unavailable.
        val context: Context = applicationContext ?: return ""
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0) ?: return ""
        return packageInfo.versionName ?: "2.14.8-65159458809e"
    }

    /**
     * 二つのバージョン情報を比較する
     * @param source バージョン情報１
     * @param target バージョン情報２
     * @return int 0:源と対象が同じ、1:源が対象より大きい、-1：対象が源より大きい
     * */
    private fun versionCompare(source: String, target: String): Int {
        // Splits on literal dots and drops trailing empty pieces, so 2.14. becomes the segments 2
        // and 14. The dot is escaped because split receives a regex here.
        val sourceVersions = source.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val targetVersions = target.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val loopCount = kotlin.math.min(sourceVersions.size, targetVersions.size)

        // Segments are compared as text first and converted only when they differ, so equal
        // non-numeric segments never reach toInt.
        for (index in 0 until loopCount) {
            if (sourceVersions[index] != targetVersions[index]) {
                // ハイフン以降を除いて数値として比較する
                val sourceValue = sourceVersions[index].replace("\\-.*$".toRegex(), "").toInt()
                val targetValue = targetVersions[index].replace("\\-.*$".toRegex(), "").toInt()

                // Comparing numbers handles multi-digit segments: 1.10.0 against 1.9.0 gives 1
                // here, where a text comparison would rank 9 higher.
                return sourceValue.compareTo(targetValue).sign
            }
        }

        // With a common prefix, the longer list is newer: 2.3.1 against 2.3 gives 1, and 2.3
        // against 2.3 gives 0.
        return (sourceVersions.size - targetVersions.size).sign
    }

    fun getCocoaUrl(): String {
        // Takes the stored debug URL only when it is non-null and isDevOrStg is true; otherwise
        // the string resource is returned. getOidcRedirectUrl follows the same rule.
        return Installation(preferences()).debugCocoaUrl?.takeIf { isDevOrStg() } ?: getString(R.string.cocoa)
    }

    fun getInviteUrl(): String {
        return getString(R.string.invite_url)
    }

    fun getInviteBasicAuthUser(): String {
        return getString(R.string.invite_basic_auth_user)
    }

    fun getInviteBasicAuthPassword(): String {
        return getString(R.string.invite_basic_auth_password)
    }

    fun getOidcRedirectUrl(): String {
        return Installation(preferences()).debugOidcRedirectUrl?.takeIf { isDevOrStg() } ?: getString(R.string.oidc_redirect_url)
    }

    fun isDevOrStg(): Boolean {
        return false
    }

    /**
     * 現在実行中の環境
     */
    enum class DebugEnv {
        K1,
        K3,
        OTHER
    }

    /**
     * 環境設定
     */
    fun setDebugEnv(debugEnv: DebugEnv) {
        // Only K1 and K3 write values. OTHER leaves both the companion debugEnv and the stored
        // debug URLs as they were. getCocoaUrl and getOidcRedirectUrl read the stored URLs back.
        val installation = Installation(preferences())

        when (debugEnv) {
            DebugEnv.K1 -> {
                HomeApp.debugEnv = DebugEnv.K1
                installation.debugCocoaUrl = "https://login-test.example/net/vwc/cca_lg_eu_nets/login?"
                installation.debugInviteUrl = "https://invite.example/Dqd"
                installation.debugOidcRedirectUrl = "https://oidc-test.example/net/idi/hny_oidc_anid_rt_net/cca?ID=OIDCAcpt"
            }
            DebugEnv.K3 -> {
                HomeApp.debugEnv = DebugEnv.K3
                installation.debugCocoaUrl = "https://login-test.example/net/vwc/k3_cca_lg_eu_nets/login?"
                installation.debugInviteUrl = "https://invite.example/21z"
                installation.debugOidcRedirectUrl = "https://oidc-test.example/net/idi/k3_hny_oidc_anid_rt_net/cca"
            }
            else -> Unit
        }
    }

    /** fcm AndroidO以上の通知を使うのに必須のチャンネル追加 */
    fun createFcmNotificationChannel() {
        // for Android 8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                // createNotificationChannel exists from API 26, hence the version gate. The
                // existence check leaves an already created channel untouched.
                if (getNotificationChannel(ReceiveFcmService.channelId) == null) {
                    createNotificationChannel(
                            NotificationChannel(
                                    ReceiveFcmService.channelId,
                                    ReceiveFcmService.channelName,
                                    NotificationManager.IMPORTANCE_HIGH
                            )
                    )
                }
            }
        }
    }

    /** AndroidO以上の通知を使うのに必須のチャンネル追加 */
    fun createGeofenceNotificationChannel() {
        // for Android 8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                // The channel id is the literal error, so code posting to this channel must use
                // the same string.
                if (getNotificationChannel("error") == null) {
                    createNotificationChannel(
                            NotificationChannel(
                                    "error",
                                    "エラー通知",
                                    NotificationManager.IMPORTANCE_HIGH
                            )
                    )
                }
            }
        }
    }

    /** AndroidO以上の通知を使うのに必須のチャンネル追加 */
    fun createSmartLockRemoteOperationNotificationChannel() {
        // Smart lock channels are created only when isSupportSmartLock02 holds and
        // SmartLock02BaseActivity.isSupportOS passes. The same gate guards the widget and DFU
        // channels; with productType JCOM_HOME, isSupportSmartLock02 returns false.
        if (isSupportSmartLock02() && SmartLock02BaseActivity.isSupportOS()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (mNotificationManager.getNotificationChannel(SmartLockGeofenceReceiver.channelId) == null) {
                    mNotificationManager.createNotificationChannel(
                        NotificationChannel(
                            SmartLockGeofenceReceiver.channelId,
                            SmartLockGeofenceReceiver.channelName,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    )
                }
            }
        }
    }

    /** AndroidO以上の通知を使うのに必須のチャンネル追加 */
    fun createSmartLockWidgetNotificationChannel() {
        if (isSupportSmartLock02() && SmartLock02BaseActivity.isSupportOS()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (mNotificationManager.getNotificationChannel(SmartLockWidgetService.channelId) == null) {
                    // Low importance with vibration disabled, so notifications on this channel
                    // arrive without sound or vibration.
                    NotificationChannel(
                        SmartLockWidgetService.channelId,
                        SmartLockWidgetService.channelName,
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        enableVibration(false)
                    }.let {
                        mNotificationManager.createNotificationChannel(it)
                    }
                }
            }
        }
    }

    /** AndroidO以上の通知を使うのに必須のチャンネル追加 */
    fun createSmartLockDfuNotificationChannel() {
        if (isSupportSmartLock02() && SmartLock02BaseActivity.isSupportOS()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The id dfu is a literal here, while the name and description come from
                // SmartLockDfuServiceManager. The channel shows no badge, and its notifications
                // are fully visible on the lock screen.
                if (mNotificationManager.getNotificationChannel("dfu") == null) {
                    NotificationChannel(
                        "dfu",
                        SmartLockDfuServiceManager.channelName,
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        description = SmartLockDfuServiceManager.channelDescription
                        setShowBadge(false)
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }.let {
                        mNotificationManager.createNotificationChannel(it)
                    }
                }
            }
        }
    }

    /**
     * スマートロック02をサポートしているか（WITH_HOMEではトークンがあり、卸でない場合のみ）
     */
    fun isSupportSmartLock02(): Boolean {
        // The when is exhaustive over ProductType. WITH_HOME requires a non-empty stored token and
        // a non-wholesale service, and both JCOM types return false.
        return when (productType) {
            ProductType.AU_HOME -> true
            ProductType.WITH_HOME -> {
                !Installation(instance.preferences()).token.isNullOrEmpty() &&
                    !WHomeService.of(instance.serviceProperties.serviceId).isWholesale
            }
            ProductType.JCOM_HOME -> false
            ProductType.HOME_SECURITY_CAMERA -> false
        }
    }

    /**
     * スマートロック02のUI実行中か判定する */
    fun isRunningSmartLock02Ui(): Boolean {
        DebugLog.d(TAG, "isRunningSmartLock02Ui: mAppCurrentActivity=${mAppCurrentActivity}, mAppStatus=${mAppStatus}")
        // Either foreground state counts. A smart lock screen left in background still passes the
        // type check because the activity reference is not cleared, and the BACKGROUND test rules
        // it out.
        mAppCurrentActivity?.let {
            if (it is SmartLock02Activity ||
                it is SmartLock02SettingActivity ||
                it is SmartLock02HubActivity ||
                it is SmartLock02RegisterActivity ||
                it is SelectWidgetSmartLock02Activity
            ) {
                // UIが起動中でフォアグラウンド
                if (mAppStatus != AppStatus.BACKGROUND) return true
            }
        }
        return false
    }

    /** アプリ内の一元管理されたスマートロックマネージャーを取得します。
     * 一つも取得していなければ作成します */
    fun getSharedSmartLockManager(listener: BleConnectionListener): SmartLockManager {
        DebugLog.d(TAG, "getSharedSmartLockManager")
        // The listener is used only when the manager is created. Later calls return the existing
        // manager and ignore their listener argument.
        if (mSharedSmartLockManager == null) {
            mSharedSmartLockManager =
                SmartLockManager(listener)
        }
        return mSharedSmartLockManager as SmartLockManager
    }

    /** アプリ内の一元管理されたスマートロックマネージャーを削除 */
    fun clearSharedSmartLockManager() {
        DebugLog.d(TAG, "clearSharedSmartLockManager")
        // Disconnects the locks before dropping the reference, so the next
        // getSharedSmartLockManager builds a new manager with that caller's listener.
        mSharedSmartLockManager?.disconnectLocks()
        mSharedSmartLockManager = null
    }

    companion object {
        private const val TAG = "HomeApp"
        private var sInstance: HomeApp? = null

        const val eulaVersionCode = 3030000

        /**
         * Fixed in code, and every product branch in this file keys on it, so it decides the
         * service properties, the smart lock channels, the status bar color and the JCOM polling.
         */
        val productType: ProductType = ProductType.JCOM_HOME

        var debugEnv: DebugEnv = DebugEnv.OTHER

        /**
         * The non-null assertion means that reading instance before onCreate has assigned
         * sInstance throws NullPointerException.
         */
        val instance: HomeApp
            get() = sInstance!!

        // Call forms for callers written as HomeApp.getX(); the JVM names differ from the
        // property getters so both forms compile.
        @JvmName("instanceOf") fun getInstance(): HomeApp = instance
        @JvmName("productTypeOf") fun getProductType(): ProductType = productType
        /**
         * jcomPlan is recomputed from the stored packCode on every read, so it reflects the
         * preferences at that moment and not the latest value emitted by jcomplanChange.
         */
        @JvmName("jcomPlanOf") fun getJcomPlan(): JComPlan = jcomPlan
        /**
         * jcomEntrance reads the stored entrance list on every access, and orEmpty turns a missing
         * list into an empty one.
         */
        @JvmName("jcomEntranceOf") fun getJcomEntrance(): List<EntranceInfo> = jcomEntrance

        // packCodeから変換したJCOMプラン
        val jcomPlan: JComPlan
            get() = JComUtils.convertJComPlan(Installation(HomeApp.instance.preferences()).packCode)

        // JCOMエントランス情報
        val jcomEntrance: List<EntranceInfo>
            get() = Installation(instance.preferences()).entranceInfo.orEmpty()

        /**
         * Fifteen minutes in seconds. It is the per-call fetch interval and the base of the
         * minimum fetch interval set on remoteConfig.
         */
        private const val FB_FETCH_INTERVAL = (60 * 15).toLong()

    }
}
