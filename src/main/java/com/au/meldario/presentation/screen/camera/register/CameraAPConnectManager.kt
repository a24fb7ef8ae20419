/*
 * Holds the system Wi-Fi and connectivity services, resolved once when the object is built, and
 * reports whether Wi-Fi is switched on.
 */
package com.au.meldario.presentation.screen.camera.register

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

class CameraAPConnectManager(context: Context, val productName: String = "ネットワークカメラ 03") {

    companion object {

        private const val TAG = "CameraAPConnectManager"

    }

    /**
     * Taken from the application context, not the passed one; the cast throws at construction if
     * the service is missing.
     */
    val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * 無線が有効か。
     * @return 無線有効ならtrue、それ以外ならfalse
     */
    @Suppress("DEPRECATION")
    fun isEnableWiFi(): Boolean {
        return wifiManager.isWifiEnabled
    }

}
