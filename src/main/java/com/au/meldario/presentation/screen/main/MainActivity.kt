/*
 * Runs the main screen: a bottom navigation bar that swaps fragments in one container, and a left
 * drawer whose entries log an analytics event, open a screen or browser page, then close the
 * drawer. onCreate builds the layout, subscribes to app-wide streams on HomeApp (terminate, token
 * expiry, relogin, refresh) and records the install referrer once. onStart consumes a one-shot
 * launch target. onResume blocks on a re-authentication with a two-second timeout before
 * onResumeInternal does its per-resume work. A failed authentication goes through
 * handleUpdateAuthenticationError and handleReSignInError. The view model's tab stream and the
 * selection listener both drive the same BottomNavigationView, and canOperationMenu gates both the
 * drawer and tab changes.
 */
package com.au.meldario.presentation.screen.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.installreferrer.api.InstallReferrerClient
import com.au.meldario.application.CustomInstallReferrerStateListener
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.common.LolaAuthenticationNeedReloginException
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.data.analytics.event.FirebaseAnalyticsMenuEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.MobileEndpoint
import com.au.meldario.data.geofence.GeofenceManager
import com.au.meldario.data.storage.Installation
import com.au.meldario.module.AuthenticationService
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.accountlink.AccountLinkActivity
import com.au.meldario.presentation.screen.camera.CameraDetailActivity
import com.au.meldario.presentation.screen.denka.screen.top.DenkaGridFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.MonitoringSensorHeatStrokeInsuranceGuideDialog
import com.au.meldario.presentation.screen.device.tmp.SensorFragment
import com.au.meldario.presentation.screen.eula.EULAActivity
import com.au.meldario.presentation.screen.familyshare.FamilyShareActivity
import com.au.meldario.presentation.screen.info.InfoActivity
import com.au.meldario.presentation.screen.initial.InitialTutorialActivity
import com.au.meldario.presentation.screen.logout.LogoutActivity
import com.au.meldario.presentation.screen.remocon.RemoconGridFragment
import com.au.meldario.presentation.screen.scene.SceneListFragment
import com.au.meldario.presentation.screen.timeline.TimelineFragment
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportMenuActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportPromotionActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportViewModel
import com.au.meldario.presentation.screen.version.VersionsActivity
import com.au.meldario.presentation.view.DrawerSettingMenuItem
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.ReceiveFcmService
import com.au.gartanix.databinding.ActivityMainBinding
import com.au.gartanix.ui.SignInActivity
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.au.gartanix.withhome.WHomeApis
import com.au.gartanix.withhome.ui.InquiryActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

class MainActivity : BaseActivity() {
    /**
     * Created on first access, which happens in onCreate's tab subscription. ViewModelProvider
     * keeps the same instance for this activity across recreation, so tab requests made through it
     * outlive a rotation.
     */
    val viewModel: MainActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(MainActivityViewModel::class.java)
    }

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException, so every drawer and badge access must come after that
     * call.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Expandable drawer entries that closeSubMenus walks. initDrawerMenu fills it with the account
     * setting menu and the other menu for every product type, and adds the help menu only for
     * ProductType.AU_HOME.
     */
    private val settingMenus = ArrayList<DrawerSettingMenuItem>()
    /**
     * Stays null until initDrawerMenu runs. onPostCreate, onConfigurationChanged,
     * onOptionsItemSelected and the news badge update therefore use safe calls.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Set in every onCreate and cleared by the first onResumeInternal. Endpoints are therefore
     * registered once per activity instance rather than on every resume.
     */
    private var needUpdateMobileEndpoint = false
    /**
     * Stops onResume from starting a second authentication while one is still being handled. Both
     * the success path and the handled-failure path clear it.
     */
    private var isOnResumeInProgress = false

    /**
     * Holds the stream that setPlanChangingStream returns in onResumeInternal. onStop disposes it.
     */
    private var planChangeDisposable: Disposable? = null
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts. RESULT_OK from the trouble support menu switches to
     * the DENKA tab; any other result leaves the tab unchanged.
     */
    private val startTroubleSupportMenuActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.DENKA)
            }
        }
    }

    /**
     * The tutorial result picks the starting tab: RESULT_OK gives DEVICE, RESULT_CANCELED gives
     * HOME.
     */
    private val startInitialTutorialActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            when (it?.resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.DEVICE)
                }
                Activity.RESULT_CANCELED -> {
                    viewModel.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.HOME)
                }
            }
            // The tutorial is marked done whatever the result code. Without this, onResumeInternal
            // would launch it again on the next resume.
            val installation = Installation(HomeApp.instance.preferences())
            installation.isTutorialDone = true
        }

    /**
     * When false, a toolbar navigation tap does not open the drawer, and the bottom navigation
     * listener rejects every selection, so the current tab stays.
     */
    var canOperationMenu = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate $savedInstanceState")
        // Each new instance, including one recreated through call(), registers its mobile
        // endpoints on its first successful resume.
        needUpdateMobileEndpoint = true
        // Asks Firebase Messaging for the current registration token. A failed task is ignored; a
        // successful one passes the token to ReceiveFcmService.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            } else {
                val token = task.result
                ReceiveFcmService.updateWithToken(token)
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        val mainActivityDataObservable = MainActivityDataObservable()
        // Called when the data observable reports a config update. Color.parseColor throws
        // IllegalArgumentException if corporationColor is not a colour string such as "#RRGGBB".
        mainActivityDataObservable.onConfigUpdatedHandler = {
            window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)
        }
        binding.vm = mainActivityDataObservable

        val navigation = binding.navigation
        // Turns tab requests from the view model (result launchers, onStart targets) into a
        // selection on the bar. Setting selectedItemId runs the selection listener, which swaps
        // the fragment. Any value not listed falls back to the home tab.
        viewModel.currentBottomNavigationItemId.compose(bindToLifecycle()).subscribe {
            navigation.selectedItemId = when (it) {
                MainActivityViewModel.BottomNavigationItemId.DEVICE -> R.id.navigation_device
                MainActivityViewModel.BottomNavigationItemId.DENKA -> R.id.navigation_denka
                MainActivityViewModel.BottomNavigationItemId.REMOCON -> R.id.navigation_remocon
                MainActivityViewModel.BottomNavigationItemId.SCENE -> R.id.navigation_scene
                else -> R.id.navigation_home
            }
        }
        // Adjusts how the bar shifts items when a tab is selected.
        BottomNavigationViewHelper.disableShiftMode(navigation)
        // From here on, every selection, by the user or by code, goes through
        // mOnNavigationItemSelectedListener.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // Later colour changes arrive through the view model stream; the call below applies the
        // colour already in serviceProperties, so the bar is tinted before the first emission.
        viewModel.corporationColor.compose(bindToLifecycle()).subscribe { color ->
            BottomNavigationViewHelper.setColor(navigation, color)
        }
        BottomNavigationViewHelper.setColor(
            navigation,
            HomeApp.instance.serviceProperties.corporationColor,
        )
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // The drawer opens only while canOperationMenu is true.
        toolbar.setNavigationOnClickListener {
            if (canOperationMenu) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        // Non-null here because setSupportActionBar was just called. The title is hidden so the
        // toolbar shows only the layout's own content.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The timeline is added only on a fresh start. After recreation, the fragment manager
        // restores whichever tab fragment was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TimelineFragment())
                .commit()
        }

        val intent = intent
        // Read from the extra that call() puts in the intent; a missing extra reads as 0 and takes
        // the else branch. For example, call(ctx, SHOW_APPLIANCE_LIST) carries 3 and selects the
        // denka tab. In the else branch a stored showTabID of 1 selects the device tab, and any
        // other value keeps home.
        var eventFlg = intent.getIntExtra(EVENT_FLG, 0)

        when (eventFlg) {
            SHOW_DEVICE_LIST -> {
                navigation.selectedItemId = R.id.navigation_device
            }
            SHOW_APPLIANCE_LIST -> {
                navigation.selectedItemId = R.id.navigation_denka
            }
            else -> {
                val installation = Installation(HomeApp.instance.preferences())
                val showTabId = installation.showTabID
                if (showTabId == 1) {
                    navigation.selectedItemId = R.id.navigation_device
                }
            }
        }

        // An app-wide terminate signal closes this screen. bindToLifecycle ends each of these
        // subscriptions with the activity.
        HomeApp.instance.terminate
            .compose(bindToLifecycle())
            .subscribe {
                finish()
            }
        HomeApp.instance.astTokenExpired
            .compose(bindToLifecycle())
            .subscribe {
                relogin(false)
            }
        // Observed on the main thread because it starts an activity. Stored installation data is
        // cleared, the FCM token is cleared on a separate thread, and the user is sent to sign-in
        // while this screen finishes.
        HomeApp.instance.relogin
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                HomeApp.instance.analyticsSender.sendLogoutEvent("MainActivity#relogin")
                val installation = Installation(HomeApp.instance.preferences())
                installation.clear()
                // Runs ReceiveFcmService.clearToken off the main thread, so the switch to sign-in
                // does not wait for it.
                Thread(Runnable {
                    ReceiveFcmService.clearToken()
                }).start()
                startActivity(SignInActivity.call(this))
                finish()
            }
        // Refresh requests are skipped once finishing has started, because refreshStatus touches
        // fragments that are being torn down.
        HomeApp.instance.refresh
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isFinishing) {
                    refreshStatus()
                }
            }
        initDrawerMenu()

        // リファラー情報取得(初回起動・未ログインのみ)
        val installation = Installation(HomeApp.instance.preferences())
        // The referrer is looked up only while isAlreadyLogin is false. Because only the complete
        // callback sets that flag, an error leaves it false and the lookup runs again on a later
        // onCreate.
        if (!installation.isAlreadyLogin) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The subject is handed to the state listener, which signals it when the connection is
            // set up. The three callbacks below handle each kind of signal.
            val factory = PublishSubject.create<Unit>()
            referrerClient.startConnection(CustomInstallReferrerStateListener(factory))
            factory.subscribe({
                val response = referrerClient.installReferrer
                // The dimension joins the click and install-begin timestamps with an underscore;
                // for example, seconds 12 and 15 give "12_15". A null referrer string is sent as
                // empty.
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "リファラー",
                    "ログイン",
                    response.installReferrer ?: "",
                    listOf(
                        FirebaseCustomDimension("${response.referrerClickTimestampSeconds}_${response.installBeginTimestampSeconds}"),
                    ),
                )
            }, {
                // On failure the client is disconnected and a failure event is sent;
                // isAlreadyLogin is not set.
                referrerClient.endConnection()
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "リファラー",
                    "ログイン",
                    "リファラー取得失敗",
                )
            }, {
                // Completion marks the referrer as handled and releases the client connection.
                val installation = Installation(HomeApp.instance.preferences())
                installation.isAlreadyLogin = true
                referrerClient.endConnection()
            })
        }
        // A throwaway WebView is created only to call clearCache(true), which clears the shared
        // WebView cache, disk files included, on every creation.
        WebView(this).clearCache(true)
    }

    override fun onStart() {
        super.onStart()

        // A pending launch target held on HomeApp. It is cleared only after the fields that branch
        // needs are Strings, so an incomplete target stays set and is checked again on each
        // onStart.
        val defaultIntentExtra = HomeApp.instance.defaultIntentExtra
        if (defaultIntentExtra != null) {
            // カメラ詳細
            val target = defaultIntentExtra["target"]
            if (target == "cameraDetail") {
                // uid, cameraName and productName are required; launchType is optional and picks
                // which CameraDetailActivity.call overload is used.
                val uuid = defaultIntentExtra["uid"]
                val cameraName = defaultIntentExtra["cameraName"]
                val productName = defaultIntentExtra["productName"]
                val launchType = defaultIntentExtra["launchType"]
                if (uuid is String &&
                    cameraName is String &&
                    productName is String
                ) {
                    // 1度通ったら消す
                    HomeApp.instance.defaultIntentExtra = null

                    // The device tab is selected first, so going back from camera detail lands on
                    // the device list.
                    viewModel.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.DEVICE)
                    if (launchType is String) {
                        startActivity(
                            CameraDetailActivity.call(
                                applicationContext,
                                uuid,
                                cameraName,
                                productName,
                                launchType,
                            ),
                        )
                    } else {
                        startActivity(
                            CameraDetailActivity.call(
                                applicationContext,
                                uuid,
                                cameraName,
                                productName,
                            ),
                        )
                    }
                }
            }

            // アカウント連携
            if (target == "accountLink") {
                // Both values must be Strings; otherwise the target is kept and nothing opens.
                val vtkt = defaultIntentExtra["vtkt"]
                val contractorId = defaultIntentExtra["contractor_id"]

                if (vtkt is String && contractorId is String) {
                    // 1度通ったら消す
                    HomeApp.instance.defaultIntentExtra = null

                    // Home is selected before account linking opens, so returning from it shows
                    // the timeline.
                    viewModel.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.HOME)
                    startActivity(
                        AccountLinkActivity.callOn(
                            this,
                            vtkt,
                            contractorId,
                        ),
                    )
                }
            }
        }

        // 見守りセンサー熱中症保険案内ダイアログ表示
        val installation = Installation(HomeApp.instance.preferences())
        // Shown on every onStart while the user has not chosen never-show and the app-level flag
        // is set. Nothing in this method clears either value.
        val isDialogNeverShow = installation.isMonitoringSensorInsuranceGuideDialogNeverShow
        if (!isDialogNeverShow && HomeApp.instance.showMonitoringSensorInsuranceGuideDialog) {
            val monitoringSensorHeatStrokeInsuranceGuideDialog =
                MonitoringSensorHeatStrokeInsuranceGuideDialog.create()
            monitoringSensorHeatStrokeInsuranceGuideDialog.show(supportFragmentManager, null)
        }
    }

    /**
     * blockingSubscribe holds the calling thread until authentication succeeds, fails, or hits the
     * two-second timeout. A timeout arrives as a TimeoutException, which the error handler turns
     * into success, so onResumeInternal still runs.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume isOnResumeInProgress=$isOnResumeInProgress")
        if (!isOnResumeInProgress) {
            isOnResumeInProgress = true

            // Captured so the error handling runs after blockingSubscribe returns, not inside its
            // callback.
            var updateAuthenticationError: Throwable? = null
            updateAuthentication()
                .timeout(2, TimeUnit.SECONDS)
                .blockingSubscribe({ // onSuccess
                    onResumeInternal()
                    isOnResumeInProgress = false
                }, { // onError
                    updateAuthenticationError = it
                })

            updateAuthenticationError?.let {
                // On success onResumeInternal runs as normal. On failure the guard is cleared. A
                // LolaAuthenticationException sends the user to sign-in and closes this screen;
                // any other error is only logged, and onResumeInternal is skipped for this resume.
                handleUpdateAuthenticationError(it)
                    .subscribe({ // onSuccess
                        DebugLog.d(TAG, "onResume handleUpdateAuthenticationError success")
                        onResumeInternal()
                        isOnResumeInProgress = false
                    }, { // onError
                        DebugLog.d(TAG, "onResume handleUpdateAuthenticationError failed $it")
                        isOnResumeInProgress = false
                        when (it) {
                            is LolaAuthenticationException -> {
                                startActivity(SignInActivity.call(this))
                                finish()
                            }
                            else -> DebugLog.e(TAG, "onResume authentication failed", it)
                        }
                    })
            }
        }
    }

    /**
     * Per-resume work that runs only after authentication has succeeded or timed out.
     */
    private fun onResumeInternal() {
        DebugLog.d(TAG, "onResumeInternal")
        // Runs once per instance; see needUpdateMobileEndpoint.
        if (needUpdateMobileEndpoint) {
            updateMobileEndpoint()
            needUpdateMobileEndpoint = false
        }
        HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.ACTIVE_USER)
        window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)
        // Cleared on every resume, so a stale true from a setup flow does not carry into the main
        // screen.
        HomeApp.instance.isInitialSetting = false

        // Unread news swaps the drawer indicator to the "new" icon and shows the badge on the news
        // entry; otherwise the plain icon is restored and the badge hidden.
        HomeApp.instance
            .fetchNoticeUpdateDate()
            .subscribe { hasUnReadNews ->
                if (hasUnReadNews) {
                    drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_new_drawer)
                    binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.VISIBLE
                } else {
                    drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_drawer)
                    binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.GONE
                }
            }

        // Both loaders are started and their results are not observed here. Updates reach the UI
        // through other streams, such as the corporation colour.
        ServiceOptionLoader.load().subscribe()

        CorporationConfigLoader.load().subscribe()

        val installation = Installation(HomeApp.instance.preferences())
        // Launched through the result launcher, whose callback marks the tutorial done, so it
        // appears at most until the first result comes back.
        if (!installation.isTutorialDone) {
            val intent = InitialTutorialActivity.callOn(this)
            startInitialTutorialActivityForResult.launch(intent)
        }

        // A new subscription is stored on each resume; onStop disposes the one currently held.
        planChangeDisposable = PresentationCommonUtils.setPlanChangingStream(this)
    }

    override fun onStop() {
        super.onStop()
        // Ends the plan-change subscription that onResumeInternal started.
        planChangeDisposable?.dispose()
    }

    /** 位置情報パーミッションがすべて OK のときの処理 */
    override fun allLocationPermissionIsOK(): Observable<Unit> {
        // ログイン直後だけジオフェンスを登録する
        if (isJustAfterLogin) {
            // Geofences are registered only when isJustAfterLogin is true. A 401 from that call
            // goes to the error callback; other errors are dropped.
            GeofenceManager.setGeofences().subscribe({
                DebugLog.d("Geofence", "geofence restored")
            }, {
                // 401 のときは受け取ったエラーを再送出
                if (it is HttpException && it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw it
                }
            })
        }
        // Emits Unit at once, without waiting for geofence registration to finish.
        return Observable.just(Unit)
    }

    /**
     * Only TimelineFragment instances are updated; other tab fragments ignore the refresh signal.
     */
    private fun refreshStatus() {
        supportFragmentManager.fragments
            .forEach {
                when (it) {
                    is TimelineFragment -> it.update()
                }
            }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Matches the indicator to the drawer's restored open or closed state once the view
        // hierarchy is in place.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the toggle recompute its indicator after the configuration change.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * Wires every drawer entry; it runs once from onCreate, after binding exists. Most handlers
     * follow one pattern: send an analytics event, navigate, then closeDrawer.
     */
    private fun initDrawerMenu() {
        val preferences = HomeApp.instance.preferences()
        val contractorId = Installation(preferences).contractorId
        val leftDrawer = binding.leftDrawer
        // A null contractor id is shown as empty text and keeps the label the layout already has.
        leftDrawer.accountContractorId.text = contractorId.orEmpty()
        leftDrawer.contractorIdLabel.text =
            if (contractorId == null) {
                leftDrawer.contractorIdLabel.text.toString()
            } else {
                // For ProductType.AU_HOME and ProductType.WITH_HOME the label depends on id
                // length: 8 characters gives the customer code label, 10 gives the contractor
                // number label, and any other length, such as 9, gives the generic contractor id
                // label. The other two types always use the generic label.
                when (HomeApp.productType) {
                    ProductType.AU_HOME, ProductType.WITH_HOME -> when (contractorId.length) {
                        8 -> getString(R.string.account_customer_code)
                        10 -> getString(R.string.account_contractor_number)
                        else -> getString(R.string.account_contractor_id)
                    }
                    ProductType.JCOM_HOME, ProductType.HOME_SECURITY_CAMERA ->
                        getString(R.string.account_contractor_id)
                }
            }

        val drawerLayout = binding.drawerLayout
        // The two strings are the accessibility descriptions for opening and closing the drawer.
        drawerToggle = ActionBarDrawerToggle(
            this, drawerLayout,
            R.string.open_drawer_menu,
            R.string.close_drawer_menu,
        )
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // ドロワーのアイコンを差し替え
        drawerToggle?.let {
            // The built-in hamburger is disabled so a custom icon can be shown. onResumeInternal
            // later swaps that icon for the news variant when there is unread news.
            binding.drawerLayout.addDrawerListener(it)
            it.isDrawerIndicatorEnabled = false
            it.setHomeAsUpIndicator(R.drawable.icon_drawer)
        }

        // ドロワー内メニューの処理
        RxView.clicks(leftDrawer.troubleSupportItem).subscribe {
            // The banner entry always opens the promotion screen, whatever the premium state;
            // compare the trouble support entry below.
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuTroubleBannerClickEvent)
            startActivity(TroubleSupportPromotionActivity.call(applicationContext))
            closeDrawer()
        }
        RxView.clicks(leftDrawer.ownersSiteItem).subscribe {
            // A null partner code is sent as an empty dimension.
            sendFATrackingEvent(
                FirebaseAnalyticsMenuEvent.DrawerMenuOwnerSiteClickEvent(
                    listOf(
                        FirebaseCustomDimension(HomeApp.instance.serviceProperties.partnerCode ?: ""),
                    ),
                ),
            )
            // Opens the owners site URL from serviceProperties through executeBrowser.
            executeBrowser(
                this,
                Uri.parse(HomeApp.instance.serviceProperties.ownersSite.url),
            )
            closeDrawer()
        }
        RxView.clicks(leftDrawer.inquiryItem).subscribe {
            sendFATrackingEvent(
                FirebaseAnalyticsMenuEvent.DrawerMenuInquiryClickEvent(
                    listOf(
                        FirebaseCustomDimension(HomeApp.instance.serviceProperties.partnerCode ?: ""),
                    ),
                ),
            )
            startActivity(InquiryActivity.call(applicationContext))
            closeDrawer()
        }
        RxView.clicks(leftDrawer.drawerNewsItem).subscribe {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuInformationClickEvent)
            startActivity(InfoActivity.call(applicationContext))
            closeDrawer()
        }

        // For ProductType.AU_HOME the single help entry is hidden and an expandable help menu
        // offers help and inquiry. For every other type the expandable menu is hidden and the
        // single entry opens the help URL directly.
        if (HomeApp.productType == ProductType.AU_HOME) {
            leftDrawer.drawerHelpItem.visibility = View.GONE
            // When the item calls this listener, closeSubMenus receives the menu's own id, which
            // collapses every other registered submenu and leaves this one open.
            leftDrawer.drawerHelpMenu.closeSubmenu(
                object : DrawerSettingMenuItem.Listener {
                    override fun close() {
                        closeSubMenus(leftDrawer.drawerHelpMenu.id)
                    }
                },
            )
            leftDrawer.drawerHelpMenu.setSubmenu(
                linkedMapOf(
                    "困ったときは" to View.OnClickListener {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuHelpClickEvent)
                        executeBrowser(this, Uri.parse(getString(R.string.help_url)))
                        closeDrawer()
                    },
                    "お問い合わせ" to View.OnClickListener {
                        // A null partner code falls back to a fixed literal, not the empty string
                        // the top-level inquiry entry sends.
                        sendFATrackingEvent(
                            FirebaseAnalyticsMenuEvent.DrawerMenuInquiryClickEvent(
                                listOf(
                                    FirebaseCustomDimension(
                                        HomeApp.instance.serviceProperties.partnerCode
                                            ?: "auHOME",
                                    ),
                                ),
                            ),
                        )
                        startActivity(InquiryActivity.call(applicationContext))
                        closeDrawer()
                    },
                ),
            )
            // Only this product type adds the help menu to settingMenus, so closeSubMenus does not
            // touch the hidden one elsewhere.
            settingMenus.add(leftDrawer.drawerHelpMenu)
        } else {
            leftDrawer.drawerHelpMenu.visibility = View.GONE
            RxView.clicks(leftDrawer.drawerHelpItem)
                .subscribe {
                    sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuHelpClickEvent)
                    executeBrowser(this, Uri.parse(getString(R.string.help_url)))
                    closeDrawer()
                }
        }

        // When trouble support is disabled in serviceProperties, a tap only logs and closes the
        // drawer. Premium users get the menu through the result launcher, whose RESULT_OK switches
        // to the denka tab; others see the promotion.
        RxView.clicks(leftDrawer.drawerTroubleSupport)
            .subscribe {
                sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuTroubleSupportClickEvent)

                if (HomeApp.instance.serviceProperties.isTroubleSupportEnabled) {
                    if (TroubleSupportViewModel.isPremium()) {
                        startTroubleSupportMenuActivityForResult.launch(
                            TroubleSupportMenuActivity.call(applicationContext),
                        )
                    } else {
                        startActivity(TroubleSupportPromotionActivity.call(applicationContext))
                    }
                }
                closeDrawer()
            }
        // Opens the device purchase URL from serviceProperties in the browser.
        RxView.clicks(leftDrawer.drawerPurcahseDeviceItem)
            .subscribe {
                sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuDevicePurchaseClickEvent)
                executeBrowser(
                    this,
                    Uri.parse(HomeApp.instance.serviceProperties.devicePurchaseUrl),
                )
                closeDrawer()
            }

        // 各種設定
        leftDrawer.drawerAccountSettingMenu
            .apply {
                // Same collapse rule as the help menu: this menu's id keeps it open while the rest
                // close.
                closeSubmenu(
                    object : DrawerSettingMenuItem.Listener {
                        override fun close() {
                            closeSubMenus(R.id.drawer_account_setting_menu)
                        }
                    },
                )

                // LinkedHashMap keeps insertion order, so setSubmenu gets the entries in the order
                // added. A non-JCOM_HOME build gets invitation, account link, logout and
                // cancellation (four); ProductType.JCOM_HOME gets registration, logout and
                // cancellation (three).
                val map = LinkedHashMap<String, View.OnClickListener>()
                if (HomeApp.productType == ProductType.JCOM_HOME) {
                    // Built once during drawer setup and reused on every tap; the page opens in
                    // whatever activity handles ACTION_VIEW.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://id.partner.example/pidefront/pidephp/index.php"),
                    )
                    map["家族登録"] = View.OnClickListener {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuFamilyInvitationClickEvent)
                        startActivity(intent)
                        closeDrawer()
                    }
                } else {
                    map["家族招待"] = View.OnClickListener {
                        // The stored token is percent-encoded before it goes into the query, so a
                        // token "a b" becomes "a%20b". getInviteUrl must return an absolute URL
                        // with a scheme, or URL() below throws MalformedURLException.
                        val encodeToken = Uri.encode(Installation(HomeApp.instance.preferences()).token)
                        val invitingUrl = "${HomeApp.instance.getInviteUrl()}?xToken=$encodeToken"
                        val auhomeBasicAuthUser = HomeApp.instance.getInviteBasicAuthUser()
                        val auhomeBasicAuthPassword = HomeApp.instance.getInviteBasicAuthPassword()
                        // The host is taken from the full invite URL and passed to
                        // FamilyShareActivity along with the basic-auth user and password.
                        val host = URL(invitingUrl).host
                        DebugLog.d(TAG, "host:$host")
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuFamilyInvitationClickEvent)
                        startActivity(
                            FamilyShareActivity.callOn(
                                this@MainActivity,
                                invitingUrl,
                                auhomeBasicAuthUser,
                                auhomeBasicAuthPassword,
                                host,
                            ),
                        )
                        closeDrawer()
                    }
                }
                // Account linking is offered for every product type except ProductType.JCOM_HOME.
                if (HomeApp.productType != ProductType.JCOM_HOME) {
                    map["アカウント連携"] = View.OnClickListener {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuAccountLinkClickEvent)
                        startActivitySlideIn(
                            AccountLinkActivity.callOn(this@MainActivity),
                        )
                        closeDrawer()
                    }
                }
                map["ログアウト"] = View.OnClickListener {
                    sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuLogoutClickEvent)
                    startActivity(LogoutActivity.callOn(applicationContext))
                    closeDrawer()
                }
                // Cancellation opens the URL from the string resource in the browser instead of an
                // in-app screen.
                map["解約"] = View.OnClickListener {
                    sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuCancelClickEvent)
                    executeBrowser(
                        this@MainActivity,
                        Uri.parse(getString(R.string.cancellation_url)),
                    )
                    closeDrawer()
                }
                setSubmenu(map)
            }
        // Registered after its listeners are set, so closeSubMenus can collapse it.
        settingMenus.add(leftDrawer.drawerAccountSettingMenu)

        // そのほか
        leftDrawer.drawerOtherMenu
            .let {
                // Wired like the account menu: its own id keeps it open while the others collapse.
                it.closeSubmenu(
                    object : DrawerSettingMenuItem.Listener {
                        override fun close() {
                            closeSubMenus(R.id.drawer_other_menu)
                        }
                    },
                )
                it.setSubmenu(
                    linkedMapOf(
                        "利用規約" to View.OnClickListener {
                            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuEulaClickEvent)
                            startActivity(
                                EULAActivity.callOn(
                                    applicationContext,
                                    HomeApp.instance.serviceProperties.eulaPath,
                                ),
                            )
                            closeDrawer()
                        },
                        "プライバシーポリシー" to View.OnClickListener {
                            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuPrivacyPolicyClickEvent)
                            startActivity(
                                EULAActivity.callOn(
                                    applicationContext,
                                    HomeApp.instance.serviceProperties.privacyPolicyPath,
                                ),
                            )
                            closeDrawer()
                        },
                        "バージョン情報" to View.OnClickListener {
                            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuVersionInfoClickEvent)
                            startActivity(VersionsActivity.callOn(applicationContext))
                            closeDrawer()
                        },
                    ),
                )
            }
        // This is the last of the expandable menus added to settingMenus.
        settingMenus.add(leftDrawer.drawerOtherMenu)

        // そのほか
        leftDrawer.drawerMyauMenu
            .let {
                // The drawer closes before the intent is resolved. If no installed activity
                // handles the app URI, nothing opens and there is no web fallback, unlike the
                // electric entry.
                RxView.clicks(it)
                    .subscribe {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuMyAuClickEvent)
                        closeDrawer()
                        val uri = Uri.parse(getString(R.string.auhome_au_myau_app_url))
                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                            startActivity(intent)
                        }
                    }
            }
        leftDrawer.drawerPontaMenu
            .let {
                // This entry always goes to the browser, with no app check.
                RxView.clicks(it)
                    .subscribe {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuPontaPassClickEvent)
                        closeDrawer()
                        executeBrowser(
                            this,
                            Uri.parse(getString(R.string.auhome_ponta_pass_url)),
                        )
                    }
            }
        leftDrawer.drawerAudenkiMenu
            .let {
                RxView.clicks(it)
                    .subscribe {
                        sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuAuElectricClickEvent)
                        closeDrawer()
                        val uri = Uri.parse(getString(R.string.auhome_au_electric_app_url))
                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        // The app URI is tried first; when no activity resolves it, the web URL
                        // opens in the browser instead.
                        if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                            startActivity(intent)
                        } else {
                            val webUri = Uri.parse(getString(R.string.auhome_au_electric_web_url))
                            executeBrowser(this, webUri)
                        }
                    }
            }
    }

    private fun closeDrawer() {
        // Resource ids are never 0, so this id matches no menu and every registered submenu
        // collapses before the drawer closes.
        closeSubMenus(0)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Returning false keeps the previous selection highlighted. Every accepted selection,
     * reselection included, first sends an analytics event: category is the current tab name,
     * label is the destination tab name prefixed by the transition text.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (!canOperationMenu) {
                return@OnNavigationItemSelectedListener false
            }
            val nowSelectedTabValue =
                getTabName(findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
            val destinationTabValue = getTabName(item.itemId)
            HomeApp.instance.analyticsSender.sendEventTracking(
                nowSelectedTabValue,
                "タップ",
                "遷移先$destinationTabValue",
            )

            // Reselecting the current tab creates no new fragment. On home, the timeline's list
            // scrolls back to the top; other tabs do nothing.
            if (findViewById<BottomNavigationView>(R.id.navigation).selectedItemId == item.itemId) {
                if (item.itemId == R.id.navigation_home) {
                    val fragment = supportFragmentManager.fragments.first {
                        it is TimelineFragment
                    }
                    // タイムラインを先頭までスクロール
                    fragment.view?.let {
                        val recyclerView: RecyclerView =
                            it.findViewById(R.id.recycler_view)
                        recyclerView.layoutManager?.scrollToPosition(0)
                    }
                }
                return@OnNavigationItemSelectedListener false
            }
            // Each switch builds a fresh fragment instance and replaces the container, so a tab
            // does not keep its previous fragment state. An unknown item id returns false and
            // changes nothing.
            val fragment: Fragment? = when (item.itemId) {
                R.id.navigation_home -> TimelineFragment()
                R.id.navigation_device -> SensorFragment()
                R.id.navigation_denka -> DenkaGridFragment()
                R.id.navigation_remocon -> RemoconGridFragment()
                R.id.navigation_scene -> SceneListFragment()
                else -> null
            }
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            } else {
                return@OnNavigationItemSelectedListener false
            }
            return@OnNavigationItemSelectedListener true
        }

    /**
     * Maps a navigation id to the analytics name for its tab; any other id yields the empty
     * string.
     */
    private fun getTabName(navigationId: Int): String {
        return when (navigationId) {
            R.id.navigation_home -> "ホームタブ"
            R.id.navigation_device -> "デバイスタブ"
            R.id.navigation_denka -> "家電タブ"
            R.id.navigation_remocon -> "リモコンタブ"
            R.id.navigation_scene -> "シーンタブ"
            else -> ""
        }
    }

    /**
     * Collapses every registered submenu whose view id differs from selected. The drawer menus
     * pass their own id; closeDrawer passes 0 to collapse all.
     */
    fun closeSubMenus(selected: Int) {
        settingMenus.forEach {
            if (it.id != selected) {
                it.close()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * The drawer toggle gets the item first; anything it does not consume goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps the authenticate call in a cold Observable, so each subscription makes a new request.
     * Success emits one Unit and completes. On failure the error is forwarded; the onComplete that
     * follows it is ignored, because an emitter stops after its first terminal event.
     */
    @SuppressLint("CheckResult")
    private fun updateAuthentication(): Observable<Unit> {
        DebugLog.d(TAG, "updateAuthentication")
        return Observable.create { subscriber ->
            val uri = Uri.parse(getString(R.string.api))
            Apis(uri).web.authenticate()
                .subscribe({
                    DebugLog.d(TAG, "updateAuthentication success")
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }, {
                    DebugLog.i(TAG, "updateAuthentication failure $it")
                    subscriber.onError(it)
                    subscriber.onComplete()
                })
        }
    }

    /** タイムアウトの場合はそのまま onNext()、401 の場合は再サインインを試行 */
    @SuppressLint("CheckResult")
    private fun handleUpdateAuthenticationError(error: Throwable): Observable<Unit> {
        // HTTP codes other than 401 and errors of any other type are passed through unchanged, so
        // onResume only logs them. A 401 clears the FCM token before re-sign-in. Re-sign-in
        // results are observed on the main thread, and its failures go to handleReSignInError.
        // With no authentication service, a logout event is sent and the original 401 is emitted.
        DebugLog.i(TAG, "handleUpdateAuthenticationError $error")
        return Observable.create { emitter ->
            when (error) {
                // タイムアウトはそのまま続行
                is TimeoutException -> {
                    emitter.onNext(Unit)
                    emitter.onComplete()
                }
                // 再ログイン
                is HttpException -> {
                    val statusCode = error.code()
                    when (statusCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            ReceiveFcmService.clearToken()
                            // トークン更新を試行
                            HomeApp.instance.authenticationService?.let { service ->
                                service.reSignIn(this, false)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        DebugLog.d(TAG, "reSignIn success")
                                        emitter.onNext(Unit)
                                        emitter.onComplete()
                                    }, {
                                        handleReSignInError(service, this, emitter, it)
                                    })
                            } ?: run {
                                HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（authenticationServiceがNull）")
                                emitter.onError(error)
                                emitter.onComplete()
                            }
                        }
                        else -> emitter.onError(error)
                    }
                }
                else -> emitter.onError(error)
            }
        }
    }

    private fun handleReSignInError(
        service: AuthenticationService,
        activity: MainActivity,
        emitter: ObservableEmitter<Unit>,
        error: Throwable,
    ) {
        // Retries at most once: only a LolaAuthenticationNeedReloginException triggers a second
        // reSignIn, with true as the second argument instead of false. Any failure, first or
        // retry, sets isReloginFailed and sends a logout event before the error reaches onResume.
        when (error) {
            is LolaAuthenticationNeedReloginException -> {
                service.reSignIn(activity, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ // onSuccess
                        DebugLog.d(TAG, "reSignIn(retry) success")
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    }, { // onError
                        DebugLog.d(TAG, "reSignIn(retry) failed $it")
                        HomeApp.instance.isReloginFailed = true
                        HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（reSignInに失敗）")
                        emitter.onError(it)
                        emitter.onComplete()
                    })
            }
            else -> {
                DebugLog.d(TAG, "reSignIn failed $error")
                HomeApp.instance.isReloginFailed = true
                HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（reSignInに失敗）")
                emitter.onError(error)
                emitter.onComplete()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun updateMobileEndpoint() {
        DebugLog.d(TAG, "updateMobileEndpoint start")
        // Registers once for each token the lifecycle-bound stream emits. A null or empty
        // contractor id skips registration, so endpoints are registered only after a contractor is
        // known.
        HomeApp.instance.token.compose(bindToLifecycle()).subscribe { newToken ->
            if (!TextUtils.isEmpty(
                    Installation(HomeApp.instance.preferences()).contractorId,
                )
            ) {
                val partnerCode = HomeApp.instance.serviceProperties.partnerCode
                // The first endpoint uses the nullable partnerCode in its body. A failure is
                // recorded through Apis.errorResult, and Apis.handleError may show a short
                // access-failure toast using the application context.
                Apis(Uri.parse(getString(R.string.api))).web
                    .createMobileEndpoint(
                        MobileEndpoint(
                            newToken,
                            Installation(HomeApp.instance.preferences()).uuid.toString(),
                            1,
                            partnerCode,
                        ),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DebugLog.d(TAG, it.message)
                    }, {
                        Apis.errorResult("ホームタブ", it)
                        Apis.handleError(it) {
                            Toast.makeText(
                                HomeApp.instance,
                                R.string.failed_to_access,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    })

                // WHomeApis も同時に作成
                val partnetCodeNonNull = HomeApp.instance.serviceProperties.partnerCodeForDialog
                // The second endpoint uses partnerCodeForDialog both as the request argument and
                // inside the body. A 401 goes to the first branch of the error callback; other
                // failures are recorded and logged with no toast.
                WHomeApis(Uri.parse(getString(R.string.api))).web
                    .createCorporationMobileEndpoint(
                        partnetCodeNonNull,
                        MobileEndpoint(
                            newToken,
                            Installation(HomeApp.instance.preferences()).uuid.toString(),
                            1,
                            partnetCodeNonNull,
                        ),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DebugLog.d(TAG, it.string())
                    }, {
                        // 401 のときは受け取ったエラーを再送出
                        if (it is HttpException && it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            throw it
                        } else {
                            Apis.errorResult("ホームタブ", it)
                            DebugLog.e(TAG, "createCorporationMobileEndpoint failed", it)
                        }
                    })
            }
        }
    }

    companion object {
        /**
         * Key for the extra that onCreate reads to choose the starting tab.
         */
        const val EVENT_FLG = "event_flg"
        private const val TAG = "MainActivity"

        // イベントフラグの既定値
        private const val EVENT_FLG_DEFAULT = 0

        // デバイスタブ呼び出し指定
        const val SHOW_DEVICE_LIST = 1

        // 家電タブ呼び出し指定
        const val SHOW_APPLIANCE_LIST = 3

        /**
         * Sets only FLAG_ACTIVITY_CLEAR_TOP. Under the standard launch mode, an existing instance
         * is finished and recreated, so onCreate runs again and reads the new EVENT_FLG. The
         * default 0 means no tab request.
         */
        fun call(from: Context, eventFlg: Int = EVENT_FLG_DEFAULT): Intent {
            return Intent(from, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtras(
                    Bundle().apply {
                        putInt(EVENT_FLG, eventFlg)
                    },
                )
            }
        }

        /**
         * Adding SINGLE_TOP hands the intent to a running instance through onNewIntent instead of
         * recreating it. The intent carries no EVENT_FLG, so it does not choose a tab.
         */
        fun callSingleTop(from: Context): Intent {
            return Intent(from, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
