/*
 * Prepares the phone to join a network camera's own Wi-Fi access point, then finds the camera's
 * UID on that LAN. A help page loads in a WebView. The connected button opens a warning dialog,
 * and its OK starts a chain: permission and location checks, onCheckedPermission, scanWifi, the
 * scan receiver, connectWifi (enable, connect, wait) and getUID. A found UID comes back through
 * uIDGetSubject and moves the user on to ConnectNetWorkCameraFragment. State is shared with the
 * hosting activity through an activity-scoped view model that holds the Wi-Fi and connectivity
 * managers, the network ID, the network callback and the UID, and every failure path ends in
 * showErrorPage.
 */
package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.LanSearchManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.camera.register.CameraQRCodeReadFragment
import com.au.meldario.presentation.screen.scene.AddSceneWizardActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPrepareNetWorkCameraBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * カメラ接続準備画面
 */
class PrepareNetWorkCameraFragment : CommonFragment() {
    /**
     * Lookup tables keyed by viewModel.productName. A product name missing from the SSID map
     * yields null, so no scan result matches and scans repeat until the not-found page. A name
     * missing from the password map makes the Android 10+ connect fail at once.
     */
    companion object {
        fun create(): PrepareNetWorkCameraFragment =
            PrepareNetWorkCameraFragment()

        /**
         * Used both as the log tag and as the fragment manager tag for every dialog shown here.
         */
        const val TAG = "PrepareNetWorkCameraFragment"

        /**
         * カメラ形番とWiFIのSSIDマップ
         */
        val CAMERA_SSID_MAP = mapOf(
            "ネットワークカメラ 01" to "CS-QR30F-K",
            "ネットワークカメラ 02" to "CS-QR300-K",
            "ネットワークカメラ 03" to "VKI01-23",
            "ネットワークカメラ 04" to "KDDI-cam04",
            "屋外用ネットワークカメラ 01" to "UCJ01A"
        )

        /**
         * カメラ形番とWiFIのパスワードマップ
         */
        val CAMERA_AP_PASSWORD_MAP = mapOf(
            "ネットワークカメラ 01" to "\"12345678\"",
            "ネットワークカメラ 02" to "\"12345678\"",
            "ネットワークカメラ 03" to "\"kFhTpN9xmTPK\"",
            "ネットワークカメラ 04" to "\"mGhTrN0xyRdK\"",
            "屋外用ネットワークカメラ 01" to "\"iFhWpN2xmQPK\""
        )
        /**
         * Page paths appended to viewModel.baseURL. The helper page is showErrorPage's default,
         * and the permission page opens when startScan refuses to start.
         */
        const val ERROR_WEB_VIEW_FILE = "/connect-router-helper.html"
        const val PERMISSION_ERROR_FILE_PATH = "/ap-connect-permission-failed.html"
        /**
         * Matched in onRequestPermissionsResult; results for any other request code are ignored.
         */
        private const val REQUEST_CODE_PERMISSION = 99
        /**
         * Page shown in the WebView as soon as the view is created.
         */
        private const val WEB_VIEW_FILE = "/connect-router.html"
    }

    private val binding: FragmentPrepareNetWorkCameraBinding by viewBinding(
        FragmentPrepareNetWorkCameraBinding::bind)

    /**
     * Scoped to the activity rather than this fragment, so the UID, network ID and network
     * callback written here stay readable by the next camera screens and by the activity.
     */
    internal val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterNetWorkCameraActivityViewModel::class.java)
    }
    /**
     * Set before wifiScanReceiver is registered and cleared wherever it is unregistered after a
     * scan ends. onPause unregisters without clearing it, so onResume can register again and
     * rescan. This keeps register and unregister calls paired, since unregistering a receiver that
     * is not registered throws.
     */
    private var isScanning = false
    /**
     * Counts scans that ended with no matching access point. scanWifi starts a new scan only while
     * it is below 4. Example: after four empty results it reads 4, so the fifth scanWifi call
     * resets it to 0 and shows the not-found page.
     */
    private var failScanWifi = 0
    /**
     * Counts empty LAN searches and is reset in onClickDialogOK. With the limit of 2 in
     * uidGetHandler, the first empty search retries after 3 s and the second shows the error page.
     */
    private var failGettingUIDCount = 0
    /**
     * Made non-cancelable in onViewCreated and shown in onCheckedPermission. It stays up through
     * scan, connect and UID search until the UID subscriber or an error path dismisses it.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog.call(title = "接続準備中",
            message = "ネットワークカメラ接続準備中です。\nアプリを終了しないでください。")
    }
    /**
     * lateinit and recreated on every onResume, so uidGetHandler can only push into it after
     * onResume has run. Its subscriber stores the UID, dismisses the progress dialog and replaces
     * this screen.
     */
    private lateinit var uIDGetSubject: BehaviorSubject<String>

    /**
     * Signals the Android 10+ case where Wi-Fi is off and the app cannot switch it on.
     * connectWifi's error handler picks it out to show a "turn Wi-Fi on" dialog instead of the
     * error page.
     */
    class DisableWiFiException : Throwable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_prepare_net_work_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webURL = "${viewModel.baseURL}$WEB_VIEW_FILE"
        binding.webView.apply {
            settings.javaScriptEnabled = true
            setBackgroundColor(Color.WHITE)
            // Exposes JSInterface to page scripts under the name AndroidJsInterface; page scripts
            // can reach it only because JavaScript was enabled just above.
            addJavascriptInterface(JSInterface(requireContext(), binding.webView),
                "AndroidJsInterface")
            loadUrl(webURL)
        }

        // Keeps the user from dismissing the dialog while scanning and connecting run in the
        // background.
        progressDialog.isCancelable = false

        // Each tap logs an analytics event and warns that internet access drops during
        // registration. Only the dialog's OK button continues to onClickDialogOK.
        RxView.clicks(binding.connectedButton).subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraPrepareWiFiConnected(
                listOf(FirebaseCustomDimension(viewModel.productName))
            ))
            val cameraDialogFragment =
                CameraDialogFragment.create(message = "カメラの登録中は一時的にインターネット接続ができなくなります。")
            cameraDialogFragment.okButtonClickListener = {
                onClickDialogOK()
            }

            cameraDialogFragment.show(parentFragmentManager,
                TAG)
        }

        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Fetched once and kept on the shared view model, where connect uses it to request the
        // camera network and bind the process to it.
        if (viewModel.connectivityManager == null) {
            viewModel.connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        // A fresh subject and subscription on each resume. Its subscriber observes on the main
        // thread, so a UID emitted from any thread can safely drive the fragment transaction.
        uIDGetSubject = BehaviorSubject.create()
        uIDGetSubject.compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uID ->
                DebugLog.d(TAG, "UID: $uID")
                viewModel.uid = uID
                progressDialog.dismiss()
                Transits.slide(parentFragmentManager).replace(R.id.container,
                    ConnectNetWorkCameraFragment.create())
                    .addToBackStack(null).commit()
            }

        // A scan still pending from before the pause gets its receiver back and is started
        // again, since its results broadcast may have passed while unregistered.
        if (isScanning) {
            requireContext().registerReceiver(wifiScanReceiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            viewModel.wifiManager?.startScan()
        }

        (activity as? RegisterNetWorkCameraActivity)?.apply {
            // Routes the activity's back handling to back(), so leaving this screen also resets
            // Wi-Fi.
            backFunction = {
                back()
            }

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the receiver only while a scan is pending, and leaves isScanning true so onResume
        // registers it again and rescans.
        if (isScanning) {
            requireContext().unregisterReceiver(wifiScanReceiver)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                // An empty result array is what the platform delivers for an interrupted request,
                // so it is treated like a denial.
                if (grantResults.isEmpty()) {
                    Toast.makeText(requireContext(),
                        "続けるためには権限の承認が必要です",
                        Toast.LENGTH_LONG).show()
                    return
                }
                DebugLog.d(TAG, "permissions")
                // On Android 10+ the check passes when fine or background location is granted and
                // the last permission in the array that is neither of those is granted. Example:
                // fine granted, background denied, the other granted, so it passes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    var isLocationAcquired = false
                    var isBackgroundLocationAcquired = false
                    var isLatestAvailableAcquired = false
                    permissions.forEachIndexed { index, permission ->
                        when (permission) {
                            Manifest.permission.ACCESS_FINE_LOCATION -> isLocationAcquired =
                                grantResults[index] == PackageManager.PERMISSION_GRANTED
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> isBackgroundLocationAcquired =
                                grantResults[index] == PackageManager.PERMISSION_GRANTED
                            else -> isLatestAvailableAcquired =
                                grantResults[index] == PackageManager.PERMISSION_GRANTED
                        }
                    }
                    // 位置情報とバックグランドの位置情報が許可されていないか
                    // Android10以上のみで判断する項目
                    // その他の項目が許可されていなければ弾く
                    if (!((isBackgroundLocationAcquired || isLocationAcquired) && isLatestAvailableAcquired)) {
                        Toast.makeText(requireContext(),
                            "続けるためには権限の承認が必要です",
                            Toast.LENGTH_LONG).show()
                        return
                    }
                } else {
                    // Below Android 10 any single denied permission stops the flow.
                    for (i in grantResults) {
                        // 許可されていない権限があれば
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(requireContext(),
                                "続けるためには権限の承認が必要です",
                                Toast.LENGTH_LONG).show()
                            return
                        }
                    }
                }

                // Even with every permission granted, the flow needs location services switched
                // on, so a disabled setting stops here with a dialog.
                if (!viewModel.isLocationEnabled(requireContext())) {
                    showLocationDialog()
                    return
                }

                onCheckedPermission()
            }
        }
    }

    private fun showLocationDialog() {
        val dialogFragment = CameraDialogFragment.create(
            message = "位置情報を有効にしてください"
        )
        // OK does nothing further; the flow starts again only when the user taps the connected
        // button again.
        dialogFragment.okButtonClickListener = {}
        dialogFragment.show(
            parentFragmentManager,
            TAG,
        )
    }

    /**
     * Called from the activity through backFunction. It logs, asks the view model to reset Wi-Fi,
     * then pops this screen.
     */
    override fun back() {
        sendFATrackingEvent(CameraFAEvent.CameraPrepareBack(
            listOf(FirebaseCustomDimension(viewModel.productName))
        ))
        viewModel.resetWifi()
        parentFragmentManager.popBackStack()
    }

    private fun onClickDialogOK() {
        sendFATrackingEvent(CameraFAEvent.CameraPrepareWiFiSwitchingDialog(
            listOf(FirebaseCustomDimension(viewModel.productName))
        ))
        // Reset here so each new attempt gets its full two UID searches.
        failGettingUIDCount = 0
        // 屋外用ネットワークカメラはUID入力画面へ遷移する
        if (viewModel.productName == "屋外用ネットワークカメラ 01") {
            Transits.slide(parentFragmentManager).replace(R.id.container,
                CameraUidInputFragment.create())
                .addToBackStack(null).commit()
            return
        }
        // Missing permissions are requested, and the flow resumes in onRequestPermissionsResult,
        // which ends in onCheckedPermission.
        if (!viewModel.hasPermission(requireContext())) {
            requestPermissions(viewModel.requestPermission, REQUEST_CODE_PERMISSION)
            return
        }

        // Android 9+ asks LocationManager directly; older versions read the LOCATION_MODE secure
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!lm.isLocationEnabled) {
                showLocationDialog()
                return
            }
        } else {
            val locationMode =
                Settings.Secure.getInt(context?.contentResolver, Settings.Secure.LOCATION_MODE)
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                showLocationDialog()
                return
            }
        }

        onCheckedPermission()
    }

    /**
     * Shared continuation for the direct path from onClickDialogOK and for the permission result
     * path. The second path skips the outdoor check in onClickDialogOK, which is why that check
     * repeats here.
     */
    private fun onCheckedPermission() {
        if (viewModel.productName == "屋外用ネットワークカメラ 01") {
            Transits.slide(parentFragmentManager).replace(R.id.container, CameraUidInputFragment.create())
                .addToBackStack(null).commit()
            return
        }
        // android 10以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 an app cannot switch Wi-Fi on itself, so the user is asked to, and
            // the flow stops until they retry.
            if (!viewModel.connectManager.isEnableWiFi()) {
                // WiFiがOFFならONにするよう表示
                CameraDialogFragment.create(message = "WiFiをONにしてください").show(
                    parentFragmentManager, TAG)
                return
            }
        }
        // When the view model asks for it, the camera is registered by QR code instead of by
        // scanning for its access point.
        if (viewModel.needReadQRCode) {
            Transits.slide(parentFragmentManager).replace(R.id.container, CameraQRCodeReadFragment.create())
                .addToBackStack(null).commit()
            return
        }

        DebugLog.d(TAG, "Wifiスキャン開始")
        // From here on, success or any error path must dismiss this dialog.
        progressDialog.show(parentFragmentManager, javaClass.simpleName)
        scanWifi()
    }

    private fun scanWifi() {
        // アクセスポイントが存在するかの確認
        var isExist = false
        // ワイファイの有効化
        if (viewModel.wifiManager?.isWifiEnabled == false) {
            viewModel.wifiManager?.isWifiEnabled = true
        }

        // Polls every 2 s until configuredNetworks returns a non-null list, then runs the
        // completion block. The first check therefore comes at least 2 s after the call, and the
        // empty next and error handlers ignore ticks.
        Observable.interval(2, TimeUnit.SECONDS)
            .takeWhile { viewModel.wifiManager?.configuredNetworks == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}) {
                // For models 01 and 02, a saved network whose unquoted SSID starts with CS-QR
                // stops the flow, and the user is asked to delete it from saved networks.
                if (viewModel.productName == "ネットワークカメラ 01" || viewModel.productName == "ネットワークカメラ 02") {
                    viewModel.wifiManager?.configuredNetworks?.forEach {
                        if (it.SSID.replace("\"", "").startsWith("CS-QR")) {
                            DebugLog.d(TAG, "CS-QRのSSIDがあった")
                            DebugLog.d(TAG, it.SSID)
                            isExist = true
                        }
                    }
                }

                if (isExist) {
                    progressDialog.dismiss()
                    CameraDialogFragment.create(message="CS-QRを含むWi-Fi情報を保存済みネットワークから削除してください。").apply {
                        this.okButtonClickListener = {}
                    }.show(parentFragmentManager, TAG)
                    return@subscribe
                }

                // アクセスポイントのスキャンを開始
                if (failScanWifi < 4) {
                    // The flag is set and the receiver registered before startScan, so the results
                    // broadcast cannot arrive unheard. If startScan returns false both are undone
                    // and the permission error page opens.
                    isScanning = true
                    val intent = IntentFilter()
                    intent.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    requireContext().registerReceiver(wifiScanReceiver, intent)
                    if (viewModel.wifiManager?.startScan() == true) return@subscribe

                    isScanning = false
                    requireContext().unregisterReceiver(wifiScanReceiver)
                    showErrorPage(PERMISSION_ERROR_FILE_PATH)

                    DebugLog.d(TAG, "スキャン失敗")

                    return@subscribe
                }
                // Reached after four empty scans; clearing the counter lets a later attempt start
                // fresh.
                failScanWifi = 0
                DebugLog.d(TAG, "カメラのアクセスポイントが見つからなかったのでエラー画面表示")
                showErrorPage("/ap-not-found.html")
            }
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // 最新のバージョンの場合、ステータスを確認
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && !intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                // On Android 10+ a broadcast without updated results means the scan failed, for
                // example by throttling. No retry is made, and the helper error page opens.
                failScanWifi = 0
                DebugLog.d(TAG, "WiFi scan 失敗")
                isScanning = false
                c.unregisterReceiver(this)
                showErrorPage()
                return
            }

            // アクセスポイント情報を抽出する
            val results = viewModel.wifiManager?.scanResults
                ?.filter { it.SSID.replace("\"", "") == CAMERA_SSID_MAP[viewModel.productName] }
                ?: emptyList()
            // Results are matched by unquoted SSID against CAMERA_SSID_MAP for the product. If
            // none match, a failure is counted, the receiver is dropped and scanWifi runs again
            // after 5 s, which applies the four-scan limit.
            if (results.isEmpty()) {
                failScanWifi++
                DebugLog.d(TAG, "カメラのアクセスポイントが見つからなかった $failScanWifi 回目")
                isScanning = false
                c.unregisterReceiver(this)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    object : Runnable {
                        override fun run() {
                            scanWifi()
                        }
                    }, 5000L)
                return
            }

            DebugLog.d(TAG, "取得件数 ${results.size}")
            DebugLog.d(TAG, "取得結果 $results")

            // Only the first broadcast with matches unregisters and connects, using the first
            // matching access point; a later broadcast for the same scan finds isScanning false.
            if (isScanning) {
                isScanning = false
                c.unregisterReceiver(this)
                connectWifi(apInfo = results.first())
            }
        }
    }

    /**
     * WiFiに接続
     * @param apInfo アクセスポイント情報
     */
    private fun connectWifi(apInfo: ScanResult) {
        DebugLog.d(TAG, "WiFi情報 : $apInfo")
        // Chains enableWifi, connect and, below Android 10, waitConnectWifi until the phone
        // reports the camera SSID. Android 10+ skips the wait because connect already completed in
        // onAvailable. A further 5 s delay comes before the LAN search on the main thread.
        enableWifi()
            .compose(bindToLifecycle())
            .flatMap { connect(apInfo) }
            .flatMap {
                return@flatMap if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Observable.just(
                    Unit) else waitConnectWifi(apInfo.SSID.replace(
                    "\"",
                    ""))
            }
            .delay(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getUID()
                },
                { error ->
                    if (error is DisableWiFiException) {
                        CameraDialogFragment.create(message ="WiFiをONにしてください").show(parentFragmentManager, TAG)
                    }else {
                        DebugLog.d(TAG, error.message ?: "カメラが見つかりませんでした。もう一度やり直してください。")
                        showErrorPage()
                    }

                }
            )
    }

    /**
     * WiFi有効化処理
     */
    private fun enableWifi(): Observable<Unit> {
        // On Android 10+ the app cannot switch Wi-Fi on, so an off state fails at once with
        // DisableWiFiException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.d(TAG, "Android10以上路線")
            if (viewModel.wifiManager?.isWifiEnabled == false) {
                return Observable.error(DisableWiFiException())
            }
        }
        // Each attempt switches Wi-Fi on if needed, waits 2 s and checks the state. The retry
        // predicate gets counts 1, 2 and 3 below 4, so the chain runs up to four times, about 8 s,
        // before "Wifi自動有効化失敗" is emitted.
        return Observable.create<Unit> { emitter ->
            Observable.just(Unit)
                .map {
                    viewModel.wifiManager?.let {
                        if (!it.isWifiEnabled) it.isWifiEnabled = true
                    } ?: ""
                }
                .delay(2, TimeUnit.SECONDS)
                .flatMap {
                    if (viewModel.wifiManager?.isWifiEnabled == true) {
                        Observable.just(Unit)
                    } else {
                        Observable.error(Exception("まだWifiが有効になっていない"))
                    }
                }
                .retry { retryCount, _ ->
                    retryCount < 4
                }
                .subscribe(
                    {
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    },
                    {
                        emitter.onError(Exception("Wifi自動有効化失敗"))
                        emitter.onNext(Unit)
                    }
                )
        }
    }

    /**
     * WiFi接続処理
     * @param apInfo アクセスポイント情報
     */
    private fun connect(apInfo: ScanResult): Observable<Unit> {
        // The capabilities string picks the security type in the pre-Android 10 branch.
        val capabilities = apInfo.capabilities
        DebugLog.d(TAG,
            "SSID: ${apInfo.SSID}, BSSID: ${apInfo.BSSID}, capabilities : $capabilities")
        val ssid = apInfo.SSID.replace("\"", "")
        // Passwords are stored quoted. The Android 10+ specifier takes the bare passphrase, while
        // the pre-10 WifiConfiguration takes the stored quoted value.
        val pass = CAMERA_AP_PASSWORD_MAP[viewModel.productName]?.replace("\"", "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.d(TAG, "pass : ${pass?.let { "****" }}")
            // Builds a WPA2 specifier for the exact SSID. If the product has no password, it
            // returns an error before any network request is made.
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setIsEnhancedOpen(false)
                .let {
                    pass?.let { password ->
                        it.setWpa2Passphrase(password)
                    } ?: return Observable.error(Exception("不明なデバイス"))
                }
                .build()
            DebugLog.d(TAG, "specifier $specifier")

            // Removing the internet capability lets a camera access point with no upstream
            // connection satisfy the request.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            DebugLog.d(TAG, "request $request")

            return Observable.create<Unit> { emitter ->
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        DebugLog.d(TAG, "callback onAvailable $network")
                        viewModel.networkID = 1
                        // Binding routes this process's sockets over the camera network instead of
                        // the default one, so the LAN search in getUID reaches the camera.
                        val result = viewModel.connectivityManager?.bindProcessToNetwork(network)
                        DebugLog.d(TAG, "bind result : $result")
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        DebugLog.d(TAG, "callback onUnavailable")
                        // The error surfaces in connectWifi, which opens the helper error page.
                        emitter.onError(Exception("wifiRequest onUnavailable"))
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        DebugLog.d(TAG, "onLost $network")
                    }

                    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                        super.onBlockedStatusChanged(network, blocked)
                        DebugLog.d(TAG,
                            "onBlockedStatusChanged network: $network, blocked: $blocked")
                    }
                }

                // Kept on the shared view model so code outside this Observable can reach the
                // registered callback.
                viewModel.networkCallback = callback
                viewModel.connectivityManager?.requestNetwork(request, callback)
            }
        } else {
            var ok = false
            val config = WifiConfiguration().apply {
                status = WifiConfiguration.Status.ENABLED
                hiddenSSID = false
                // The security type is chosen by substring. Example: "[WPA2-PSK-CCMP][ESS]"
                // contains WPA and takes the pre-shared key branch; a string with neither WPA nor
                // WEP is set up as an open network.
                if (capabilities.contains("WPA")) {
                    DebugLog.d(TAG, "capabilities, WPA")
                    // WPA，WPA2，WPA-PSK，WPA2-PSK逻辑
                    preSharedKey = CAMERA_AP_PASSWORD_MAP[viewModel.productName]
                } else if (capabilities.contains("WEP")) {
                    DebugLog.d(TAG, "capabilities, WEP")
                    // WEP逻辑
                    wepKeys[0] = CAMERA_AP_PASSWORD_MAP[viewModel.productName]
                } else {
                    DebugLog.d(TAG, "capabilities, else")
                    // none-WPA逻辑
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                    allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    allowedAuthAlgorithms.clear()
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                }
            }

            DebugLog.d(TAG, "ssid, $ssid")
            // The SSID is first registered in quotes. If that returns -1, the unquoted SSID is
            // tried once.
            config.SSID = "\"$ssid\""

            DebugLog.d(TAG, "config, $config")

            viewModel.networkID = registerWifiConfig(config)
            if (viewModel.networkID == -1) {
                config.SSID = ssid
                viewModel.networkID = registerWifiConfig(config)
            }

            if (viewModel.networkID != -1) {
                DebugLog.d(TAG, "network id not -1")

                // Disconnects and disables every other saved network so none is picked instead,
                // then reconnects and enables the camera network with attemptConnect true. That
                // boolean decides success or error.
                viewModel.wifiManager?.disconnect()

                DebugLog.d(TAG, "configuredNetworks: ${viewModel.wifiManager?.configuredNetworks}")
                viewModel.wifiManager?.configuredNetworks?.forEach {
                    // Skips only the camera's own entry, compared without quotes.
                    if (ssid == it.SSID.replace("\"", "")) {
                        return@forEach
                    }
                    viewModel.wifiManager?.disableNetwork(it.networkId)
                }
                viewModel.wifiManager?.reconnect()
                ok = viewModel.wifiManager?.enableNetwork(viewModel.networkID, true) ?: false
                DebugLog.d(TAG, "enable network result $ok")
                return if (ok) Observable.just(Unit) else Observable.error(Exception("カメラのWifi自動接続失敗"))
            }
            return Observable.error(Exception("カメラのWifi自動接続失敗"))
        }
    }

    /**
     * WiFi 設定登録
     */
    private fun registerWifiConfig(config: WifiConfiguration): Int {
        // Tries addNetwork, then updateNetwork with the same config. A null wifiManager or a
        // failure from both gives -1.
        var result = viewModel.wifiManager?.addNetwork(config) ?: -1
        DebugLog.d(TAG, "addNetwork result $result")
        if (result == -1) {
            result = viewModel.wifiManager?.updateNetwork(config) ?: -1
        }
        DebugLog.d(TAG, "updateNetwork result $result")
        return result
    }

    /**
     * Wifi接続完了を待つ
     */
    private fun waitConnectWifi(ssid: String) =
        Observable.create<Unit> { emitter ->
            Observable.just(Unit)
                .delay(5, TimeUnit.SECONDS)
                .flatMap {
                    // Each attempt waits 5 s, then requires the connected SSID, without quotes, to
                    // equal the camera SSID while Wi-Fi is enabled. Retry counts 1 to 3 allow four
                    // attempts, about 20 s, before "Wifi自動接続失敗". On success the view model's
                    // bindNetwork runs before Unit is emitted.
                    viewModel.wifiManager?.let {
                        if (it.connectionInfo.ssid.replace("\"", "") == ssid && it.wifiState == WifiManager.WIFI_STATE_ENABLED) {
                            Observable.just(Unit)
                        } else {
                            Observable.error(Exception("まだWifi接続完了していない"))
                        }
                    } ?: Observable.error(Exception("まだWifi接続完了していない"))
                }
                .retry { retryCount, _ ->
                    retryCount < 4
                }
                .subscribe(
                    {
                        viewModel.bindNetwork()
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    },
                    {
                        emitter.onError(Exception("Wifi自動接続失敗"))
                        emitter.onComplete()
                    }
                )
        }

    /**
     * UID取得処理
     */
    private fun getUID() {
        DebugLog.d(TAG, "getUID")

        // A new LanSearchManager on each call, including the retry, and each reports to
        // uidGetHandler.
        LanSearchManager().apply {
            startLanSearch(uidGetHandler)
        }
    }

    private val uidGetHandler = object : LanSearchManager.LanSearchListener {
        override fun onLanSearch(list: ArrayList<String>) {
            DebugLog.d(TAG, "uidGetHandler")
            // A non-empty list sends its first entry to uIDGetSubject, whose subscriber switches
            // to the main thread. The empty case switches itself through runOnUiThread and runs
            // only while the fragment has an activity.
            if (list.size > 0) {
                uIDGetSubject.onNext(list.first())
                uIDGetSubject.onComplete()
            } else {
                activity?.runOnUiThread {
                    failGettingUIDCount++
                    DebugLog.d(TAG, "UID取得失敗 ${failGettingUIDCount}回目")
                    // Example: first empty search, count 1, so retry after 3 s; second empty
                    // search, count 2, so dismiss and show the error page.
                    if (failGettingUIDCount < 2) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            object : Runnable {
                                override fun run() {
                                    getUID()
                                }
                            }, 3000L)
                    } else {
                        progressDialog.dismiss()
                        showErrorPage()
                    }
                }
            }
        }
    }

    /**
     * エラー画面表示(各種エラーが起きた時)
     */
    private fun showErrorPage(url: String = ERROR_WEB_VIEW_FILE) {
        // The redirect waits for the view model's resetWifi callback, then dismisses the progress
        // dialog and opens AddSceneWizardActivity on baseURL plus the given path.
        viewModel.resetWifi {
            progressDialog.dismiss()
            requireContext().let {
                startActivity(AddSceneWizardActivity.callOn(it, "${viewModel.baseURL}$url"))
            }
        }
    }
}
