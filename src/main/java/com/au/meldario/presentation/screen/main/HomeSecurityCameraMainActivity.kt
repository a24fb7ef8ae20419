/*
 * Runs the main screen: a two-page pager (timeline at position 0, sensor page at position 1)
 * driven only by its tab strip, plus a left drawer with news, help, account and other menus.
 * onCreate wires the tabs, the drawer and the app-wide HomeApp streams (terminate, token expiry,
 * relogin, refresh), and reports the install referrer once until it completes. Each onResume
 * re-authenticates under a two-second timeout and, once that or the recovery in
 * handleUpdateAuthenticationError succeeds, runs onResumeInternal, which registers mobile
 * endpoints once per instance and refreshes colours, the news badge, loaders and the plan-change
 * stream. onStart consumes the deep-link extras held on HomeApp and routes them to camera detail
 * or account link.
 */
package com.au.meldario.presentation.screen.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.installreferrer.api.InstallReferrerClient
import com.au.meldario.application.CustomInstallReferrerStateListener
import com.au.meldario.application.HomeApp
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.common.LolaAuthenticationNeedReloginException
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.data.analytics.event.FirebaseAnalyticsMenuEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.MobileEndpoint
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.accountlink.AccountLinkActivity
import com.au.meldario.presentation.screen.camera.CameraDetailActivity
import com.au.meldario.presentation.screen.device.tmp.SensorFragment
import com.au.meldario.presentation.screen.eula.EULAActivity
import com.au.meldario.presentation.screen.info.InfoActivity
import com.au.meldario.presentation.screen.logout.LogoutActivity
import com.au.meldario.presentation.screen.main.MainActivityViewModel.BottomNavigationItemId
import com.au.meldario.presentation.screen.timeline.TimelineFragment
import com.au.meldario.presentation.screen.version.VersionsActivity
import com.au.meldario.presentation.view.DrawerSettingMenuItem
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.ReceiveFcmService
import com.au.gartanix.databinding.ActivityMainHomeSecurityCameraBinding
import com.au.gartanix.ui.SignInActivity
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.au.gartanix.withhome.WHomeApis
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class HomeSecurityCameraMainActivity : BaseActivity() {

    companion object {
        /**
         * Labels put on the custom tab views by setTabLayout: home for position 0, camera for
         * position 1.
         */
        const val TAB_TEXT_HOME = "ホーム"
        const val TAB_TEXT_DEVICE = "カメラ"

        /** イベントフラグ */
        const val EVENT_FLG = "event_flg"
        /**
         * Used when the extra is absent; any value other than SHOW_DEVICE_LIST makes onCreate fall
         * back to the stored showTabID.
         */
        private const val EVENT_FLG_DEFAULT = 0

        /** カメラ一覧画面へ遷移 */
        const val SHOW_DEVICE_LIST = 1

        private const val TAG = "HomeSecurityCameraMainActivity"
        /**
         * The event flag is read only in onCreate, so it takes effect only when this intent
         * creates a new instance of the activity.
         */
        fun call(from: Context, eventFlg: Int = EVENT_FLG_DEFAULT): Intent =
            Intent(from, HomeSecurityCameraMainActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val b = Bundle()
                b.putInt(EVENT_FLG, eventFlg)
                it.putExtras(b)
            }

        /**
         * Carries no event flag, so a fresh instance created from this intent picks its tab from
         * the stored showTabID alone.
         */
        fun callSingleTop(from: Context): Intent =
            Intent(from, HomeSecurityCameraMainActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
    }

    /**
     * Obtained lazily through NewInstanceFactory, so MainActivityViewModel must have a no-argument
     * constructor; the provider keeps one instance per activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(MainActivityViewModel::class.java)
    }

    private lateinit var binding: ActivityMainHomeSecurityCameraBinding
    private var drawerToggle: ActionBarDrawerToggle? = null

    private val settingMenus = ArrayList<DrawerSettingMenuItem>()

    /**
     * Stops a second onResume from starting another authentication chain while one is pending;
     * each terminal callback of the chain in onResume sets it back to false.
     */
    private var isOnResumeInProgress: Boolean = false

    /**
     * Public so other code can block the drawer; read only by the toolbar navigation click set in
     * onCreate.
     */
    var canOperationMenu = true

    /**
     * Colour string for the selected tab, updated from the view model stream; Color.parseColor
     * throws IllegalArgumentException if it is not a valid colour string.
     */
    private var corporationColor: String = HomeApp.instance.serviceProperties.corporationColor

    /**
     * Set in onCreate and cleared by the first onResumeInternal, so endpoints are registered once
     * per activity instance however often it resumes.
     */
    private var needUpdateMobileEndpoint = false
    /**
     * Replaced on every onResumeInternal after disposing the previous one, and disposed in onStop,
     * so at most one plan-change stream runs while the screen is started.
     */
    private var planChangeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate $savedInstanceState")

        // 最初のチュートリアル文言は表示しない
        val installation = Installation(HomeApp.instance.preferences())
        installation.isTutorialDone = true
        needUpdateMobileEndpoint = true

        // The token arrives asynchronously; only a successful result is forwarded, and a failed
        // lookup is dropped without retry until the next onCreate.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val fcmToken = task.result
                ReceiveFcmService.updateWithToken(fcmToken)
            }
        }

        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_main_home_security_camera)
        val dataObservable = MainActivityDataObservable()
        // Reads the colour from serviceProperties at call time rather than from the
        // corporationColor field, so the status bar follows the latest loaded config.
        dataObservable.onConfigUpdatedHandler = {
            val color = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)
            window.statusBarColor = color
        }
        binding.vm = dataObservable
        viewModel.corporationColor.compose(bindToLifecycle()).subscribe { corporationColor = it }

        val tabLayout = binding.tabLayout
        binding.container.adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        // Swiping is off, so pages change only through tab taps or selectedTab.
        binding.container.isUserInputEnabled = false
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // The listener is added before attach, so the mediator's first selection already tints the
        // initial tab; currentTabPosition is still null then, so no tracking event is sent for it.
        // The two flags are autoRefresh on and smooth scrolling off.
        TabLayoutMediator(tabLayout, binding.container, true, false) { tab, position ->
            setTabLayout(tab, position)
        }.attach()

        // onStart pushes tab ids into this stream through setBottomNavigation, which is how a deep
        // link switches the visible page.
        viewModel.currentBottomNavigationItemId.compose(bindToLifecycle()).subscribe {
            selectedTab(tabLayout, it)
        }

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            if (canOperationMenu) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // Safe to dereference here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        //カメラ一覧画面表示
        if (intent.getIntExtra(EVENT_FLG, EVENT_FLG_DEFAULT) == SHOW_DEVICE_LIST) {
            // Index 1 is the SensorFragment page created by ViewPagerAdapter.
            tabLayout.getTabAt(1)?.select()
        } else {
            //カメラ一覧タブ選択
            val installation = Installation(HomeApp.instance.preferences())
            // Example: launched with event flag 0 while showTabID is 1, the camera tab is
            // selected; any other stored value leaves the pager on page 0.
            if (installation.showTabID == SHOW_DEVICE_LIST) {
                tabLayout.getTabAt(1)?.select()
            }
        }

        HomeApp.instance.terminate
            .compose(bindToLifecycle())
            .subscribe { finish() }

        HomeApp.instance.astTokenExpired
            .compose(bindToLifecycle())
            .subscribe { relogin(false) }

        // Order matters: stored login data is cleared before SignInActivity starts, and the FCM
        // token is cleared on a separate thread so this main-thread handler does not wait for it.
        HomeApp.instance.relogin
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                HomeApp.instance.analyticsSender.sendLogoutEvent("JcomSecurityCameraMainActivity#relogin")
                Installation(HomeApp.instance.preferences()).clear()
                Thread { ReceiveFcmService.clearToken() }.start()
                startActivity(SignInActivity.call(this))
                finish()
            }

        HomeApp.instance.refresh
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (!isFinishing) refreshStatus() }

        // Must follow setSupportActionBar, because initDrawerMenu configures the support action
        // bar's home button.
        initDrawerMenu()

        val installation2 = Installation(HomeApp.instance.preferences())

        // isAlreadyLogin is set only in the completion callback, so after an error the referrer is
        // requested again on the next creation.
        if (!installation2.isAlreadyLogin) {
            val client = InstallReferrerClient.newBuilder(this).build()
            val referrerClient = PublishSubject.create<Unit>()
            val referClientListener = CustomInstallReferrerStateListener(referrerClient)
            client.startConnection(referClientListener)

            referrerClient
                .subscribe({
                    // The custom dimension joins the two timestamps with an underscore, e.g. click
                    // 120 and install start 135 give "120_135"; a null referrer string is sent as
                    // empty.
                    client.installReferrer.also {
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            "リファラー",
                            "ログイン",
                            it.installReferrer ?: "",
                            listOf(FirebaseCustomDimension("${it.referrerClickTimestampSeconds}_${it.installBeginTimestampSeconds}"))
                        )
                    }
                }, {
                    client.endConnection()
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        "リファラー",
                        "ログイン",
                        "リファラー取得失敗"
                    )
                }, {
                    installation2.isAlreadyLogin = true
                    client.endConnection()
                })
        }

        val view = WebView(this)
        // clearCache(true) also removes disk files, and the WebView cache is shared by the whole
        // app, so every WebView starts without cached resources.
        view.clearCache(true)
    }

    override fun onStart() {
        super.onStart()
        // Extras are cleared only after all required fields are present as Strings; incomplete
        // extras stay on HomeApp and are checked again on every onStart.
        HomeApp.instance.defaultIntentExtra?.let { extra ->
            if (extra["target"] == "cameraDetail") {
                val uid = extra["uid"]
                val cameraName = extra["cameraName"]
                val productName = extra["productName"]
                val launchType = extra["launchType"]
                if (uid is String && cameraName is String && productName is String) {
                    HomeApp.instance.defaultIntentExtra = null
                    // The camera tab is selected before the detail screen opens, so returning from
                    // it lands on the camera list.
                    viewModel.setBottomNavigation(BottomNavigationItemId.DEVICE)
                    // launchType is optional: without it the four-argument call is used, e.g. uid,
                    // cameraName and productName set but launchType missing.
                    if (launchType is String) {
                        startActivity(
                            CameraDetailActivity.call(
                                applicationContext,
                                uid,
                                cameraName,
                                productName,
                                launchType
                            )
                        )
                    } else {
                        startActivity(
                            CameraDetailActivity.call(
                                applicationContext,
                                uid,
                                cameraName,
                                productName
                            )
                        )
                    }
                }
            }
            // Needs both vtkt and contractor_id; the home tab is selected before
            // AccountLinkActivity starts.
            if (extra["target"] == "accountLink") {
                val vtkt = extra["vtkt"]
                val contractorId = extra["contractor_id"]
                if (vtkt is String && contractorId is String) {
                    HomeApp.instance.defaultIntentExtra = null
                    viewModel.setBottomNavigation(BottomNavigationItemId.HOME)
                    startActivity(
                        AccountLinkActivity.callOn(
                            this, vtkt, contractorId
                        )
                    )
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume isOnResumeInProgress=$isOnResumeInProgress")
        if (!isOnResumeInProgress) {
            isOnResumeInProgress = true
            // blockingSubscribe holds the calling thread until authentication finishes or two
            // seconds pass. A timeout arrives as TimeoutException, which
            // handleUpdateAuthenticationError turns into success, e.g. a server answering after
            // three seconds still leads to onResumeInternal at two. The recovery chain itself is
            // not blocking, so the flag stays true until re-sign-in completes.
            updateAuthentication()
                .timeout(2, TimeUnit.SECONDS)
                .blockingSubscribe(
                    {
                        onResumeInternal()
                        isOnResumeInProgress = false
                    },
                    { t ->
                        handleUpdateAuthenticationError(t)
                            .subscribe({
                                DebugLog.d(TAG, "onResume handleUpdateAuthenticationError success")
                                onResumeInternal()
                                isOnResumeInProgress = false
                            }, { t ->
                                DebugLog.d(
                                    TAG,
                                    "onResume handleUpdateAuthenticationError failed $t"
                                )
                                isOnResumeInProgress = false
                                // Only LolaAuthenticationException sends the user back to sign-in.
                                // Any other failure from re-sign-in is logged.
                                if (t is LolaAuthenticationException) {
                                    startActivity(SignInActivity.call(this))
                                    finish()
                                } else {
                                    DebugLog.e(TAG, "onResume authentication failed", t)
                                }
                            })
                    })
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResumeInternal, which creates a new stream on the next resume.
        planChangeDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val drawerToggle = drawerToggle
        // Returns true only if the toggle consumed the item; with its indicator disabled in
        // initDrawerMenu, the toggle does not treat home clicks as its own.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the toggle after state restore so the indicator matches the drawer's open or
        // closed state.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /** ホームタブを更新 */
    private fun refreshStatus() {
        // ViewPager2 adds its fragments to supportFragmentManager, so every attached
        // TimelineFragment is updated; the sensor page is left as is.
        supportFragmentManager.fragments.forEach {
            if (it is TimelineFragment) {
                it.update()
            }
        }
    }

    private fun initDrawerMenu() {
        val drawerMenu = binding.leftDrawer
        // A null contractor id shows as empty text.
        drawerMenu.accountContractorId.text =
            Installation(HomeApp.instance.preferences()).contractorId.orEmpty()
        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            R.string.open_drawer_menu, R.string.close_drawer_menu
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        drawerToggle?.let { toggle ->
            binding.drawerLayout.addDrawerListener(toggle)
            // Because the drawer indicator is disabled, opening the drawer goes through the
            // toolbar navigation listener set in onCreate, which checks canOperationMenu; the
            // toggle only tracks drawer events and shows the custom icon.
            toggle.isDrawerIndicatorEnabled = false
            toggle.setHomeAsUpIndicator(R.drawable.icon_drawer)
        }

        RxView.clicks(drawerMenu.drawerNewsItem)
            .subscribe {
                sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuInformationClickEvent)
                startActivity(InfoActivity.call(applicationContext))
                closeDrawer()
            }

        RxView.clicks(drawerMenu.drawerHelpItem)
            .subscribe {
                sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuHelpClickEvent)
                executeBrowser(Uri.parse(getString(R.string.help_url)))
                closeDrawer()
            }

        val accountMenu = drawerMenu.drawerAccountSettingMenu
        // When this menu calls the listener, every other menu in settingMenus is closed while this
        // one is left as is.
        accountMenu.closeSubmenu(object : DrawerSettingMenuItem.Listener {
            override fun close() {
                closeSubMenus(R.id.drawer_account_setting_menu)
            }
        })
        // トークンの値そのものはログに出さない
        DebugLog.d(
            TAG,
            "X token:" + if (Installation(HomeApp.instance.preferences()).token.isNullOrEmpty()) "(none)" else "(set)"
        )
        // LinkedHashMap keeps insertion order, so iterating it yields family registration before
        // logout.
        val menus = LinkedHashMap<String, View.OnClickListener>()
        val uri: Uri? = Uri.parse(getString(R.string.invite_url))
        // Built once here, so every tap reuses the same view intent for the invite URL.
        val inviteIntent = Intent(Intent.ACTION_VIEW, uri)
        menus["家族登録"] = View.OnClickListener {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuFamilyInvitationClickEvent)
            startActivity(inviteIntent)
            closeDrawer()
        }
        menus["ログアウト"] = View.OnClickListener {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuLogoutClickEvent)
            startActivity(LogoutActivity.callOn(applicationContext))
            closeDrawer()
        }
        accountMenu.setSubmenu(menus)
        // settingMenus holds the menus that closeSubMenus can collapse; a menu not added here is
        // never closed by it.
        settingMenus.add(drawerMenu.drawerAccountSettingMenu)

        val otherMenu = drawerMenu.drawerOtherMenu
        otherMenu.closeSubmenu(object : DrawerSettingMenuItem.Listener {
            override fun close() {
                closeSubMenus(R.id.drawer_other_menu)
            }
        })

        val submenu = LinkedHashMap<String, View.OnClickListener>()
        submenu["利用規約"] = View.OnClickListener {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuEulaClickEvent)
            startActivity(
                EULAActivity.callOn(applicationContext, HomeApp.instance.serviceProperties.eulaPath)
            )
            closeDrawer()
        }
        submenu["プライバシーポリシー"] = View.OnClickListener {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuPrivacyPolicyClickEvent)
            startActivity(
                EULAActivity.callOn(applicationContext, HomeApp.instance.serviceProperties.privacyPolicyPath)
            )
            closeDrawer()
        }
        submenu["バージョン情報"] = View.OnClickListener {
            sendFATrackingEvent(FirebaseAnalyticsMenuEvent.DrawerMenuVersionInfoClickEvent)
            startActivity(VersionsActivity.callOn(applicationContext))
            closeDrawer()
        }
        otherMenu.setSubmenu(submenu)
        settingMenus.add(drawerMenu.drawerOtherMenu)
    }

    private fun closeDrawer() {
        // Resource ids are never 0, so passing 0 excludes no menu and closes every submenu before
        // the drawer shuts.
        closeSubMenus(0)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun closeSubMenus(id: Int) {
        // Example: closeSubMenus(R.id.drawer_other_menu) closes only the account menu.
        settingMenus.filter { it.id != id }.forEach { it.close() }
    }

    private fun updateAuthentication(): Observable<Unit> {
        DebugLog.d(TAG, "updateAuthentication")
        // Bridges the authenticate call into one Unit then completion, or one error; the
        // onComplete after onError is ignored, because the create emitter is already disposed once
        // it has signalled the error.
        return Observable.create { subscriber ->
            Apis(Uri.parse(getString(R.string.api))).web
                .authenticate().subscribe({
                    DebugLog.d(TAG, "updateAuthentication success")
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }, { t ->
                    DebugLog.i(TAG, "updateAuthentication failure $t")
                    subscriber.onError(t)
                    subscriber.onComplete()
                })
        }
    }

    private fun handleUpdateAuthenticationError(t: Throwable): Observable<Unit> {
        DebugLog.i(TAG, "handleUpdateAuthenticationError $t")
        return Observable.create { subscriber ->
            if (t is TimeoutException) {
                subscriber.onNext(Unit)
                subscriber.onComplete()
            } else if (t is HttpException && t.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ReceiveFcmService.clearToken()
                HomeApp.instance.authenticationService?.apply {
                    reSignIn(this@HomeSecurityCameraMainActivity, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            DebugLog.d(TAG, "reSignIn success")
                            subscriber.onNext(Unit)
                            subscriber.onComplete()
                        }, { t ->
                            if (t is LolaAuthenticationNeedReloginException) {
                                reSignIn(this@HomeSecurityCameraMainActivity, true)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        DebugLog.d(TAG, "reSignIn(retry) success")
                                        subscriber.onNext(Unit)
                                        subscriber.onComplete()
                                    }, { t ->
                                        DebugLog.d(TAG, "reSignIn(retry) failed $t")
                                        HomeApp.instance.isReloginFailed = true
                                        HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（reSignInに失敗）")
                                        subscriber.onError(t)
                                        subscriber.onComplete()
                                    })
                            } else {
                                DebugLog.d(TAG, "reSignIn failed $t")
                                HomeApp.instance.isReloginFailed = true
                                HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（reSignInに失敗）")
                                subscriber.onError(t)
                                subscriber.onComplete()
                            }
                        })
                } ?: run {
                    HomeApp.instance.analyticsSender.sendLogoutEvent("トークン切れ（authenticationServiceがNull）")
                    subscriber.onError(t)
                    subscriber.onComplete()
                }
            } else {
                subscriber.onNext(Unit)
                subscriber.onComplete()
            }
        }
    }

    private fun onResumeInternal() {
        DebugLog.d(TAG, "onResumeInternal")
        if (needUpdateMobileEndpoint) {
            // The flag is cleared right after the call, whatever the outcome of the asynchronous
            // registrations.
            updateMobileEndpoint()
            needUpdateMobileEndpoint = false
        }
        HomeApp.instance.analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.ACTIVE_USER)

        window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)

        HomeApp.instance.isInitialSetting = false
        // A true result switches the toolbar to the new-item drawer icon and shows the news badge;
        // false restores the plain icon and hides the badge.
        HomeApp.instance.fetchNoticeUpdateDate().subscribe { isUpdate ->
            if (isUpdate) {
                drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_new_drawer)
                binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.VISIBLE
            } else {
                drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_drawer)
                binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.GONE
            }
        }

        // Both loaders are subscribed without handlers, and their results are not used here.
        ServiceOptionLoader.load().subscribe()
        CorporationConfigLoader.load().subscribe()
        planChangeDisposable?.dispose()
        planChangeDisposable = PresentationCommonUtils.setPlanChangingStream(this)
    }

    private fun updateMobileEndpoint() {
        DebugLog.d(TAG, "updateMobileEndpoint start")
        // Runs for every token emission while the lifecycle binding lasts; each one registers both
        // endpoints again.
        HomeApp.instance.token.compose(bindToLifecycle())
            .subscribe { token ->
                if (TextUtils.isEmpty(Installation(HomeApp.instance.preferences()).contractorId)) {
                    return@subscribe
                }
                val partnerCode = HomeApp.instance.serviceProperties.partnerCode
                // First registration uses partnerCode; its errors are reported through Apis, and a
                // toast appears when handleError runs the callback.
                Apis(Uri.parse(getString(R.string.api))).web
                    .createMobileEndpoint(
                        MobileEndpoint(
                            token,
                            Installation(HomeApp.instance.preferences()).uuid.toString(),
                            1,
                            partnerCode
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        DebugLog.d(TAG, res.message)
                    }, { t ->
                        Apis.errorResult("ホームタブ", t)
                        Apis.handleError(t) {
                            Toast.makeText(HomeApp.instance, R.string.failed_to_access, Toast.LENGTH_SHORT).show()
                        }
                    })

                val corporationPartnerCode = HomeApp.instance.serviceProperties.partnerCodeForDialog
                // Second registration uses partnerCodeForDialog, both as the call's first argument
                // and inside the endpoint body.
                WHomeApis(Uri.parse(getString(R.string.api))).web
                    .createCorporationMobileEndpoint(
                        corporationPartnerCode,
                        MobileEndpoint(
                            token,
                            Installation(HomeApp.instance.preferences()).uuid.toString(),
                            1,
                            corporationPartnerCode,
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        DebugLog.d(TAG, res.string())
                    }, { t ->
                        // 401はそのまま投げ直す
                        if (t is HttpException && t.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            throw t
                        }
                        Apis.errorResult("ホームタブ", t)
                        DebugLog.e(TAG, "createCorporationMobileEndpoint failed", t)
                    })
            }
    }

    /**
     * Fixed at two pages: position 1 is SensorFragment and any other position gets a
     * TimelineFragment, matching the tab labels from setTabLayout.
     */
    private inner class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            when (position) {
                1 -> SensorFragment()
                else -> TimelineFragment()
            }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // TabLayout calls onTabUnselected for the old tab before onTabSelected for the new one, so
        // this holds the previous position when the tracking event is built.
        private var currentTabPosition: Int? = null
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Reselecting re-applies the corporation tint, which may have changed since the tab
            // was first selected.
            tab.customView?.let {
                it.findViewById<TextView>(R.id.tab_text)
                    .setTextColor(Color.parseColor(corporationColor))
                it.findViewById<ImageView>(R.id.tab_icon)
                    .setColorFilter(Color.parseColor(corporationColor))
                if (tab.position == 0) {
                    // Requires the home fragment to be attached; first throws
                    // NoSuchElementException when no TimelineFragment is in the manager.
                    val home = supportFragmentManager.fragments.first { fragment ->
                        fragment is TimelineFragment
                    }

                    // Reselecting the home tab scrolls its list back to the top.
                    home.view?.let { view ->
                        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager?.scrollToPosition(0)
                    }
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            currentTabPosition = tab.position
            tab.customView?.let {
                it.findViewById<TextView>(R.id.tab_text)
                    .setTextColor(ContextCompat.getColor(this@HomeSecurityCameraMainActivity, R.color.dark))
                it.findViewById<ImageView>(R.id.tab_icon)
                    .setColorFilter(ContextCompat.getColor(this@HomeSecurityCameraMainActivity, R.color.dark))
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (currentTabPosition != null) {
                // Example: moving from home to camera sends the home tab name, tap, and the
                // transition to the camera tab name.
                HomeApp.instance.analyticsSender.sendEventTracking(
                    getTabName(currentTabPosition),
                    "タップ",
                    "遷移先" + getTabName(tab.position)
                )
            }

            tab.customView?.let {
                it.findViewById<TextView>(R.id.tab_text).setTextColor(Color.parseColor(corporationColor))
                it.findViewById<ImageView>(R.id.tab_icon).setColorFilter(Color.parseColor(corporationColor))
            }
        }
    }

    private fun getTabName(position: Int?): String {
        // Null or any position other than 0 or 1 yields an empty name.
        return when (position) {
            0 -> "ホームタブ"
            1 -> "カメラタブ"
            else -> ""
        }
    }

    private fun setTabLayout(tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent because TabLayout takes the view as the tab's custom view;
        // positions other than 0 and 1 would get a view with no icon or text.
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_home_security_camera, null)
        val tabIcon: ImageView = tabView.findViewById(R.id.tab_icon)
        val tabText: TextView = tabView.findViewById(R.id.tab_text)

        when (position) {
            0 -> {
                tabIcon.setImageResource(R.drawable.home_icon)
                tabText.text = TAB_TEXT_HOME
            }
            1 -> {
                tabIcon.setImageResource(R.drawable.device_icon)
                tabText.text = TAB_TEXT_DEVICE
            }
            else -> Unit
        }
        tab.customView = tabView

    }

    private fun selectedTab(tabLayout: TabLayout, tabId: BottomNavigationItemId) {
        when (tabId) {
            // Any id other than HOME or DEVICE falls back to page 0.
            BottomNavigationItemId.HOME -> tabLayout.getTabAt(0)?.select()
            BottomNavigationItemId.DEVICE -> tabLayout.getTabAt(1)?.select()
            else -> tabLayout.getTabAt(0)?.select()
        }
    }

}
