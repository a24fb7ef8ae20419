/*
 * Joins a named Wi-Fi access point and binds the whole app process to it. connects returns at once
 * if the device is already on that SSID. Otherwise it scans for the SSID, calls connect with the
 * scan result, and emits the SSID once RxWifi reports the connection. connect builds a
 * WifiNetworkSpecifier request and keeps the manager, callback and network in the view model, so
 * they outlive the call.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiNetworkSpecifier

import com.au.meldario.util.DebugLog

import io.reactivex.Maybe
import io.reactivex.annotations.CheckReturnValue

import rx.wifi.android.RxWifi

object HisuiRxWifi {
    private const val TAG = "HisuiRxWifi"

    fun connect(context: Context, viewModel: HisuiRegisterViewModel, scanResult: ScanResult, password: String?) {
        // Strips one double quote from each end of the SSID, for example "\"GW01\"" becomes GW01.
        // Quotes inside the name are left as they are.
        val ssid = scanResult.SSID
            .replace(Regex("\"$"), "")
            .replace(Regex("^\""), "")
        DebugLog.d(TAG, "connect: scanResult=${ssid}")
        val specifier = WifiNetworkSpecifier.Builder()
            .setWpa2Passphrase(password!!)
            .setSsid(ssid)
            .build()
        // Removing NET_CAPABILITY_INTERNET lets an access point that has no internet connection
        // still satisfy the request.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()

        // 強制WiFi接続
        if (viewModel.hisuiConnectivityManager == null) {
            // The manager is created once from the application context and reused by later calls
            // through the view model.
            viewModel.hisuiConnectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                DebugLog.d(TAG, "connect onAvailable: network=${network}")
                viewModel.hisuiNetwork = network
                // Binding routes all of the process's new sockets over this network. A false
                // result is only logged.
                val bindResult = viewModel.hisuiConnectivityManager!!.bindProcessToNetwork(network)
                DebugLog.d(TAG, "connect onAvailable: bindResult=${bindResult}")
            }

            override fun onUnavailable() {
                DebugLog.d(TAG, "connect onUnavailable")
            }
        }

        // The callback is stored before the request is made, so it is already in the view model
        // when onAvailable fires.
        viewModel.hisuiNetworkCallback = callback

        DebugLog.d(TAG, "connect: requestNetwork")
        viewModel.hisuiConnectivityManager!!.requestNetwork(request, callback)
    }

    @CheckReturnValue
    fun connects(context: Context, ssid: String, password: String?, viewModel: HisuiRegisterViewModel): Maybe<String> {
        DebugLog.d(TAG, "connects: ssid=${ssid}")
        return if (RxWifi.isConnected(context, ssid)) {
            Maybe.just(ssid)
        } else {
            // If the scan completes without a result, connect is never called and the returned
            // Maybe completes empty. Otherwise the request is sent as a side effect, and the chain
            // then waits on connectedFor before emitting the SSID.
            RxWifi.scanFor(context, ssid)
                .doOnSuccess { connect(context, viewModel, it, password) }
                .flatMap { RxWifi.connectedFor(context, ssid) }
                .map { ssid }
        }
    }
}
