/*
 * Lets the user type or scan a 20-character camera UID and then reach the camera either over a
 * wired LAN or through the camera's own Wi-Fi access point. The wired button saves the cleaned UID
 * and password in the activity-scoped view model and connects at once. The Wi-Fi button checks
 * that Wi-Fi, the permission and location are on, then scans for the access point whose SSID
 * matches the product's entry in CAMERA_SSID_MAP and joins it. It then runs a LAN search and
 * pushes the UID it finds through uIDGetSubject, which must match the typed UID before
 * connectCamera runs. Both paths end in cameraConnectedHandlerForInitialize or the 60-second
 * disconnectRunnable, and most failures go through showErrorPage, which resets Wi-Fi before
 * opening a help page.
 */
package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.manager.LanSearchManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.qrcode.FailedToReadQRFragment
import com.au.meldario.presentation.screen.qrcode.QrCodeReaderActivity
import com.au.meldario.presentation.screen.scene.AddSceneWizardActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraUidInputBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class CameraUidInputFragment : CommonFragment() {

    companion object {
        private const val TAG = "CameraUidInputFragment"
        /**
         * A UID is valid only when, after cleaning, it is exactly 20 characters, each an uppercase
         * letter or a digit.
         */
        private const val UID_REGEXP = "^[A-Z0-9]{20}\$"
        /**
         * Strips every character outside 0-9 and A-Z, so "ABCDE-FGHIJ-KLMNO-PQRST" becomes the
         * valid "ABCDEFGHIJKLMNOPQRST"; lowercase letters are removed rather than uppercased, so
         * "abcde…" loses them and then fails UID_REGEXP.
         */
        private const val UID_REPLACE_REGEXP = "[^0-9A-Z]"
        fun create() = CameraUidInputFragment()
    }

    private val binding by viewBinding(FragmentCameraUidInputBinding::bind)
    /**
     * Counts LAN searches that returned no UID; startScanWifi resets it, and lanSearchForUid shows
     * the error page when it reaches 2.
     */
    private var mFailGettingUIDCount = 0
    /**
     * Counts scan broadcasts that found no matching access point; scanWifi stops scanning and
     * shows the not-found page once it reaches 4, and resets it there and when a broadcast reports
     * scan failure.
     */
    private var mFailScanWifi = 0
    private var mToast: Toast? = null
    /**
     * True only while wifiScanReceiver is registered and waiting for results; every path that
     * unregisters the receiver clears it first, and onDestroyView reads it to decide whether
     * unregistering is still needed.
     */
    private var mIsScanning = false
    /**
     * Recreated in each onResume; lanSearchForUid emits the UID found on the camera network into
     * it, and the subscriber set up in onResume compares that UID with the typed one.
     */
    private lateinit var uIDGetSubject: BehaviorSubject<String>
    /**
     * Scoped to the activity, so any fragment of the same activity that asks for this view model
     * gets this instance and sees the UID, password, connection mode and Wi-Fi state written here.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
        )[RegisterNetWorkCameraActivityViewModel::class.java]
    }
    private val mIPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }
    /**
     * Built once and reused; onViewCreated makes it non-cancelable, each wired or Wi-Fi attempt
     * shows it, and it is dismissed on a successful connection or in showErrorPage.
     */
    private val progressDialog by lazy {
        ProgressDialog.call(
                "接続中",
                "ネットワークカメラ接続中です。\nアプリを終了しないでください。"
        )
    }
    /**
     * Main-looper handler that carries the 60-second connection timeout and the 5-second scan
     * retries; onDestroyView clears everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by connectCamera to run 60 seconds after connecting starts, and removed by each
     * listener callback once the camera answers. If it fires, it drops the connection, and it
     * opens the connect-failed page only while the view still exists.
     */
    private val disconnectRunnable = Runnable {
        requireActivity().runOnUiThread {
            DebugLog.d(
                    TAG,
                    "60秒たったので強制的に切断するよ"
            )
            mIPCameraManager.disconnectCamera()
            if (view == null) return@runOnUiThread
            showErrorPage("/ap-connect-failed.html")
        }
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. Non-null contents means a code was read. Null contents with an original
     * intent is handled as a failed read, and null contents without one does nothing.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
            registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
                if (result.contents != null) {
                    sendFATrackingEvent(this@CameraUidInputFragment, CameraFAEvent.CameraUidInputQRCodeScanSuccess)
                    // The scanned text is cleaned first; if nothing is left, the validation dialog
                    // is shown and the callback returns early, otherwise the cleaned text must
                    // still pass UID_REGEXP.
                    val scannedUID =
                            result.contents.replace(UID_REPLACE_REGEXP.toRegex(), "").ifBlank {
                                showUidValidationErrorDialog()
                                return@registerForActivityResult
                            }
                    if (scannedUID.matches(UID_REGEXP.toRegex())) {
                        // A valid scan only fills the edit text; the text watcher then enables
                        // both buttons, and the user still chooses wired or Wi-Fi.
                        onFinishedReadQRCode(scannedUID)
                    } else {
                        showUidValidationErrorDialog()
                    }
                } else if (result.originalIntent != null) {
                    sendFATrackingEvent(this@CameraUidInputFragment, CameraFAEvent.CameraUidInputQRCodeScanFailure)
                    Transits.slide(parentFragmentManager)
                            .add(R.id.container, FailedToReadQRFragment.create())
                            .addToBackStack(null)
                            .commit()
                }
            }

    /*
    * WiFi Scan の BroadcastReceiver.
    * 今回はcamera の ssidがWiFi scanで見つかったらconnectWifiにconfig情報を渡して、接続をお願いする.
    *
    */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        // Handles one scan-results broadcast while registered by scanWifi; each exit path that
        // stops this scan unregisters the receiver so the next scanWifi call can register it
        // again.
        override fun onReceive(
                context: Context,
                intent: Intent
        ) {
            // On Android 10 and later the broadcast says whether the results were refreshed;
            // earlier versions lack that extra, so any broadcast there is treated as a success.
            val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            } else {
                true
            }
            if (!success) {
                mFailScanWifi = 0
                mIsScanning = false
                DebugLog.d(
                        TAG,
                        "WiFi scan 失敗"
                )
                context.unregisterReceiver(this)
                showErrorPage()
                return
            }
            DebugLog.d(
                    TAG,
                    "scanResults:${viewModel.wifiManager?.scanResults}"
            )
            // Keeps only access points whose SSID, as extracted by the view model, equals the
            // product's entry in CAMERA_SSID_MAP; a null wifiManager or null results give an empty
            // list and count as "not found".
            val cameraWifiConfigs = viewModel.wifiManager?.scanResults?.filter {
                viewModel.getSSIDFromScanResult(it) == PrepareNetWorkCameraFragment.CAMERA_SSID_MAP[viewModel.productName]
            } ?: listOf()
            // A miss retries after 5 seconds. Traced from 0, four misses raise the count to 4, and
            // the fifth scanWifi call then shows the not-found page instead of scanning, so at
            // most four scans are examined.
            if (cameraWifiConfigs.isEmpty()) {
                mFailScanWifi++
                DebugLog.d(
                        TAG,
                        "カメラのアクセスポイントが見つからなかった ${mFailScanWifi} 回目"
                )
                mIsScanning = false
                context.unregisterReceiver(this)
                handler.postDelayed({ scanWifi() }, 5000)
                return
            }
            DebugLog.d(
                    TAG,
                    "取得件数 ${cameraWifiConfigs.size}"
            )
            DebugLog.d(
                    TAG,
                    "取得結果 $cameraWifiConfigs"
            )
            // Acts only if the scan is still current, and uses just the first matching access
            // point.
            if (mIsScanning) {
                mIsScanning = false
                context.unregisterReceiver(this)
                val cameraWifiConfig = cameraWifiConfigs.first()
                connectWifi(cameraWifiConfig)
            }
        }
    }
    /**
     * Passed to connectForInitialize. Each callback returns at once if the view is gone; otherwise
     * it switches to the UI thread and removes the 60-second timeout before acting.
     */
    private val cameraConnectedHandlerForInitialize = object : IPCameraManager.IPCameraListener {
        override fun onConnected(camera: IPCamera) {
            if (view == null) return
            activity?.runOnUiThread {
                // The connected camera is stored in the manager before navigating. The next screen
                // depends on isSelectedWiredLan, which the chosen button set: the wired button
                // leads to the progress screen, the Wi-Fi button to the Wi-Fi setup screen.
                mIPCameraManager.setCamera(camera)
                handler.removeCallbacks(disconnectRunnable)
                progressDialog.dismiss()
                Transits.slide(parentFragmentManager)
                        .replace(
                                R.id.container,
                                if (viewModel.isSelectedWiredLan) {
                                    RegisterCameraProgressFragment.create()
                                } else {
                                    RegisterWifiCameraFragment.create()
                                }
                        ).addToBackStack(null)
                        .commit()
            }
        }

        // The connection is dropped before the wrong-password help page opens, so nothing is left
        // connected behind it.
        override fun onWrongPassword() {
            if (view == null) return
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                mIPCameraManager.disconnectCamera()
                DebugLog.d(
                        TAG,
                        "カメラ接続失敗"
                )
                showErrorPage("/ap-pass-wrong.html")
            }
        }

        // Any other connection failure also drops the connection and opens the connect-failed
        // page.
        override fun onConnectFailed() {
            if (view == null) return
            activity?.runOnUiThread {
                handler.removeCallbacks(disconnectRunnable)
                mIPCameraManager.disconnectCamera()
                showErrorPage("/ap-connect-failed.html")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // The binding delegate binds to this inflated view, so binding is usable only between
        // onViewCreated and onDestroyView.
        return inflater.inflate(R.layout.fragment_camera_uid_input, container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog.isCancelable = false
        // The camera permission is requested on every press. If granted, the scanner starts
        // through barcodeLauncher; if denied, a toast is shown; an error from the request gives a
        // generic toast.
        binding.qrcodeScanButton.safeClicks().subscribe {
            sendFATrackingEvent(this, CameraFAEvent.CameraUidInputQRCodeScan(listOf(FirebaseCustomDimension(viewModel.productName))))
            val rxPermissions = RxPermissions(requireActivity())
            rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(
                            { granted: Boolean ->
                                if (granted) {
                                    QrCodeReaderActivity.launch(barcodeLauncher)
                                } else {
                                    showToast(getString(R.string.need_to_grant_camera_taking_when_qr_code))
                                }
                            }, { showToast("想定外のエラーです") }
                    )
        }
        binding.wifiButton.safeClicks()
                .subscribe {
                    sendFATrackingEvent(
                            this,
                            CameraFAEvent.CameraUidInputWiFiConnected(
                                    listOf(
                                            FirebaseCustomDimension(
                                                    viewModel.productName
                                            )
                                    )
                            )
                    )
                    // WiFiOFFチェック
                    val wifiManager = viewModel.wifiManager
                    // Only an explicit false stops here; when wifiManager is null the checks
                    // continue.
                    if (wifiManager?.isWifiEnabled == false) {
                        showWifiOnDialog()
                        return@subscribe
                    }
                    // UIDのバリデート
                    if (isUidValidate()) {
                        // 位置情報パーミッションチェック
                        if (viewModel.hasPermission(requireContext())) {
                            // 位置情報チェック
                            if (viewModel.isLocationEnabled(requireContext())) {
                                // wifi 接続もろもろ
                                startScanWifi()
                            } else {
                                showLocationDialog()
                            }
                        } else {
                            // The result callback in permissionResultLauncher repeats the
                            // permission and location checks and continues to startScanWifi on
                            // success.
                            permissionResultLauncher.launch(viewModel.requestPermission)
                        }
                    } else {
                        showUidValidationErrorDialog()
                    }
                }
        binding.wiredButton
                .safeClicks()
                .subscribe {
                    sendFATrackingEvent(
                            this,
                            CameraFAEvent.CameraUidInputWiredConnected(
                                    listOf(
                                            FirebaseCustomDimension(
                                                    viewModel.productName
                                            )
                                    )
                            )
                    )
                    // UIDのバリデート
                    if (isUidValidate()) {
                        // The wired path skips Wi-Fi scanning and the LAN search: it records POE
                        // mode, stores the cleaned UID and the product's password, and connects
                        // directly.
                        progressDialog.show(parentFragmentManager, TAG)
                        viewModel.connectionMode = RegisterNetWorkCameraActivityViewModel.ConnectionMode.POE
                        viewModel.isSelectedWiredLan = true
                        viewModel.uid = binding.inputUidEditText.text.toString().replace(UID_REPLACE_REGEXP.toRegex(), "")
                        viewModel.cameraPassword = mIPCameraManager.getCameraPW(viewModel.productName)
                        connectCamera()
                    } else {
                        showUidValidationErrorDialog()
                    }
                }
        // Both buttons start disabled, and the watcher enables them as soon as the field holds any
        // text; the full UID check happens only on click.
        binding.inputUidEditText.addTextChangedListener(textChangedListener)
        binding.wifiButton.isEnabled = false
        binding.wiredButton.isEnabled = false
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // A fresh subject on every resume means a UID from an earlier search cannot be replayed
        // here. bindToLifecycle ends the subscription with the lifecycle, and the check runs on
        // the main thread even though the LAN search emits from its own listener.
        uIDGetSubject = BehaviorSubject.create()
        uIDGetSubject
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { uid ->
                    if (binding.inputUidEditText.text.toString().replace(UID_REPLACE_REGEXP.toRegex(), "") != uid) {
                        showErrorPage("/ap-uid-mismatch.html")
                    } else {
                        viewModel.uid = uid
                        viewModel.cameraPassword = mIPCameraManager.getCameraPW(viewModel.productName)
                        connectCamera()
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending timeout and scan retries. The receiver is unregistered only if
        // mIsScanning says it is still registered, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        handler.removeCallbacksAndMessages(null)
        if (mIsScanning) {
            mIsScanning = false
            requireContext().unregisterReceiver(wifiScanReceiver)
        }
    }

    override fun onStop() {
        super.onStop()
        DebugLog.d(
                TAG,
                "onStop"
        )
        // Hides any toast still on screen once the fragment is no longer visible.
        mToast?.cancel()
    }

    private fun onFinishedReadQRCode(qrCodeUID: String) {
        DebugLog.d(
                TAG,
                "uid: $qrCodeUID"
        )
        DebugLog.d(
                TAG,
                "WiFi Scan開始"
        )
        // Only fills the field with the scanned UID; no scan or connection starts from here.
        binding.inputUidEditText.setText(qrCodeUID)
    }

    override fun back() {
        sendFATrackingEvent(
                this,
                CameraFAEvent.CameraUidInputBack(
                        listOf(
                                FirebaseCustomDimension(
                                        viewModel.productName
                                )
                        )
                )
        )
        // Wi-Fi state is reset through the view model before the screen is popped.
        viewModel.resetWifi()
        parentFragmentManager.popBackStack()
    }

    /**
     * Shared start of the Wi-Fi path, reached from the button or after the permission result. It
     * records WIFI mode and clears the LAN-search failure count before the first scan.
     */
    private fun startScanWifi() {
        progressDialog.show(
                parentFragmentManager,
                TAG
        )
        viewModel.connectionMode = RegisterNetWorkCameraActivityViewModel.ConnectionMode.WIFI
        viewModel.isSelectedWiredLan = false
        mFailGettingUIDCount = 0
        scanWifi()
    }

    private fun scanWifi() {
        // Ticks every 2 seconds while configuredNetworks is null and does its work in onComplete
        // once the list is non-null. If the list is already non-null, the first tick ends the
        // stream after about 2 seconds; ticks and errors are ignored.
        Observable.interval(2, TimeUnit.SECONDS)
                .takeWhile { viewModel.wifiManager?.configuredNetworks == null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {/*none*/ },
                        {/*none*/ },
                        {
                            if (view == null) return@subscribe
                            // The receiver is registered before startScan so the broadcast cannot
                            // arrive unseen. If startScan returns false, or there is no
                            // wifiManager, the receiver is unregistered and the permission-failed
                            // page opens.
                            if (mFailScanWifi < 4) {
                                mIsScanning = true
                                val intentFilter = IntentFilter()
                                intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                                requireContext().registerReceiver(
                                        wifiScanReceiver,
                                        intentFilter
                                )
                                val scanOk = viewModel.wifiManager?.startScan() ?: false
                                if (!scanOk) {
                                    mIsScanning = false
                                    requireContext().unregisterReceiver(wifiScanReceiver)
                                    showErrorPage("/ap-connect-permission-failed.html")
                                    DebugLog.d(
                                            TAG,
                                            "スキャン失敗"
                                    )
                                }
                            } else {
                                // Reached after four missed scans; the counter is reset so a later
                                // attempt gets a full four scans again.
                                mFailScanWifi = 0
                                DebugLog.d(
                                        TAG,
                                        "カメラのアクセスポイントが見つからなかったのでエラー画面表示"
                                )
                                showErrorPage("/ap-not-found.html")
                            }
                        }
                )
    }

    private fun connectWifi(apInfo: ScanResult) {
        DebugLog.d(
                TAG,
                "WiFi情報 : $apInfo"
        )
        // First Wi-Fi is switched on, then the access point is joined through p2pConnect. On
        // Android 9 and lower the chain waits until the connection to the SSID (quotes removed) is
        // complete. It then waits 5 more seconds before the LAN search on the main thread. A
        // DisableWiFiException brings up the Wi-Fi dialog, and any other error opens the default
        // help page.
        enableWifi()
                .compose(bindToLifecycle())
                .flatMap { viewModel.p2pConnect(apInfo) }
                .flatMap {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Observable.just(Unit)
                    } else {
                        // Android9以下はWiFi接続完了を待つ
                        viewModel.waitConnectWifiForPOrLess(viewModel.getSSIDFromScanResult(apInfo).replace("\"", ""))
                    }
                }
                .delay(
                        5,
                        TimeUnit.SECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { lanSearchForUid() },
                        {
                            if (it is PrepareNetWorkCameraFragment.DisableWiFiException) {
                                showWifiOnDialog()
                            } else {
                                DebugLog.d(
                                        TAG,
                                        it.message ?: "カメラが見つかりませんでした。もう一度やり直してください。"
                                )
                                showErrorPage()
                            }
                        }
                )
    }

    private fun enableWifi(): Observable<Unit> {
        // From Android 10 apps cannot turn Wi-Fi on themselves, so the chain fails at once and
        // connectWifi shows the Wi-Fi dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.d(TAG, "Android10以上デバイス")
            if (viewModel.wifiManager?.isWifiEnabled == false) {
                return Observable.error(PrepareNetWorkCameraFragment.DisableWiFiException())
            }
        }
        // On older versions it turns Wi-Fi on if it is off, waits 2 seconds and checks. The retry
        // predicate allows retries while retryCount is below 4, so there is one attempt plus three
        // retries, about 8 seconds, before the outer observable reports failure.
        return Observable.create { subscriber ->
            Observable.just(Unit)
                    .map { viewModel.wifiManager?.let { if (!it.isWifiEnabled) it.isWifiEnabled = true } ?: "" }
                    .delay(2, TimeUnit.SECONDS)
                    .flatMap {
                        if (viewModel.wifiManager?.isWifiEnabled == true) {
                            Observable.just(Unit)
                        } else {
                            Observable.error(Exception("まだWifiが有効になっていない"))
                        }
                    }
                    .retry { retryCount, _ -> retryCount < 4 }
                    .subscribe(
                            {
                                subscriber.onNext(Unit)
                                subscriber.onComplete()
                            },
                            {
                                subscriber.onError(Exception("Wifi自動有効化失敗"))
                                subscriber.onNext(Unit)
                            }
                    )
        }
    }

    /**
     * Each call runs one LAN search. An empty result schedules one more search 3 seconds later.
     * Traced from a count of 0, the first miss makes it 1 and retries, and the second miss makes
     * it 2, dismisses the dialog and opens the error page.
     */
    private fun lanSearchForUid() {
        val lanSearchManager = LanSearchManager()
        lanSearchManager.startLanSearch(object : LanSearchManager.LanSearchListener {
            override fun onLanSearch(uidList: ArrayList<String>) {
                DebugLog.d(
                        TAG,
                        "after LanSearch"
                )
                if (uidList.size > 0) {
                    // Completing the subject after the first UID means later searches cannot emit
                    // until onResume creates a new one.
                    uIDGetSubject.onNext(uidList.first())
                    uIDGetSubject.onComplete()
                } else {
                    activity?.let {
                        it.runOnUiThread {
                            mFailGettingUIDCount++
                            DebugLog.d(
                                    TAG,
                                    "UID取得失敗 ${mFailGettingUIDCount}回目"
                            )
                            if (mFailGettingUIDCount < 2) {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({ lanSearchForUid() }, 3000)
                            } else {
                                progressDialog.dismiss()
                                showErrorPage()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun connectCamera() {
        // Starts the initializing connection with the stored UID and product; the outcome arrives
        // through cameraConnectedHandlerForInitialize.
        mIPCameraManager.connectForInitialize(
                requireContext(),
                viewModel.uid,
                "",
                viewModel.productName,
                cameraConnectedHandlerForInitialize
        )
        // Posted after the connection request, so disconnectRunnable fires 60 seconds later unless
        // a listener callback removes it first.
        handler.postDelayed(
                disconnectRunnable,
                (60 * 1000).toLong()
        )
    }

    /**
     * The page opens only from the resetWifi callback, after Wi-Fi has been reset. The URL is
     * baseURL plus the given path, and the router help path is used when none is given.
     */
    private fun showErrorPage(url: String = "/connect-router-helper.html") {
        viewModel.resetWifi {
            progressDialog.dismiss()
            startActivity(AddSceneWizardActivity.callOn(requireContext(), viewModel.baseURL + url))
        }
    }

    private val textChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Both buttons follow the same rule: enabled whenever the raw text is non-empty,
            // before any cleaning.
            binding.wifiButton.isEnabled = binding.inputUidEditText.text.toString().isNotEmpty()
            binding.wiredButton.isEnabled = binding.inputUidEditText.text.toString().isNotEmpty()
        }
    }

    private fun isUidValidate(): Boolean {
        val uid: Editable = binding.inputUidEditText.text
        // Uses the same cleaning and pattern as the QR path, so typed and scanned UIDs are judged
        // alike.
        return uid.replace(Regex(UID_REPLACE_REGEXP), "").run {
            isNotEmpty() && matches(UID_REGEXP.toRegex())
        }
    }

    /**
     * After the system dialog, permission is read again from the view model instead of from the
     * result map. If granted, the flow continues as the button would (location on starts the scan,
     * otherwise the location dialog); if denied, a toast asks for the location permission.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                when {
                    viewModel.hasPermission(requireContext()) -> {
                        if (viewModel.isLocationEnabled(requireContext())) {
                            startScanWifi()
                        } else {
                            showLocationDialog()
                        }
                    }
                    else -> {
                        showToast("続けるためには位置情報権限の承認が必要です")
                    }
                }
            }

    private fun showWifiOnDialog() {
        // The OK button only logs an analytics event; the user must turn Wi-Fi on and press the
        // button again.
        CameraDialogFragment.create("WiFiをONにしてください").apply {
            setOkButtonClickListener {
                sendFATrackingEvent(
                        this@CameraUidInputFragment,
                        CameraFAEvent.CameraUidInputWiFiOnDialog(
                                listOf(
                                        FirebaseCustomDimension(
                                                viewModel.productName
                                        )
                                )
                        )
                )
            }
        }.show(parentFragmentManager, TAG)
    }

    private fun showUidValidationErrorDialog() {
        // Shared by the QR and button paths; OK only records the validation-error event.
        CameraDialogFragment.create("UIDを正確に入力してください").apply {
            setOkButtonClickListener {
                sendFATrackingEvent(
                        this@CameraUidInputFragment,
                        CameraFAEvent.CameraUidInputValidationError(
                                listOf(
                                        FirebaseCustomDimension(
                                                viewModel.productName
                                        )
                                )
                        )
                )
            }
        }.show(parentFragmentManager, TAG)
    }

    private fun showLocationDialog() {
        // OK only records the event; scanning resumes only when the user presses the Wi-Fi button
        // again.
        CameraDialogFragment.create("位置情報を有効にしてください").apply {
            setOkButtonClickListener {
                sendFATrackingEvent(
                        this@CameraUidInputFragment,
                        CameraFAEvent.CameraUidInputLocationDialog(
                                listOf(
                                        FirebaseCustomDimension(
                                                viewModel.productName
                                        )
                                )
                        )
                )
            }
        }.show(parentFragmentManager, TAG)
    }

    private fun showToast(message: String) {
        // The previous toast is cancelled first, so repeated messages replace each other instead
        // of queuing.
        mToast?.cancel()
        mToast = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
        mToast?.show()
    }
}
