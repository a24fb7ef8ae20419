/*
 * Registers a network camera in several steps. The user scans a QR code to get a 20-character UID,
 * the app scans Wi-Fi for the camera's access point and joins it, then a LAN search reads the UID
 * back from the camera. If that UID matches the scanned one, the app connects to the camera with a
 * 60-second timeout and moves on to the next registration screen. Joining uses
 * WifiNetworkSpecifier with NetworkRequest on Android 10+ and WifiConfiguration below it. Any
 * failure opens a web error page through showErrorPage. State is shared through the
 * activity-scoped view model and a few fields: qrCodeUID, the retry counters, isScanning, and
 * uIDGetSubject, which onResume must create before the LAN search emits into it.
 */
package com.au.meldario.presentation.screen.camera.register

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.manager.LanSearchManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.camera.CameraDialogFragment
import com.au.meldario.presentation.screen.camera.ConnectWiredLanCameraFragment
import com.au.meldario.presentation.screen.camera.PrepareNetWorkCameraFragment
import com.au.meldario.presentation.screen.camera.RegisterNetWorkCameraActivity
import com.au.meldario.presentation.screen.camera.RegisterNetWorkCameraActivityViewModel
import com.au.meldario.presentation.screen.camera.RegisterWifiCameraFragment
import com.au.meldario.presentation.screen.qrcode.FailedToReadQRFragment
import com.au.meldario.presentation.screen.qrcode.QrCodeReaderActivity
import com.au.meldario.presentation.screen.scene.AddSceneWizardActivity
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraQrCodeReadBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class CameraQRCodeReadFragment : CommonFragment() {

    private val binding by viewBinding(FragmentCameraQrCodeReadBinding::bind)

    /**
     * Scoped to the activity, so uid, cameraPassword, networkID and networkCallback set here are
     * still there for the fragments that replace this one in R.id.container; NewInstanceFactory
     * needs the view model to have a no-argument constructor.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterNetWorkCameraActivityViewModel::class.java)
    }

    /**
     * Set only by barcodeLauncher after cleaning and validating the scan, and compared in
     * onResume's subscriber with the UID that the LAN search returns from the camera.
     */
    private lateinit var qrCodeUID: String

    private val iPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * Set when startScan is refused just before an error page is opened; when the user comes back
     * from that page, onResume pops this fragment instead of setting up the flow again.
     */
    private var needBackOnResume = false

    /**
     * Shown from QR success until the camera connects or an error page opens; made non-cancelable
     * in onViewCreated so the user can't close it during the Wi-Fi steps.
     */
    private val progressDialog by lazy {
        ProgressDialog.call(
            "接続中",
            "ネットワークカメラに接続中です。\nアプリを終了しないでください。"
        )
    }

    /**
     * Registered at construction time, as the Activity Result API requires registration before the
     * fragment is started; contents is null when nothing was decoded.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { scanedCode ->
            sendFATrackingEvent(CameraFAEvent.CameraQRCodeReadSuccess)
            // Removes every character that is not a digit or an uppercase letter, e.g. "AB12-CD34"
            // becomes "AB12CD34", which then fails the 20-character check below.
            qrCodeUID = scanedCode.replace(Regex(UID_REPLACE_REGEXP), "")
            if (qrCodeUID.matches(Regex(UID_REGEXP))) {
                onFinishedReadQRCode()
            } else {
                // The cleaned code goes into the event so rejected scans can be told apart; the
                // user is then sent to the router help page instead of the Wi-Fi steps.
                sendFATrackingEvent(CameraFAEvent.CameraQRCodeReadValidationError(listOf(FirebaseCustomDimension(qrCodeUID))))
                startActivity(AddSceneWizardActivity.callOn(requireContext(), viewModel.baseURL + "/connect-router-helper.html"))
            }
        } ?: run {
            // A null result with a null originalIntent is ignored, and only a non-null
            // originalIntent is treated as a read failure that shows FailedToReadQRFragment on the
            // back stack.
            if (result.originalIntent != null) {
                sendFATrackingEvent(CameraFAEvent.CameraQRCodeReadFailure)
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, FailedToReadQRFragment.create())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Main-looper handler for the 5-second rescan, the 3-second UID retry and the 60-second
     * connect timeout; onDestroy removes all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts scans in a row that found no matching access point; scanWifi scans only while it is
     * below 4, so after the fourth empty result the next call shows the not-found page.
     */
    private var failScanWifi = 0
    /**
     * Counts empty LAN searches; the listener retries only while it is below 2, so at most two
     * searches run per QR read.
     */
    private var failGettingUIDCount = 0
    /**
     * True only while wifiScanReceiver is registered; every unregister sets it false first, so
     * onDestroy and the receiver never unregister twice, which would throw.
     */
    private var isScanning = false

    /**
     * Posted by connectCamera and removed by every camera listener callback; if it runs, the
     * camera is disconnected and the error page opens only when the view still exists.
     */
    private val disconnectRunnable = Runnable {
        requireActivity().runOnUiThread {
            DebugLog.d(TAG, "60秒たったので強制的に切断する")
            iPCameraManager.disconnectCamera()
            view ?: return@runOnUiThread
            showErrorPage("/ap-connect-failed.html")
        }
    }

    /**
     * Recreated in each onResume because a subject that has completed after emitting a UID can't
     * emit again; uidGetHandler pushes the first found UID into it.
     */
    private lateinit var uIDGetSubject: BehaviorSubject<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? =
        inflater.inflate(R.layout.fragment_camera_qr_code_read, container, false)

    /**
     * Loads the guide page from baseURL plus FILE_PATH with JavaScript enabled, and exposes
     * JSInterface to the page as "AndroidJsInterface".
     */
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        val url = viewModel.baseURL + FILE_PATH
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        binding.webView.setBackgroundColor(Color.WHITE)
        binding.webView.addJavascriptInterface(JSInterface(requireContext(), binding.webView), "AndroidJsInterface")
        binding.webView.loadUrl(url)
        progressDialog.isCancelable = false
        // Each tap logs the product, asks for the camera permission and launches the scanner only
        // when it is granted; a refusal or a permission error only shows a toast.
        RxView.clicks(binding.readQrButton)
            .subscribe {
                sendFATrackingEvent(
                    CameraFAEvent.CameraQRCodeRead(
                        listOf(
                            FirebaseCustomDimension(viewModel.productName)
                        )
                    )
                )
                RxPermissions(requireActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe({ granted ->
                        if (granted) {
                            QrCodeReaderActivity.launch(barcodeLauncher)
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.need_to_grant_camera_taking_when_qr_code),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, {
                        Toast.makeText(activity, "想定外のエラーです", Toast.LENGTH_SHORT).show()
                    })
            }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // After a refused startScan this screen is left for good; resetting the flag keeps the
        // next visit from popping again.
        if (needBackOnResume) {
            parentFragmentManager.popBackStack()

            needBackOnResume = false
            return
        }
        needBackOnResume = false

        // The subscription hops to the main thread because onLanSearch may emit from a background
        // thread, and the handler code touches views and the fragment manager.
        uIDGetSubject = BehaviorSubject.create()
        uIDGetSubject
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLog.d(TAG, "UID: $it")
                // A mismatch means the phone joined another camera's access point, so the mismatch
                // page is shown; on a match the UID and the password derived from the product name
                // are stored before the connection starts.
                if (qrCodeUID != it) {
                    showErrorPage("/ap-uid-mismatch.html")
                    return@subscribe
                }

                viewModel.uid = it
                viewModel.cameraPassword = iPCameraManager.getCameraPW(viewModel.productName)
                connectCamera()
            }
        // The custom back action and the up arrow are set only when the host is
        // RegisterNetWorkCameraActivity; with any other host they are left unchanged.
        val registerNetWorkCameraActivity = activity as? RegisterNetWorkCameraActivity
        registerNetWorkCameraActivity?.apply {
            setBackFunction { this@CameraQRCodeReadFragment.back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Resets the view model's Wi-Fi state before popping, so leaving mid-flow goes through the
     * same reset as the error path.
     */
    override fun back() {
        sendFATrackingEvent(CameraFAEvent.CameraQRCodeReadBack(listOf(FirebaseCustomDimension(viewModel.productName))))
        viewModel.resetWifi()
        parentFragmentManager.popBackStack()
    }

    /**
     * QRコードの読み取りが終了した
     */
    private fun onFinishedReadQRCode() {
        DebugLog.d(TAG, "onFinishedReadQRCode uid: $qrCodeUID")
        // Resets both counters so every new QR read gets the full four scans and two UID searches.
        failScanWifi = 0
        failGettingUIDCount = 0
        progressDialog.show(parentFragmentManager, TAG)
        scanWifi()
    }

    // Wi-Fiスキャンでカメラのアクセスポイントを探す
    private fun scanWifi() {
        DebugLog.d(TAG, "scanWifi")

        if (viewModel.wifiManager?.isWifiEnabled == false) {
            viewModel.wifiManager?.isWifiEnabled = true
        }

        Observable.interval(2, TimeUnit.SECONDS)
            .takeWhile { viewModel.wifiManager?.configuredNetworks == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {

            }) {
                var hasCSQRSSID = false
                // CS-QRのSSIDを保存済みネットワークから削除してもらう
                if (viewModel.productName == "ネットワークカメラ 01" || viewModel.productName == "ネットワークカメラ 02") {
                    viewModel.wifiManager?.configuredNetworks?.forEach {
                        if (it.SSID.replace("\"", "").startsWith("CS-QR")) {
                            DebugLog.d(TAG, "CS-QRのSSIDがあった")
                            DebugLog.d(TAG, it.SSID)
                            hasCSQRSSID = true
                        }
                    }
                }
                if (hasCSQRSSID) {
                    progressDialog.dismiss()
                    val dialogFragment = CameraDialogFragment.create("CS-QRを含むWi-Fi情報を保存済みネットワークから削除してください。")
                    dialogFragment.setOkButtonClickListener {
                    }
                    dialogFragment.show(parentFragmentManager, TAG)
                } else {

                    if (failScanWifi < 4) {
                        isScanning = true
                        // The receiver is registered before startScan so a results broadcast that
                        // arrives quickly is not missed.
                        val filter = IntentFilter()
                        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                        requireContext().registerReceiver(wifiScanReceiver, filter)

                        // A null wifiManager also counts as a refused scan here, because the
                        // result is compared with true.
                        if (viewModel.wifiManager?.startScan() != true) {
                            isScanning = false
                            requireContext().unregisterReceiver(wifiScanReceiver)

                            needBackOnResume = true
                            showErrorPage("/ap-connect-permission-failed.html")
                            DebugLog.d(TAG, "スキャン失敗")
                        }
                    } else {
                        // Reset so a later call to onFinishedReadQRCode starts counting from zero.
                        failScanWifi = 0
                        DebugLog.d(TAG, "カメラのアクセスポイントが見つからなかったのでエラー画面表示")
                        showErrorPage("/ap-not-found.html")
                    }
                }
            }
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        // On Android 10+, EXTRA_RESULTS_UPDATED false means the scan gave no fresh results, which
        // is treated as an error rather than as an empty scan to retry.
        override fun onReceive(context: Context, intent: Intent) {
            // scan失敗時の処理
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                &&
                !intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            ) {
                failScanWifi = 0
                isScanning = false
                DebugLog.d(TAG, "WiFi scan 失敗")
                context.unregisterReceiver(this)
                showErrorPage()
            } else {
                // Keeps results whose unquoted SSID equals the SSID mapped for the product name;
                // if the name has no entry, the comparison with null matches nothing and the list
                // is empty.
                val aps = viewModel.wifiManager?.scanResults?.filter {
                    val ssid = it.SSID.replace("\"", "")
                    ssid == PrepareNetWorkCameraFragment.CAMERA_SSID_MAP[viewModel.productName]
                } ?: emptyList()

                if (aps.isEmpty()) {
                    failScanWifi += 1
                    DebugLog.d(TAG, "カメラのアクセスポイントが見つからなかった ${failScanWifi} 回目")
                    isScanning = false
                    context.unregisterReceiver(this)

                    // Rescans after 5 seconds; scanWifi then waits its own 2-second tick, so four
                    // empty scans take at least about 28 seconds in all.
                    val handler: Handler = this@CameraQRCodeReadFragment.handler
                    handler.postDelayed({
                        scanWifi()
                    }, 5 * 1000)
                } else {
                    DebugLog.d(TAG, "取得件数 ${aps.size}")
                    DebugLog.d(TAG, "取得結果 ${aps}")
                    // Only the first result delivered while registered connects, using the first
                    // matching access point; a later broadcast finds isScanning false and is
                    // dropped.
                    if (isScanning) {
                        isScanning = false
                        context.unregisterReceiver(this)
                        connectWifi(aps.first())
                    }
                }
            }
        }
    }

    private fun connectWifi(apInfo: ScanResult) {
        DebugLog.d(TAG, "WiFi情報 : $apInfo")

        // Steps run in order: enable Wi-Fi, join the access point, wait for the link (below
        // Android 10 only), pause 5 seconds, then start the LAN search on the main thread.
        enableWifi()
            .compose(bindToLifecycle())
            .flatMap {
                connect(apInfo)
            }
            .flatMap {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10以上は接続待ちをせずにそのまま次にいく
                    Observable.just(Unit)
                } else {
                    waitConnectWifi(apInfo.SSID.replace("\"", ""))
                }
            }
            .delay(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getUID()
            }, {
                // DisableWiFiException, raised when Wi-Fi is off on Android 10+, gets a dialog
                // asking the user to turn Wi-Fi on; every other error opens the generic error
                // page.
                if (it is PrepareNetWorkCameraFragment.DisableWiFiException) {
                    progressDialog.dismiss()
                    CameraDialogFragment.create("WiFiをONにしてください")
                        .show(parentFragmentManager, TAG)
                } else {
                    DebugLog.d(TAG, it.message ?: "カメラが見つかりませんでした。もう一度やり直してください。")
                    showErrorPage()
                }
            })
    }

    /**
     * WifiをONにする
     */
    private fun enableWifi(): Observable<Unit> {

        // On Android 10+ apps can no longer switch Wi-Fi on themselves, so a disabled radio ends
        // the flow at once instead of polling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.d(TAG, "Android10以上路線")

            if (viewModel.wifiManager?.isWifiEnabled == false) {
                return Observable.error(PrepareNetWorkCameraFragment.DisableWiFiException())
            }
        }

        // Below Android 10 it sets Wi-Fi on, waits 2 seconds and checks again. RxJava 2's retry
        // passes a count that starts at 1, so counts 1 to 3 retry and the check runs at most 4
        // times, about 8 seconds.
        return Observable.create<Unit> { subscriber ->
            Observable
                .just(Unit)
                .map {
                    if (viewModel.wifiManager?.isWifiEnabled == false) {
                        viewModel.wifiManager?.isWifiEnabled = true
                    }
                }
                .delay(2, TimeUnit.SECONDS)
                .flatMap {
                    if (viewModel.wifiManager?.isWifiEnabled == true) {
                        Observable.just(Unit)
                    } else {
                        Observable.error(Exception("まだWifiが有効になっていない"))
                    }
                }
                .retry { retryCount, error -> retryCount < 4 }
                .subscribe({
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }, { t ->
                    subscriber.onError(Exception("Wifi自動有効化失敗"))
                    subscriber.onNext(Unit)
                })
        }
    }

    /**
     * カメラのWifiに接続する
     * @param apInfo 接続先のAPの情報
     */
    private fun connect(apInfo: ScanResult): Observable<Unit> {
        val capabilities = apInfo.capabilities
        DebugLog.d(
            TAG,
            "SSID: ${apInfo.SSID}, BSSID: ${apInfo.BSSID}, capabilities : $capabilities"
        )

        val ssid = apInfo.SSID.replace("\"", "")
        val pass = PrepareNetWorkCameraFragment.CAMERA_AP_PASSWORD_MAP[viewModel.productName]?.replace("\"", "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.d(TAG, "pass : ${if (pass == null) "null" else "***"}")
            val bindConnectionSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setIsEnhancedOpen(false)
            // A product name with no password entry can't build a WPA2 specifier, so the request
            // fails before any network call.
            if (pass == null) {
                return Observable.error(Exception("不明なデバイス"))
            }
            val connectionSpecifier = bindConnectionSpecifier
                .setWpa2Passphrase(pass)
                .build()
            DebugLog.d(TAG, "specifier $connectionSpecifier")
            // Removing NET_CAPABILITY_INTERNET lets the request match the camera's access point,
            // which has no internet uplink.
            val wifiRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(connectionSpecifier)
                .build()

            DebugLog.d(TAG, "request $wifiRequest")

            return Observable.create {

                val wifiRequestCallback = object : ConnectivityManager.NetworkCallback() {

                    //APに接続したとき
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        DebugLog.d(TAG, "callback onAvailable $network")

                        // On this path networkID is set to the constant 1 rather than a real
                        // configuration id.
                        viewModel.networkID = 1
                        // Binds the whole process to the camera network, so the LAN search and
                        // camera connection that follow go over it and not over mobile data.
                        val bindResult = viewModel.connectivityManager?.bindProcessToNetwork(network)
                        DebugLog.d(TAG, "bind result : $bindResult")

                        it.onNext(Unit)
                        it.onComplete()
                    }

                    //APとの接続が切れたとき
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        DebugLog.d(TAG, "onLost $network")
                    }

                    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                        super.onBlockedStatusChanged(network, blocked)
                        DebugLog.d(
                            TAG,
                            "onBlockedStatusChanged network: $network, blocked: $blocked"
                        )
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        DebugLog.d(TAG, "callback onUnavailable")
                        it.onError(Exception("wifiRequest onUnavailable"))
                    }
                }

                // Kept on the activity-scoped view model so it is still available after this
                // fragment is gone.
                viewModel.networkCallback = wifiRequestCallback

                viewModel.connectivityManager?.requestNetwork(wifiRequest, wifiRequestCallback)
            }
        } else {

            // Legacy path: builds a WifiConfiguration whose key depends on the capabilities
            // string, e.g. "[WPA2-PSK-CCMP][ESS]" contains "WPA" and takes the preSharedKey
            // branch.
            val configuration = WifiConfiguration().apply {
                this.status = WifiConfiguration.Status.ENABLED
                this.hiddenSSID = false

                // セキュリティタイプに応じた設定
                if (capabilities.contains("WPA")) {
                    DebugLog.d(TAG, "capabilities, WPA")
                    this.preSharedKey = PrepareNetWorkCameraFragment.CAMERA_AP_PASSWORD_MAP[viewModel.productName]
                } else if (capabilities.contains("WEP")) {
                    DebugLog.d(TAG, "capabilities, WEP")
                    this.wepKeys[0] = PrepareNetWorkCameraFragment.CAMERA_AP_PASSWORD_MAP[viewModel.productName]
                } else {
                    // With neither WPA nor WEP in the capabilities, key management is NONE, which
                    // sets up an open network with a wide set of protocol and cipher flags.
                    DebugLog.d(TAG, "capabilities, else")
                    this.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    this.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                    this.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    this.allowedAuthAlgorithms.clear()
                    this.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    this.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                    this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                }
            }

            DebugLog.d(TAG, "ssid, $ssid")
            // The configuration is added first with the SSID in quotes; if that returns -1 it is
            // retried once with the bare SSID.
            configuration.SSID = "\"$ssid\""
            DebugLog.d(TAG, "config, $configuration")

            viewModel.networkID = registerWifiConfig(configuration)

            if (viewModel.networkID == -1) {
                configuration.SSID = ssid
                viewModel.networkID = registerWifiConfig(configuration)
            }

            if (viewModel.networkID != -1) {
                DebugLog.d(TAG, "network id not -1")
                // Every other saved network is disabled so the device does not fall back to a
                // known router instead of the camera, then enableNetwork with true picks the
                // camera's network.
                viewModel.wifiManager?.disconnect()
                DebugLog.d(TAG, "configuredNetworks: ${viewModel.wifiManager?.configuredNetworks}")
                viewModel.wifiManager?.configuredNetworks?.forEach {
                    if (ssid != it.SSID.replace("\"", "")) {
                        viewModel.wifiManager?.disableNetwork(it.networkId)
                    }
                }
                viewModel.wifiManager?.reconnect()
                val result = viewModel.wifiManager?.enableNetwork(viewModel.networkID, true) ?: false

                DebugLog.d(TAG, "enable network result $result")

                return if (result) {
                    Observable.just(Unit)
                } else {
                    Observable.error(Exception("カメラのWifi自動接続失敗"))
                }
            }
        }
        // Reached when both registration attempts returned -1.
        return Observable.error(Exception("カメラのWifi自動接続失敗"))
    }

    /**
     * Tries addNetwork and falls back to updateNetwork with the same configuration; it returns -1
     * when both fail or wifiManager is null.
     */
    private fun registerWifiConfig(config: WifiConfiguration): Int {
        var id = viewModel.wifiManager?.addNetwork(config) ?: -1
        DebugLog.d(TAG, "addNetwork result $id")

        if (id == -1) {
            id = viewModel.wifiManager?.updateNetwork(config) ?: -1
        }

        DebugLog.d(TAG, "updateNetwork result $id")

        return id
    }

    /**
     * wifiに接続できたかどうかをdelayしながら確認する
     * @param ssid チェック対象のSSID
     */
    private fun waitConnectWifi(ssid: String): Observable<Unit> {
        return Observable.create<Unit> { subscriber ->
            Observable
                .just(Unit)
                .delay(5, TimeUnit.SECONDS)
                .flatMap {
                    val wifiInfo = viewModel.wifiManager?.connectionInfo
                    if (wifiInfo == null) {
                        Observable.error(Exception("まだWifi接続完了していない"))
                    } else {
                        if (wifiInfo.ssid.replace("\"", "") == ssid
                            && viewModel.wifiManager?.wifiState == WifiManager.WIFI_STATE_ENABLED) {
                            Observable.just(Unit)
                        } else {
                            Observable.error(Exception("まだWifi接続完了していない"))
                        }
                    }
                }
                .retry { retryCount, error -> retryCount < 4 }
                .subscribe({
                    viewModel.bindNetwork()
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }, { t ->
                    subscriber.onError(Exception("Wifi自動接続失敗"))
                    subscriber.onComplete()
                })
        }
    }

    /**
     * Each call makes a new LanSearchManager; its result arrives in uidGetHandler.
     */
    private fun getUID() {
        DebugLog.d(TAG, "getUID")
        val lanSearchManager = LanSearchManager()
        lanSearchManager.startLanSearch(uidGetHandler)
    }

    private val uidGetHandler = object : LanSearchManager.LanSearchListener {
        override fun onLanSearch(searchList: ArrayList<String>) {
            DebugLog.d(TAG, "uidGetHandler")
            if (searchList.size > 0) {
                // Only the first found UID is used; completing the subject means any later
                // emission is ignored.
                uIDGetSubject.onNext(searchList.first())
                uIDGetSubject.onComplete()
            } else {
                // Example: the first empty search makes the count 1 and retries after 3 seconds; a
                // second empty search makes it 2, dismisses the dialog and shows the error page.
                activity?.runOnUiThread {
                    failGettingUIDCount += 1
                    DebugLog.d(TAG, "UID取得失敗 ${failGettingUIDCount}回目")
                    if (failGettingUIDCount < 2) {
                        handler.postDelayed({ getUID() }, 3 * 1000) // 3秒待ってリトライ

                    } else {
                        progressDialog.dismiss()
                        showErrorPage()
                    }
                }
            }
        }
    }

    /**
     * Starts the camera connection with the stored UID and product name, then arms the 60-second
     * timeout; every callback in cameraConnectedHandlerForInitialize disarms it.
     */
    private fun connectCamera() {
        iPCameraManager.connectForInitialize(
            requireContext(),
            viewModel.uid,
            "",
            viewModel.productName,
            cameraConnectedHandlerForInitialize
        )

        // 60秒たっても接続できなければ強制的に切断する
        handler.postDelayed(disconnectRunnable, 60 * 1000)
    }

    /**
     * Each callback returns early once the view is destroyed and does its work on the UI thread,
     * since the camera library may call it from another thread.
     */
    private val cameraConnectedHandlerForInitialize = object : IPCameraManager.IPCameraListener {
        override fun onConnected(camera: IPCamera) {
            view ?: return
            activity?.runOnUiThread {
                // The connected camera is handed to the shared manager before navigation, so the
                // next screen can use it; that screen is the wired-LAN or the Wi-Fi screen, chosen
                // by viewModel.isSelectedWiredLan.
                iPCameraManager.setCamera(camera)
                handler.removeCallbacks(disconnectRunnable)
                progressDialog.dismiss()

                Transits
                    .slide(parentFragmentManager)
                    .replace(
                        R.id.container, if (viewModel.isSelectedWiredLan) {
                            ConnectWiredLanCameraFragment.create()
                        } else {
                            RegisterWifiCameraFragment.create()
                        }
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }

        // A wrong password and other connection failures both cancel the timeout and disconnect,
        // and differ only in the error page they open.
        override fun onWrongPassword() {
            view ?: return
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                iPCameraManager.disconnectCamera()
                DebugLog.d(TAG, "カメラ接続失敗")
                showErrorPage("/ap-pass-wrong.html")
            }
        }

        override fun onConnectFailed() {
            view ?: return
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                iPCameraManager.disconnectCamera()
                DebugLog.d(TAG, "カメラ接続失敗")
                showErrorPage("/ap-connect-failed.html")
            }
        }
    }

    /**
     * Clears every pending rescan, UID retry and timeout, and unregisters the receiver only if
     * still registered, since unregistering a receiver that isn't registered throws.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (isScanning) {
            isScanning = false
            requireContext().unregisterReceiver(wifiScanReceiver)
        }
        super.onDestroy()
    }

    // urlをエラーページ毎に変えれるようにする
    private fun showErrorPage(url: String = "/connect-router-helper.html") {
        viewModel.resetWifi {
            progressDialog.dismiss()
            startActivity(AddSceneWizardActivity.callOn(requireContext(), viewModel.baseURL + url))
        }
    }

    companion object {
        internal val TAG = "CameraQRCodeReadFragment"
        private const val FILE_PATH = "/connect-router-qr.html"
        /**
         * A valid UID is exactly 20 characters, each an uppercase letter or a digit, checked after
         * UID_REPLACE_REGEXP has stripped everything else.
         */
        private const val UID_REGEXP = "^[A-Z0-9]{20}$"
        private const val UID_REPLACE_REGEXP = "[^0-9A-Z]"

        fun create() = CameraQRCodeReadFragment()
    }
}
