/*
 * Holds the Wi-Fi state that HisuiRxWifi.connect fills in during the flow: the joined network, its
 * request callback and the ConnectivityManager, plus which flow is running.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.ViewModel

class HisuiRegisterViewModel: ViewModel() {
    var hisuiNetwork: Network? = null

    var hisuiNetworkCallback: ConnectivityManager.NetworkCallback? = null

    var hisuiConnectivityManager: ConnectivityManager? = null

    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flowType: FlowType

    @Suppress("EnumEntryName")
    enum class FlowType {
        Register,
        ResettingWifi
    }
}
