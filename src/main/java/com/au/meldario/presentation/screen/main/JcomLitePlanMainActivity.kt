/*
 * Main screen activity: a bottom navigation bar swaps tab fragments in one container, and a left
 * drawer offers account and info menus. Touch input stays blocked until a lock serial code is
 * received. getDeviceSerial asks LinoughSmartLockViewModel for the serial. An empty result
 * launches initial setup, and when setup returns RESULT_OK it runs again. A real serial goes to
 * serialCodeStream, which unblocks touches. canCommitFrgTran is true from onResume to onPause and
 * holds back emissions and error handling until the activity is resumed. App-wide streams are
 * bound to the lifecycle, and onResume rebuilds the plan and entrance change subscriptions that
 * onStop disposes.
 */
package com.au.meldario.presentation.screen.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.FirebaseAnalyticsEventType
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.MobileEndpoint
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.linough.LinoughErrorHandler
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.meldario.presentation.screen.device.linough.history.GenkanHistoryFragment
import com.au.meldario.presentation.screen.device.linough.operation.EntranceOperationFragment
import com.au.meldario.presentation.screen.device.linough.operation.GenkanOperationFragment
import com.au.meldario.presentation.screen.eula.EULAActivity
import com.au.meldario.presentation.screen.info.InfoActivity
import com.au.meldario.presentation.screen.initial.JHomeLitePlanInitialSetupActivity
import com.au.meldario.presentation.screen.logout.LogoutActivity
import com.au.meldario.presentation.screen.timeline.TimelineFragment
import com.au.meldario.presentation.screen.version.VersionsActivity
import com.au.meldario.presentation.view.DrawerSettingMenuItem
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.ReceiveFcmService
import com.au.gartanix.databinding.ActivityMainJcomLockLitePlanBinding
import com.au.gartanix.ui.SignInActivity
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.au.gartanix.withhome.WHomeApis
import com.au.gartanix.withhome.ui.InquiryActivity
import com.jakewharton.rxbinding2.support.design.widget.RxBottomNavigationView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class JcomLitePlanMainActivity: BaseActivity() {
    companion object {
        /**
         * With CLEAR_TOP and no SINGLE_TOP, an existing instance in the task is finished along
         * with everything above it, and then recreated under Android's standard launch mode.
         */
        fun call(from: Context): Intent = Intent(from, JcomLitePlanMainActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Adding SINGLE_TOP keeps the existing instance on top of the task and delivers the intent
         * to it instead of recreating it.
         */
        fun callSingleTop(from: Context): Intent = Intent(from, JcomLitePlanMainActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /**
         * Bundle key for the selected bottom navigation item id, written in onSaveInstanceState
         * and read back in onCreate as the first tab to show.
         */
        private var SELECTED_TAB = "selectedtab"

        /**
         * Picks the drawer label that goes next to the contractor id. A null id returns the
         * label's current text unchanged. For AU_HOME or WITH_HOME the length decides: 8
         * characters gives the customer code label, 10 the contractor number label, and any other
         * length (for example 9) the contractor id label. JCOM_HOME and HOME_SECURITY_CAMERA
         * always get the contractor id label. Any other product type throws
         * NoWhenBranchMatchedException.
         */
        private fun getContractorLabelText(activity: Activity, productType: ProductType, contractorId: String?, default: CharSequence): String{
            return when {
                contractorId == null -> default.toString()
                productType == ProductType.AU_HOME || productType == ProductType.WITH_HOME -> {
                    when (contractorId.length) {
                        8 -> activity.getString(R.string.account_customer_code)
                        10 -> activity.getString(R.string.account_contractor_number)
                        else -> activity.getString(R.string.account_contractor_id)
                    }
                }
                productType == ProductType.JCOM_HOME || productType == ProductType.HOME_SECURITY_CAMERA -> {
                    activity.getString(R.string.account_contractor_id)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    /**
     * Set in onResume and disposed both there and in onStop, so at most one plan change
     * subscription is live at a time.
     */
    private var planChangeDisposable: Disposable? = null
    private var entranceChangeDisposable: Disposable? = null
    private lateinit var binding: ActivityMainJcomLockLitePlanBinding
    private var drawerToggle: ActionBarDrawerToggle? = null
    var viewModel: MainActivityViewModel? = null
    /**
     * Submenu drawer items collected by initDrawerMenu, so closeSubMenus can close every one
     * except the item whose id it is given.
     */
    private val settingMenus: ArrayList<DrawerSettingMenuItem> = ArrayList()

    /**
     * Read once on first access. A non-empty value selects the menu that includes the entrance tab
     * and is pushed to entranceSerialCodeStream.
     */
    private val entranceInfo by lazy { HomeApp.getJcomEntrance()}
    /**
     * When false, tab selections are dropped and the toolbar navigation icon does not open the
     * drawer.
     */
    private var canOperationMenu = true

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private val linoughSmartLockViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LinoughSmartLockViewModel::class.java)
    }
    /**
     * Starts true, becomes false in onPause and true again in onResume. A BehaviorSubject replays
     * its latest value, so `filter { it }` used as a delay selector lets an item through at once
     * while resumed. While paused, the item waits for the next true. This keeps fragment
     * transactions away from the state after onSaveInstanceState, where they would throw.
     */
    val canCommitFrgTran = BehaviorSubject.createDefault(true)!!

    /**
     * Each Unit pushed here is mapped in onCreate to the history menu item, which switches the
     * bottom navigation to that tab.
     */
    val timelineStream = PublishSubject.create<Unit>()!!
    /**
     * Emits the entrance serial first, then asks for the genkan serial. The result is handed over
     * on the main thread only once the activity is resumed.
     */
    private fun getDeviceSerial() {
        entranceInfo?.let { linoughSmartLockViewModel.entranceSerialCodeStream.onNext(it) }

        linoughSmartLockViewModel.getGenkanSerialCode()
            .onErrorResumeNext(Function<Throwable, ObservableSource<String>> { t ->
                LinoughErrorHandler.LinoughErrorData(t).let {
                    when {
                        // These two error codes become an empty serial, which the subscriber
                        // treats as needing initial setup. Every other error keeps its original
                        // cause and goes on to the retry handling.
                        it.code == "L101" || it.code == "L104" -> Observable.just("")
                        else -> Observable.error(it.cause)
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { t->
                t.delay { canCommitFrgTran.filter { it }}
                    .let {
                        // Each error is held until canCommitFrgTran is true before
                        // LinoughErrorHandler decides whether and when to resubscribe.
                        LinoughErrorHandler.handleErrorInRetryWhen(it, this@JcomLitePlanMainActivity)
                    }
            }
            .delay { canCommitFrgTran.filter { it }}
            .subscribe({ serial ->
                when(serial){
                    "" -> startJHomeLitePlanInitialSetupActivityForResult.launch(JHomeLitePlanInitialSetupActivity.callOn(this@JcomLitePlanMainActivity))
                    else -> linoughSmartLockViewModel.serialCodeStream.onNext(serial)
                }
            }, {e -> throw e})
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Any result other than RESULT_OK leaves touches blocked, since
     * no serial is emitted.
     */
    private val startJHomeLitePlanInitialSetupActivityForResult = registerForActivityResult( ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK) getDeviceSerial()
    }

    /**
     * Only TimelineFragment instances currently attached are updated. If the home tab is not
     * showing, nothing happens.
     */
    private fun refreshStatus() {
        supportFragmentManager.fragments.forEach {
            if (it is TimelineFragment) it.update()
        }
    }

    /**
     * Called after the drawer layout has restored its state, so the toggle's indicator matches
     * whether the drawer is open.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }
    /**
     * Must run after setSupportActionBar, because it configures supportActionBar, which is null
     * until then. Each item click sends an analytics event, performs its action, then closes the
     * drawer and all submenus.
     */
    private fun initDrawerMenu() = binding.let { binding ->
        val drawerMenu = binding.leftDrawer
        
        // A null contractor id shows empty text and keeps the label's current text as the default.
        Installation(HomeApp.getInstance().preferences()).contractorId.let {
            drawerMenu.accountContractorId.text = it ?: ""
            drawerMenu.contractorIdLabel.text = getContractorLabelText(this, HomeApp.getProductType(), it, drawerMenu.contractorIdLabel.text)
        }

        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open_drawer_menu, R.string.close_drawer_menu)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        drawerToggle?.let { toggle->
            binding.drawerLayout.addDrawerListener(toggle)
            // Turning off the drawer indicator makes the toolbar show the custom icon set here.
            // onResume later swaps it between icon_drawer and icon_new_drawer. Opening the drawer
            // is handled by the toolbar navigation listener in onCreate.
            toggle.isDrawerIndicatorEnabled = false
            toggle.setHomeAsUpIndicator(R.drawable.icon_drawer)
        }

        RxView.clicks(drawerMenu.ownersSiteItem).subscribe{
            // A null partner code is sent as an empty string in the custom dimension.
            HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "オーナーズサイト", listOf(FirebaseCustomDimension(HomeApp.getInstance().serviceProperties.partnerCode ?: "")))
            executeBrowser(this, Uri.parse(HomeApp.getInstance().serviceProperties.ownersSite.url))
            closeDrawer()
        }

        RxView.clicks(drawerMenu.inquiryItem).subscribe{
            HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "問い合わせ", listOf(FirebaseCustomDimension(HomeApp.getInstance().serviceProperties.partnerCode ?: "")))
            startActivity(InquiryActivity.call(applicationContext))
            closeDrawer()
        }

        RxView.clicks(drawerMenu.drawerNewsItem).subscribe{
            HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "お知らせ")
            startActivity(InfoActivity.call(applicationContext))
            closeDrawer()
        }

        RxView.clicks(drawerMenu.drawerHelpItem).subscribe{
            HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "ヘルプ")
            executeBrowser(this, Uri.parse(getString(R.string.help_url)))
            closeDrawer()
        }

        // linkedMapOf keeps the labels in the order they are written here. The family entry opens
        // a fixed address for JCOM_HOME and the app's invite URL for every other product type.
        drawerMenu.drawerAccountSettingMenu.run {
            setSubmenu(linkedMapOf(
                    Pair("家族登録", View.OnClickListener{
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "家族招待")
                        if(HomeApp.getProductType() == ProductType.JCOM_HOME){
                            executeBrowser(this@JcomLitePlanMainActivity, Uri.parse("https://id.partner.example/pidefront/"))
                        }else{
                            executeBrowser(this@JcomLitePlanMainActivity, Uri.parse(HomeApp.getInstance().getInviteUrl()))
                        }
                        closeDrawer()
                    }),
                    Pair("ログアウト", View.OnClickListener {
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "ログアウト")
                        startActivity(LogoutActivity.callOn(applicationContext))
                        closeDrawer()
                    }),
                    Pair("解約", View.OnClickListener {
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "解約")
                        executeBrowser(this@JcomLitePlanMainActivity, Uri.parse(getString(R.string.cancellation_url)))
                        closeDrawer()
                    })
            ))
            // Collected so that closeDrawer and the other menu's close listener can close this
            // submenu.
            settingMenus.add(this)
        }
        drawerMenu.drawerOtherMenu.run {
            // When this menu asks to close, every other collected submenu is closed while this one
            // is kept, because its own id is the one excluded.
            closeSubmenu(object: DrawerSettingMenuItem.Listener{
                override fun close() {
                    closeSubMenus(R.id.drawer_other_menu)
                }
            })
            setSubmenu(linkedMapOf(
                    Pair("利用規約", View.OnClickListener {
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "利用規約")
                        startActivity(EULAActivity.callOn(applicationContext, HomeApp.getInstance().serviceProperties.eulaPath))
                        closeDrawer()
                    }),
                    Pair("プライバシーポリシー", View.OnClickListener {
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "プライバシーポリシー")
                        startActivity(EULAActivity.callOn(applicationContext, HomeApp.getInstance().serviceProperties.privacyPolicyPath))
                        closeDrawer()
                    }),
                    Pair("バージョン情報", View.OnClickListener {
                        HomeApp.getInstance().analyticsSender.sendEventTracking("メニュー", "タップ", "バージョン情報")
                        startActivity(VersionsActivity.callOn(applicationContext))
                        closeDrawer()
                    })
            ))
            settingMenus.add(this)
        }
    }

    /**
     * Passing 0, which is not a resource id, closes every collected submenu before the drawer
     * slides shut.
     */
    private fun closeDrawer(){
        closeSubMenus(0)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Calls close on each collected item whose id differs from menuId. An id with no match closes
     * all of them.
     */
    fun closeSubMenus(menuId: Int){
        settingMenus.forEach {
            when (it.id != menuId) {
                true -> it.close()
                else -> {
                }
            }
        }
    }

    /**
     * Registers the push token with the API using the installation UUID as device id, the literal
     * 1 and the partner code. Success is only logged. Failures are reported under the home tab
     * name and show a toast through Apis.handleError.
     */
    private fun makeMobileEndpointFromPartnerCode(app: HomeApp, token: String) {
        val partnerCode = app.serviceProperties.partnerCode
        val api = Apis(Uri.parse(getString(R.string.api)))
        val webApi = api.web
        val deviceId = Installation(app.preferences()).uuid.toString()
        val param = MobileEndpoint(token, deviceId, 1, partnerCode)
        webApi.createMobileEndpoint(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DebugLog.d("JcomLitePlanMainActvty", it.message)
                }, {
                    Apis.errorResult("ホームタブ", it)
                    Apis.handleError(it) { Toast.makeText(app, R.string.failed_to_access, Toast.LENGTH_SHORT).show() }
                })
    }

    /**
     * Same registration against the corporation endpoint with partnerCodeForDialog. A 401 is
     * rethrown from the error consumer. Every other failure is only reported and logged.
     */
    private fun makeMobileEndpointFromPartnerCodeForDialog(app: HomeApp, token: String) {
        val partnerCode = HomeApp.getInstance().serviceProperties.partnerCodeForDialog
        val api = WHomeApis(Uri.parse(getString(R.string.api)))
        val webApi = api.web
        val deviceId = Installation(app.preferences()).uuid.toString()
        val param = MobileEndpoint(token, deviceId, 1, partnerCode)
        webApi.createCorporationMobileEndpoint(partnerCode, param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DebugLog.d("JcomLitePlanMainActvty", it.string())
                }, {
                    if (it is HttpException && it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        throw it
                    }
                    Apis.errorResult("ホームタブ", it)
                    DebugLog.e("MainActivity", "createCorporationMobileEndpoint failed", it)
                })
    }

    /**
     * Order matters here: touches are blocked and the serial request started before the tabs are
     * built, and the action bar is set before initDrawerMenu uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityMainJcomLockLitePlanBinding>(this, R.layout.activity_main_jcom_lock_lite_plan)
        val vm = MainActivityDataObservable()
        vm.onConfigUpdatedHandler = {
            window.statusBarColor = Color.parseColor(HomeApp.getInstance().serviceProperties.corporationColor)
        }
        binding.vm = vm

        // Block touches until the serial code has been received
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // The first serial emission clears the not-touchable flag. Subscribing before
        // getDeviceSerial runs means a serial it pushes is seen here.
        linoughSmartLockViewModel.serialCodeStream.compose(bindToLifecycle()).subscribe {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        getDeviceSerial()

        binding.navigation.let{ nv ->
            BottomNavigationViewHelper.disableShiftMode(nv)
            BottomNavigationViewHelper.setColor(nv, HomeApp.getInstance().serviceProperties.corporationColor)
            // A null or empty entrance value selects the menu without the entrance tab.
            if (entranceInfo?.isNotEmpty() == true) nv.inflateMenu(R.menu.navigation_jcom_lock_lite_plan)
            else nv.inflateMenu(R.menu.navigation_jcom_lock_lite_plan_no_entrance)
            // The restored tab id, or the genkan operation tab by default, is emitted first.
            // skip(1) drops the current-item emission that RxBinding's itemSelections makes on
            // subscribe. throttleLast keeps only the last item in each 10 ms window. scan turns
            // items into (previous, current) id pairs and emits its seed first. Example: restored
            // to history, the subscriber gets (operation, operation), then (operation, history).
            Observable.merge(
                    RxBottomNavigationView.itemSelections(nv).skip(1)
                            .startWith(
                                    nv.menu.findItem(
                                            savedInstanceState?.getInt(SELECTED_TAB) ?: R.id.navigation_genkan_operation
                                    )
                            ),
                    timelineStream.map{nv.menu.findItem(R.id.navigation_genkan_history)}
            )
            .throttleLast(10L, TimeUnit.MILLISECONDS)
            .scan(Pair(R.id.navigation_genkan_operation, R.id.navigation_genkan_operation)){ (_, b), mi ->
                Pair(b, mi.itemId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (from, to) ->
                if (!canOperationMenu) {
                    // scan has already recorded this tab, so the next pair's "from" is the dropped
                    // tab, not the one still shown.
                    return@subscribe
                }
                // Checking the item here also highlights a tab chosen programmatically through
                // timelineStream.
                nv.menu.findItem(to).isChecked = true

                // Ids missing from the map, including null, give an empty tab name.
                val fromTabName = mapOf<Int?, String>(
                    Pair(R.id.navigation_lite_plan_home, "ホームタブ"),
                    Pair(R.id.navigation_genkan_history, "ロック履歴タブ"),
                    Pair(R.id.navigation_genkan_operation, "ロック操作タブ"),
                    Pair(R.id.navigation_entrance_operation, "エントランスタブ")
                )[from] ?: ""
                val toTabName = fromTabName.let { mapOf<Int?, String>(
                    Pair(R.id.navigation_lite_plan_home, "ホームタブ"),
                    Pair(R.id.navigation_genkan_history, "ロック履歴タブ"),
                    Pair(R.id.navigation_genkan_operation, "ロック操作タブ"),
                    Pair(R.id.navigation_entrance_operation, "エントランスタブ")
                )[to] ?: "" }
                // The scan seed and reselecting the current tab give from == to, so neither is
                // logged.
                if (from != to) {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(fromTabName, "タップ", "遷移先" + toTabName)
                }

                // Every emission, even when from == to, replaces the container with a new fragment
                // instance.
                when (to) {
                    R.id.navigation_entrance_operation -> {
                        supportFragmentManager.beginTransaction().replace(R.id.container, EntranceOperationFragment()).commit()
                    }
                    R.id.navigation_genkan_history -> {
                        supportFragmentManager.beginTransaction().replace(R.id.container, GenkanHistoryFragment()).commit()
                    }
                    R.id.navigation_genkan_operation -> {
                        supportFragmentManager.beginTransaction().replace(R.id.container, GenkanOperationFragment()).commit()
                    }
                    R.id.navigation_lite_plan_home -> {
                        supportFragmentManager.beginTransaction().replace(R.id.container, TimelineFragment()).commit()
                    }
                }
            }
        }

        // The navigation listener is set after setSupportActionBar so it replaces the handler the
        // support action bar installs.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            if (canOperationMenu) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        viewModel?.corporationColor?.subscribe { c ->
            BottomNavigationViewHelper.setColor(binding.navigation, c)
        }

        // Any emission from the app-wide terminate stream finishes this screen, until the
        // lifecycle ends the subscription.
        HomeApp.getInstance().terminate.compose(bindToLifecycle()).subscribe { finish() }
        // The FCM token is cleared on an io thread before the subscriber, back on the main thread,
        // wipes the installation data, opens sign-in and finishes.
        val receiver = HomeApp.getInstance().relogin
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .doOnNext { ReceiveFcmService.clearToken() }
                .observeOn(AndroidSchedulers.mainThread())

        receiver.subscribe {
            Installation(HomeApp.getInstance().preferences()).clear()
            startActivity(SignInActivity.call(this))
            finish()
        }
        // Each new token re-registers both endpoints, but only when a contractor id is stored.
        // TextUtils.isEmpty treats null as empty.
        val tokenReceiver = HomeApp.getInstance().token.compose(bindToLifecycle())
        //トークンを受け取るたびにDialogアプリのトークンも更新する
        tokenReceiver.subscribe { token ->
            HomeApp.getInstance().let { app ->
                if (!TextUtils.isEmpty(Installation(app.preferences()).contractorId)) {
                    makeMobileEndpointFromPartnerCode(app, token)
                    makeMobileEndpointFromPartnerCodeForDialog(app, token)
                }
            }
        }
        // Refresh emissions are ignored once the activity is finishing.
        HomeApp.getInstance().refresh
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!isFinishing) {
                        refreshStatus()
                    }
                })

        initDrawerMenu()
        // WebView cache is shared by the whole app, so this clears cached pages for every WebView,
        // not just one.
        WebView(this).clearCache(true)
    }

    /**
     * The saved id comes back in onCreate as the first item of the tab stream.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED_TAB, binding.navigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Releases serial emissions and retries that were waiting while the activity was paused.
        canCommitFrgTran.onNext(true)

        HomeApp.getInstance().analyticsSender.sendFAEvent(FirebaseAnalyticsEventType.ACTIVE_USER)

        window.statusBarColor = Color.parseColor(HomeApp.getInstance().serviceProperties.corporationColor)

        HomeApp.getInstance().isInitialSetting = false
        // True shows the new-notice drawer icon and the badge on the news item. False restores the
        // plain icon and hides the badge.
        HomeApp.getInstance().fetchNoticeUpdateDate().subscribe{
            if (it) {
                drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_new_drawer)
                binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.VISIBLE
            } else {
                drawerToggle?.setHomeAsUpIndicator(R.drawable.icon_drawer)
                binding.leftDrawer.drawerNewsItem.viewBadge.visibility = View.GONE
            }
        }

        // Both loaders are subscribed with no handlers, so their results and errors are not
        // handled here.
        ServiceOptionLoader.load().subscribe()
        CorporationConfigLoader.load().subscribe()
        // Disposing first keeps a pause and resume without onStop from stacking duplicate
        // subscriptions.
        planChangeDisposable?.dispose()
        entranceChangeDisposable?.dispose()
        planChangeDisposable = PresentationCommonUtils.setPlanChangingStream(this)
        entranceChangeDisposable = LinoughSmartLock.setEntranceChangeStream(this)
    }

    /**
     * The subscriptions built in onResume end here and are rebuilt on the next resume.
     */
    override fun onStop() {
        super.onStop()

        planChangeDisposable?.dispose()
        entranceChangeDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()

        // New delay selectors now see false and hold their items until onResume pushes true.
        canCommitFrgTran.onNext(false)
    }
}
