/*
 * Wraps the system ConnectivityManager for a Wi-Fi device registration flow. checkWifiConnected
 * takes one reading from isWifiConnected and, after a one-second delay, either emits Unit or fails
 * with NOT_CONNECT. On Android 10 and later, updateWifiConfigure requests a Wi-Fi network by SSID
 * and passphrase, binds the whole process to it and keeps it in mNetwork.
 * unregisterNetworkCallback then releases the stored callback and removes the binding. Both
 * networkCallback and mNetwork are shared state, so after a successful updateWifiConfigure,
 * process traffic stays on the device network until unregisterNetworkCallback is called.
 */
package com.au.meldario.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi
import com.au.meldario.application.HomeApp
import com.au.meldario.util.DebugLog
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CustomConnectivityManager(context: Context, private val wifiDevice: WifiDevice) {

    // ConnectivityManagerのシングルトンインスタンスを取得
    val connectivityManager =context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Set by onAvailable and cleared by onUnavailable or unregisterNetworkCallback; a non-null
     * value means the process has been bound to this network.
     */
    var mNetwork: Network? = null

    //Android10 (Q) 以降でWi-Fi接続切替用
    private var networkCallback: NetworkCallback? = null


    // Wi-Fiが接続しているかを確認する関数
    fun isWifiConnected(): Boolean {
        // 利用可能な全てのネットワークを確認
        for (network in connectivityManager.allNetworks) {
            // The loop returns on the first Wi-Fi network it finds, so any later Wi-Fi network is
            // not examined.
            val networkInfo = connectivityManager.getNetworkInfo(network)
            // Wi-Fi接続しているかを確認
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                // Both conditions must hold, so a Wi-Fi network that is available but still
                // connecting yields false.
                return networkInfo.isAvailable and networkInfo.isConnected
            }
        }

        // Wi-Fi接続なし
        return false
    }

    /**
     * The analytics event is sent when this method is called, not when the result is subscribed
     * to.
     */
    fun checkWifiConnected(): Observable<Unit> {
        // アナリティクス送信
        HomeApp.instance.analyticsSender.sendEventTracking(
            wifiDevice.productName + "登録導線",
            "call",
            "checkWifiConnected"
        )
        // defer makes every subscription, including a retry, take a fresh reading instead of
        // reusing a value captured when the method was called.
        return Observable.defer {
            // Wi-Fi接続状態をイベントで通知
            Observable.just(isWifiConnected())
        }
            // 1秒間待機
            .delay(1, TimeUnit.SECONDS).flatMap {
                // Example: if connected, Unit arrives after one second; if not, the NOT_CONNECT
                // error also arrives only after that second, on the delay operator's scheduler.
                if (it) {
                    Observable.just(Unit)
                } else {
                    Observable.error(
                        WifiDeviceException(
                            WifiDeviceException.Companion.RegisterFlowError.NOT_CONNECT,
                            Exception("isWifiConnected が false")
                        )
                    )
                }
            }
    }


    /**
     * WifiNetworkSpecifier exists only from Android 10, so this method needs API 29 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun updateWifiConfigure(ssid: String, password: String = ""): Observable<Unit> {
        DebugLog.d(TAG, "updateWifiConfigure: ssid=" + ssid)
        // Nothing is requested until the stream is subscribed to, and the stream ends only from
        // inside the system callback below.
        return Observable.create { subscriber ->

            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()
            // With the INTERNET capability removed, an access point that has no uplink can still
            // satisfy the request; NOT_RESTRICTED keeps the network usable by an ordinary app.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

            val callback = object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    DebugLog.d(TAG, "updateWifiConfigure onAvailable: network=" + network)
                    mNetwork = network
                    // From here on, the process's sockets go over this network until
                    // unregisterNetworkCallback binds to null.
                    connectivityManager.bindProcessToNetwork(network)
                    subscriber.onNext(Unit)
                    subscriber.onComplete()
                }

                // The system could not satisfy the request, so the stream fails with CHANGE_WIFI
                // and the SSID is given in the cause.
                override fun onUnavailable() {
                    DebugLog.d(TAG, "updateWifiConfigure onUnavailable")
                    mNetwork = null
                    subscriber.onError(
                        WifiDeviceException(
                            WifiDeviceException.Companion.RegisterFlowError.CHANGE_WIFI,
                            Exception("${ssid}の切り替え")
                        )
                    )
                }
            }
            // Only the latest callback is kept; any earlier request is released before the new one
            // is registered. One the system already released (after onUnavailable) is skipped.
            networkCallback?.let {
                try {
                    connectivityManager.unregisterNetworkCallback(it)
                } catch (e: IllegalArgumentException) {
                    DebugLog.d(TAG, "updateWifiConfigure: previous callback already released")
                }
            }
            // The callback is stored before the request is made, so unregisterNetworkCallback can
            // release it even if neither callback has fired yet.
            networkCallback = callback
            DebugLog.d(TAG, "updateWifiConfigure: requestNetwork")
            connectivityManager.requestNetwork(request, callback)
        }
    }

    /**
     * Call this once the device network is no longer needed; it releases the network request and
     * restores default routing for the process.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun unregisterNetworkCallback() {
        DebugLog.d(TAG, "unregisterNetworkCallback")
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        // mNetwork is non-null only after onAvailable has bound the process, so unbinding is
        // skipped when no binding was made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mNetwork != null) {
                connectivityManager.bindProcessToNetwork(null)
                mNetwork = null
            }
        }
    }

    companion object {
        internal val TAG = "CustomConnectivityManager"
    }
}
