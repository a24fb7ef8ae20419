package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import com.au.meldario.data.api.PutCamera
import com.au.meldario.data.api.ServiceDevice
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.screen.camera.register.CameraAPConnectManager
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.tutk.kalaymodule.avmodule.`object`.APInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * State shared by the screens of the network camera registration: the product, the camera being
 * registered, and the Wi-Fi the phone is moved to (the camera's access point) and back.
 */
@Suppress("DEPRECATION")
class RegisterNetWorkCameraActivityViewModel : ViewModel() {

    /** How the camera reaches the network; sent as the camera's connection_mode. */
    enum class ConnectionMode(val value: Int) {
        WIFI(0),
        POE(1)
    }

    var masterData: ServiceDevice? = null
        private set
    var productName: String = ""
        private set
    var wifiManager: WifiManager? = null
        private set
    lateinit var connectManager: CameraAPConnectManager
        private set
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** The Wi-Fi the phone was on when registration started. */
    var connectedWiFiInfo: WifiInfo? = null
        private set

    /** The network id the phone was moved to (1 for a requested network from Android 10), -1 if none. */
    @set:JvmName("assignNetworkID")
    var networkID: Int = -1

    val ipCameraManager = IPCameraManager()

    var uid: String = ""
    var cameraPassword: String = ""
    var newPassword: String = ""
    var cameraAuthKey: String? = null
    var connectionMode: ConnectionMode? = null
    var isSelectedWiredLan: Boolean = false

    var apInfo: APInfo? = null
        private set
    var wifiPassword: String = ""
        private set

    fun setMasterData(masterData: ServiceDevice?) {
        this.masterData = masterData
        productName = masterData?.model?.name ?: ""
    }

    fun setWifiManager(wifiManager: WifiManager) {
        this.wifiManager = wifiManager
        connectedWiFiInfo = wifiManager.connectionInfo
    }

    fun setConnectManager(connectManager: CameraAPConnectManager) {
        this.connectManager = connectManager
        if (connectivityManager == null) connectivityManager = connectManager.connectivityManager
    }

    fun setApInfo(apInfo: APInfo) {
        this.apInfo = apInfo
    }

    fun setWifiPassword(password: String) {
        wifiPassword = password
    }

    /** Moves the phone back to the network of the given id. */
    fun setNetworkID(networkId: Int) {
        networkID = networkId
        wifiManager?.enableNetwork(networkId, true)
    }

    private val product: CameraProductNameValue?
        get() = CameraProductNameValue.values().firstOrNull { it.value == productName }

    /** Where the product's help and error pages are. */
    val baseURL: String
        get() = HomeApp.getInstance().getString(R.string.cdn_host) + "/devices/" + (product?.directory ?: "")

    /** The product checks its UID by a QR code, as CameraAPConnectManager's default product does. */
    val needReadQRCode: Boolean
        get() = product == CameraProductNameValue.NETWORK_CAMERA_03

    /** Products with a LAN port may also be registered by cable. */
    val wiredLanConnectButtonVisibility: Int
        get() = if (product == CameraProductNameValue.NETWORK_CAMERA_02 || product == CameraProductNameValue.OUTDOOR_CAMERA_01) View.VISIBLE else View.GONE

    val connectCameraButtonText: String
        get() = if (wiredLanConnectButtonVisibility == View.VISIBLE) "無線LANで接続" else "次へ"

    /** Where the product shows its password. */
    val passwordImage: Int
        get() = when (product) {
            CameraProductNameValue.NETWORK_CAMERA_03 -> R.drawable.network_camera_03_password
            CameraProductNameValue.NETWORK_CAMERA_04 -> R.drawable.network_camera_04_password
            CameraProductNameValue.OUTDOOR_CAMERA_01 -> R.drawable.outdoor_network_camera_01_input_uid
            else -> R.drawable.network_camera_01_password
        }

    /** How the product is put into Wi-Fi setting mode. */
    val wifiImage: Int
        get() = when (product) {
            CameraProductNameValue.NETWORK_CAMERA_02 -> R.drawable.network_camera_02_wifi
            CameraProductNameValue.NETWORK_CAMERA_03 -> R.drawable.network_camera_03_wifi
            CameraProductNameValue.NETWORK_CAMERA_04 -> R.drawable.network_camera_04_wifi
            CameraProductNameValue.OUTDOOR_CAMERA_01 -> R.drawable.outdoor_network_camera_01_wifi
            else -> R.drawable.network_camera_01_wifi
        }

    /** Whether the phone is still on the camera's access point. */
    val isConnectedCameraAP: Boolean
        get() = wifiManager?.connectionInfo?.ssid?.removeSurrounding("\"") == PrepareNetWorkCameraFragment.CAMERA_SSID_MAP[productName]

    /** The key the camera returned for its new password; the camera's access token. */
    val registerAuthKey: String?
        get() = cameraAuthKey

    // region permissions

    /** What a Wi-Fi scan needs. */
    val requestPermission: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    fun hasPermission(context: Context): Boolean = requestPermission.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    // endregion

    // region Wi-Fi

    fun getSSIDFromScanResult(scanResult: ScanResult): String {
        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult.wifiSsid?.toString() ?: ""
        } else {
            scanResult.SSID ?: ""
        }
        return ssid.removeSurrounding("\"")
    }

    /** Moves the phone to the camera's access point. */
    fun p2pConnect(apInfo: ScanResult): Observable<Unit> {
        val ssid = getSSIDFromScanResult(apInfo)
        val quotedPass = PrepareNetWorkCameraFragment.CAMERA_AP_PASSWORD_MAP[productName]
            ?: return Observable.error(Exception("不明なデバイス"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(quotedPass.removeSurrounding("\""))
                .build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            return Observable.create { emitter ->
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        networkID = 1
                        connectivityManager?.bindProcessToNetwork(network)
                        emitter.onNext(Unit)
                        emitter.onComplete()
                    }

                    override fun onUnavailable() {
                        emitter.onError(Exception("wifiRequest onUnavailable"))
                    }
                }
                networkCallback = callback
                connectivityManager?.requestNetwork(request, callback)
            }
        }
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            preSharedKey = quotedPass
        }
        val wm = wifiManager ?: return Observable.error(Exception("カメラのWifi自動接続失敗"))
        networkID = wm.addNetwork(config).takeIf { it != -1 } ?: wm.updateNetwork(config)
        if (networkID == -1) return Observable.error(Exception("カメラのWifi自動接続失敗"))
        wm.disconnect()
        val ok = wm.enableNetwork(networkID, true)
        wm.reconnect()
        return if (ok) Observable.just(Unit) else Observable.error(Exception("カメラのWifi自動接続失敗"))
    }

    /** Below Android 10: waits up to about 25 s for the phone to be on the given SSID. */
    fun waitConnectWifiForPOrLess(ssid: String): Observable<Unit> =
        Observable.just(Unit)
            .delay(5, TimeUnit.SECONDS)
            .flatMap {
                val info = wifiManager?.connectionInfo
                if (info != null && info.ssid.removeSurrounding("\"") == ssid && wifiManager?.wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    Observable.just(Unit)
                } else {
                    Observable.error(Exception("まだWifi接続完了していない"))
                }
            }
            .retry { retryCount, _ -> retryCount < 5 }
            .doOnNext { bindNetwork() }

    /** Sends the app's sockets over the Wi-Fi the phone is on. */
    fun bindNetwork() {
        val cm = connectivityManager ?: return
        cm.allNetworks.firstOrNull {
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }?.let { cm.bindProcessToNetwork(it) }
    }

    /**
     * Gives up the camera's access point and lets the phone return to its own network; the
     * callback runs on the main thread once that had time to happen.
     */
    fun resetWifi(callback: () -> Unit = {}) {
        val moved = networkID != -1 || networkCallback != null
        networkCallback?.let {
            runCatching { connectivityManager?.unregisterNetworkCallback(it) }
            networkCallback = null
        }
        connectivityManager?.bindProcessToNetwork(null)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && networkID != -1) {
            wifiManager?.let { wm ->
                wm.removeNetwork(networkID)
                wm.configuredNetworks?.forEach { wm.enableNetwork(it.networkId, false) }
                connectedWiFiInfo?.let { wm.enableNetwork(it.networkId, true) }
                wm.reconnect()
            }
        }
        networkID = -1
        DebugLog.d(TAG, "resetWifi moved=$moved")
        Handler(Looper.getMainLooper()).postDelayed({ callback() }, if (moved) RESET_WAIT_MILLIS else 0L)
    }

    // endregion

    // region server

    fun registerCamera(camera: Camera): Observable<Camera> = Apis().web.saveCamera(camera)

    fun updateCamera(camera: PutCamera): Observable<Camera> = Apis().web.updateCamera(uid, camera)

    // endregion

    override fun onCleared() {
        super.onCleared()
        ipCameraManager.disconnectCamera()
    }

    companion object {
        private const val TAG = "RegisterNetWorkCameraActivityViewModel"
        private const val RESET_WAIT_MILLIS = 3000L
    }
}
