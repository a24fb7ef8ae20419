/*
 * Shows the device tab, which is either a pull-to-refresh list of the user's devices or an
 * embedded WebView empty-state page. On every resume and every pull to refresh, updateDeviceList
 * asks SensorFragmentViewModel for the items, and setSensorInfo chooses which of the two views is
 * visible and builds a new SensorAdapter. The adapter reports taps through the shared
 * onItemClickListener, which logs the product name to Firebase Analytics and then opens the
 * matching detail or operation screen. The options menu opens the registration and
 * device-selection screens, and the view model's background colour stream tints the refresh layout
 * for as long as the lifecycle binding lasts.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseAnalyticsDeviceListEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.camera.CameraDetailActivity
import com.au.meldario.presentation.screen.device.add.DevicesRegisterActivity
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapActivity
import com.au.meldario.presentation.screen.device.linough.history.GenkanHistoryActivity
import com.au.meldario.presentation.screen.device.linough.operation.LinoughEntranceOperationActivity
import com.au.meldario.presentation.screen.device.linough.operation.LinoughGenkanOperationActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.main.MainActivityViewModel
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.timeline.OnSensorItemClickListener
import com.au.meldario.presentation.screen.timeline.OpeType
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSensorBinding
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivity
import com.au.gartanix.model.SensorMultiLevel
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * RxFragment supplies bindToLifecycle, which every subscription here uses so that it is disposed
 * along with the fragment.
 */
class SensorFragment : RxFragment() {
    /**
     * Binds to the view inflated in onCreateView, so it can only be read after the view exists.
     */
    private val binding by viewBinding(FragmentSensorBinding::bind)

    /**
     * Created lazily on first access and kept in this fragment's ViewModelStore;
     * NewInstanceFactory needs SensorFragmentViewModel to have a no-argument constructor.
     */
    private val viewModel: SensorFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SensorFragmentViewModel::class.java)
    }

    /**
     * One instance is handed to every adapter built in setSensorInfo, and each handler records the
     * analytics event before it navigates.
     */
    private val onItemClickListener = object : OnSensorItemClickListener {
        override fun onClickSensor(sensor: SensorDevice) {
            sendFADeviceItemProductName(sensor.product_name)
            // Only product names that contain this substring open a screen; any other sensor only
            // logs the event, and uid!! throws if the camera's uid is null.
            if (sensor.product_name.contains("ネットワークカメラ")) {
                startActivity(CameraDetailActivity.call(requireContext(), sensor.uid!!, sensor.name, sensor.product_name))
                requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }

        // Opens the same camera screen as onClickSensor, but in SD_LIST mode, and logs the product
        // name with a suffix so that recording-list taps are counted separately.
        override fun onClickCameraRecordSD(sensor: SensorSubItem) {
            sendFADeviceItemProductName(sensor.productName + "カメラ録画リスト")
            startActivity(
                CameraDetailActivity.call(
                    context!!,
                    sensor.uid,
                    sensor.deviceName,
                    sensor.productName,
                    null,
                    true,
                    OpeType.SD_LIST
                )
            )
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        // Starts no activity and only switches the host's bottom navigation to the REMOCON tab; it
        // does nothing when the host is not a MainActivity.
        override fun onClickRemocon(productName: String) {
            sendFADeviceItemProductName(productName)
            (activity as? MainActivity)?.viewModel?.setBottomNavigation(MainActivityViewModel.BottomNavigationItemId.REMOCON)
        }

        // The label joins the product name and the level label, so each SensorMultiLevel type is
        // counted as its own event.
        override fun onClickRemoconSensor(deviceID: Long, multiLevelType: SensorMultiLevel, productName: String) {
            sendFADeviceItemProductName(productName + multiLevelType.label)
            requireContext().startActivity(SensorDetailActivity.call(requireContext(), deviceID, multiLevelType))
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        // Reuses SensorDetailActivity, as remote-control sensors do, with the level fixed to the
        // smart plug operation history.
        override fun onClickSmartplug03(deviceID: Long) {
            sendFADeviceItemProductName("スマートプラグ 03")
            startActivity(SensorDetailActivity.call(requireContext(), deviceID, SensorMultiLevel.SMART_PLUG03_OPERATION_HISTORY))
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        override fun onClickSmartplug03PowerUsage(deviceID: Long) {
            sendFADeviceItemProductName("スマートプラグ 03消費電力量")
            startActivity(
                SensorDetailActivity.call(
                    requireContext(),
                    deviceID,
                    SensorMultiLevel.SMART_PLUG03_POWER_USAGE
                )
            )
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        // Builds the status from the tapped row, passes isOn through as it is (it may be null),
        // and leaves the last two string fields empty.
        override fun onClickSmartplug03Operation(deviceID: Long, deviceName: String, isOn: Boolean?) {
            sendFADeviceItemProductName("スマートプラグ 03操作")
            startActivity(
                Smartplug03OperationActivity.call(
                    requireContext(),
                    false,
                    Smartplug03Status(
                        deviceID,
                        deviceName,
                        isOn,
                        "",
                        ""
                    )
                )
            )
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        // For any place value other than 7 the intent stays null, so the tap is only logged.
        override fun onClickLinoughSmartLockMainLevel(serialCode: String, place: Int) {
            sendFADeviceItemProductName("ライナフスマートロック")

            // Only place 7 leads to a screen (the entrance history)
            val intent = when (place) {
                7 -> {
                    GenkanHistoryActivity.call(requireActivity(), serialCode)
                }
                else -> {
                    null
                }
            }

            if (intent != null) {
                activity?.startActivity(intent)
            }
        }

        // The entrance operation screen receives the entrance list, and the lock operation screen
        // receives only the serial code; any other Type value is only logged.
        override fun onClickLinoughSmartLockSubLevel(
            serialCode: String,
            entranceInfo: List<EntranceInfo>,
            place: SensorSubItem.Type
        ) {
            sendFADeviceItemProductName("ライナフスマートロック")
            when(place) {
                SensorSubItem.Type.LINOUGH_ENTRANCE_OPERATION -> {
                    val intent = LinoughEntranceOperationActivity.call(requireActivity(), entranceInfo)
                    activity?.startActivity(intent)
                }
                SensorSubItem.Type.LINOUGH_SMART_LOCK_OPERATION -> {
                    // The serial code travels as a string extra under the key "serialCode".
                    val intent = Intent(activity, LinoughGenkanOperationActivity::class.java)
                    val bundle = Bundle().apply { putString("serialCode", serialCode) }
                    intent.putExtras(bundle)
                    activity?.startActivity(intent)
                }
                else -> {
                }
            }
        }

        // Opens the map with no slide transition, unlike most of the other handlers.
        override fun onClickGPSTracker01(deviceName: String, userDeviceId: String) {
            sendFADeviceItemProductName("あんしんウォッチャー")
            startActivity(
                GPSTracker01MapActivity.callOn(
                    context!!,
                    deviceName,
                    userDeviceId
                )
            )
        }

        override fun onClickMonitoringSensor(userDeviceId: String, name: String) {
            sendFADeviceItemProductName("かんたん見守りプラグ")
            startActivity(
                MonitoringSensorDetailActivity.call(
                    context!!,
                    userDeviceId,
                    name,
                    MonitoringSensorDetailActivity.TabType.ACTION_RECORD
                )
            )
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }

        override fun onClickSmartLock02Operation(mainLockDeviceId: String, subLockDeviceId: String?, deviceName: String) {
            sendFADeviceItemProductName("あんしんスマートロック操作")

            // On a supported OS the lock operation screen opens; otherwise a dialog shows the
            // NOT_SUPPORT_OS message with its code in parentheses on a second line, and pressing
            // OK sends a tap event under that dialog's category.
            if (SmartLock02BaseActivity.isSupportOS()) {
                startActivity(SmartLock02Activity.callForOperation(requireContext(), mainLockDeviceId, deviceName))
                activity!!.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            } else {
                CommonBlueButtonDialog.Builder()
                    .setMessage(
                        "${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.message}\n(${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.code})"
                    )
                    .setPositiveButton("OK") {
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            SmartLock02FAEvent.RegisterNotSupportOSDialog.category,
                            FirebaseAnalyticsAction.Tap.action,
                            "OK"
                        )
                    }
                    .create()
                    .show(parentFragmentManager, null)
            }
        }

        // The history screen opens without the OS support check that operation goes through.
        override fun onClickSmartLock02History(mainLockDeviceId: String, deviceName: String) {
            sendFADeviceItemProductName("あんしんスマートロック履歴")
            startActivity(SmartLock02Activity.callForHistory(requireContext(), mainLockDeviceId, deviceName))
            requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, bundle: Bundle?): View? {
        // Without this call onCreateOptionsMenu is never invoked; the layout is inflated
        // unattached because the container attaches it itself.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_sensor, vg, false)
    }

    /**
     * The lint suppression covers the javaScriptEnabled setting below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init WebView
        binding.layoutWebviewEmpty.emptyWebView.apply {
            settings.apply {
                javaScriptEnabled = true // JavaScript使用可能にする
                useWideViewPort = true // viewportプロパティ使用可能に
                loadWithOverviewMode = true // WebViewをWideスクリーンに収める
                builtInZoomControls = true // ズームを可能にする
                displayZoomControls = false // ズームコントロールの非表示
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 混在モード
            }

            // The empty-state URL comes from a string resource; under the home security camera
            // plan client=hscam is added as a query parameter, so a base of page.html becomes
            // page.html?client=hscam, or the pair is joined with & if a query is already present.
            var uriString = getString(R.string.devices_carousel_mainpage_no_devices)
            if (JComUtils.isHomeSecurityCameraPlan()) {
                uriString = Uri.parse(uriString).buildUpon().appendQueryParameter(QUERY_PARAM_KEY_CLIENT, QUERY_PARAM_VALUE_HSCAM).build().toString()
            }

            // Registered before loadUrl because a WebView exposes an added interface only from the
            // next page load; the page's scripts reach it as AndroidJsInterface.
            addJavascriptInterface(JSInterface(requireContext(), this), "AndroidJsInterface")
            loadUrl(uriString)// 空画面ページ
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // AU_HOME keeps the page's own background; other products append "0D" to
                    // corporationColor, so a #RRGGBB value becomes an eight-digit CSS colour with
                    // alpha 0x0D (13 of 255, about 5 percent).
                    if (HomeApp.productType == ProductType.AU_HOME) { return }
                    view?.evaluateJavascript(
                        "javascript:document.body.style.backgroundColor=" +
                                "'" + HomeApp.instance.serviceProperties.corporationColor + "0D';",
                        null
                    )
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // Only a failure of the main document swaps in the bundled error page; failed
                    // images or scripts leave the partly loaded page in place, and this@apply is
                    // the WebView itself.
                    if (request.isForMainFrame) {
                        this@apply.loadUrl("file:///android_asset/network_error.html")
                    }
                }
            }
        }

        // init observer
        viewModel.backgroundColor.compose(bindToLifecycle()).subscribe {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // each emitted value must be a form such as "#RRGGBB".
            binding.refreshLayout.background = ColorDrawable(Color.parseColor(it))
        }

        binding.refreshLayout.setOnRefreshListener {
            // The pull gesture reruns the same fetch that onResume triggers.
            updateDeviceList()
        }
    }

    override fun onResume() {
        super.onResume()

        HomeApp.instance.analyticsSender.sendScreenTabEvent("デバイスタブ")
        // Refreshing on every resume means that coming back from the register, rename or remove
        // screens shows the current list.
        updateDeviceList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_device_list, menu)
        // Assumes the first menu item carries the submenu with the device actions; for
        // HOME_SECURITY_CAMERA the operation-check entry is removed, and a null submenu removes
        // nothing.
        val subMenu = menu.getItem(0).subMenu
        when (HomeApp.productType) {
            ProductType.HOME_SECURITY_CAMERA -> {
                subMenu?.removeItem(R.id.operation_check)
            }
            else -> {
                // nothing to do.
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the fragment is detached it returns false before any analytics event is sent.
        val context = context ?: return false
        when (item.itemId) {
            R.id.register -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "デバイス登録")
                startActivity(DevicesRegisterActivity.callOn(context))
            }
            R.id.rename -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "デバイス名変更")
                startActivity(SelectDeviceActivity.callOn(context, SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME))
            }
            R.id.remove -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "デバイス解除")
                startActivity(SelectDeviceActivity.callOn(context, SelectDeviceActivity.SelectDeviceType.REMOVE_DEVICE))
            }
            R.id.operation_check -> {
                HomeApp.instance.analyticsSender.sendEventTracking("メニュー", "タップ", "デバイスの動作確認")
                startActivity(SelectDeviceActivity.callOn(context, SelectDeviceActivity.SelectDeviceType.ATTACH_DEVICE))
            }
        }
        // The superclass result is returned even after one of the cases above has started an
        // activity.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The Disposable is not kept because bindToLifecycle ends the subscription, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun updateDeviceList() {
        // The spinner starts here; doOnTerminate follows observeOn, so it clears the spinner on
        // the main thread after both success and error. Failures go to Apis.handleError together
        // with the dialog callback.
        binding.refreshLayout.isRefreshing = true
        viewModel.fetchSensorListItem()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { binding.refreshLayout.isRefreshing = false }
            .subscribe(
                { setSensorInfo(it) },
                { Apis.handleError(it) { showServiceUnavailableErrorDialogMessage() } }
            )
    }

    private fun setSensorInfo(sensorItemList: List<SensorListItem>) {
        // Activityが破壊済みの場合は処理しない
        getContext() ?: return

        // Results are ignored while a BaseActivity host is waiting to log in again; a host that is
        // not a BaseActivity never blocks them.
        if ((requireActivity() as? BaseActivity)?.isWaitingReLogin == true) {
            return
        }

        // A list of exactly three items shows the WebView empty page, while any other size, such
        // as 2 or 5, hides it and shows the list.
        when (sensorItemList.size) {
            3 -> {
                binding.layoutWebviewEmpty.root.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
            }
            else -> {
                binding.layoutWebviewEmpty.root.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.sensorList.apply {
                    // Every refresh replaces both the adapter and the layout manager;
                    // toMutableList hands the adapter its own copy rather than the caller's list.
                    adapter = SensorAdapter(requireContext(), sensorItemList.toMutableList(), onItemClickListener)
                    layoutManager = LinearLayoutManager(activity)
                }
            }
        }
    }

    private fun sendFADeviceItemProductName(productName: String) {
        // Empty product names produce no analytics event.
        if (productName.isNotEmpty()) {
            sendFATrackingEvent(
                FirebaseAnalyticsDeviceListEvent.TrackerDeviceClickEvent(listOf(FirebaseCustomDimension(productName)))
            )
        }
    }

    /**
     * Uses the activity's supportFragmentManager, whereas the smart lock dialog uses
     * parentFragmentManager.
     */
    private fun showServiceUnavailableErrorDialogMessage() {
        // Http Error 503 Service Unavailable 発生時は
        // error message を表示する
        // OKボタン押下時は何もしない
        CommonBlueButtonDialog
            .Builder()
            .setMessage(getString(R.string.http_error_service_unavailable_message))
            .setPositiveButton(getString(R.string.ok))
            .create()
            .show(requireActivity().supportFragmentManager, null)
    }

    companion object {
        private const val TAG = "SensorFragment"
        /**
         * The key and value that onViewCreated adds to the empty-state URL under the home security
         * camera plan.
         */
        const val QUERY_PARAM_KEY_CLIENT = "client"
        const val QUERY_PARAM_VALUE_HSCAM = "hscam"
    }
}
