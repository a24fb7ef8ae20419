/*
 * Base fragment for screens that register a Wi-Fi device. It builds connectivity, Wi-Fi and TCP
 * managers for the given device only on first use, and keeps the registration state and the last
 * error for subclasses to set. While the fragment is resumed it keeps the screen on and tracks
 * whether it is paused. When the view is destroyed it clears Rx subscriptions and unregisters the
 * network callback. showErrorDialog reads throwable, so a subclass must store the error before
 * calling it.
 */
package com.au.meldario.presentation.base

import android.view.WindowManager
import com.au.meldario.manager.CustomConnectivityManager
import com.au.meldario.manager.CustomWifiManager
import com.au.meldario.manager.TCPManager
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

open class WifiDeviceRegisterFragment(val wifiDevice: WifiDevice) : GHomeFragment() {
    val customConnectivityManager by lazy { CustomConnectivityManager(requireContext(), wifiDevice) }
    val customWifiManager by lazy { CustomWifiManager(requireContext(), wifiDevice) }
    /**
     * Reading tcpManager first also creates customConnectivityManager, whose ConnectivityManager
     * it uses; all three lazies call requireContext, so read them only while the fragment is
     * attached.
     */
    val tcpManager by lazy { TCPManager(customConnectivityManager.connectivityManager, wifiDevice) }
    var registerState = RegisterState.PROCESSING
    var throwable: Throwable? = null
    /**
     * True from onPause until the next onResume; only these callbacks change it.
     */
    var isBackground = false
        private set

    val disposables = CompositeDisposable()

    fun isActiveFromBackground() = isBackground

    override fun onResume() {
        super.onResume()
        isBackground = false
        this.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        isBackground = true
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable if the view is
        // created again.
        disposables.clear()
        // If nothing used customConnectivityManager before, this read creates it just to
        // unregister.
        customConnectivityManager.unregisterNetworkCallback()
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun showErrorDialog(title: String) {
        // A null throwable, or a type other than the two below, shows no dialog.
        throwable?.run {
            when (this) {
                is IrBackendApiError -> {
                    IrBackendApiError.showErrorMessage(this@WifiDeviceRegisterFragment, this, title)
                }
                is WifiDeviceException -> {
                    // The dialog text includes the exception's error code.
                    val description = "登録に失敗しました。(${this.error.code})\n もう一度お試しください。"
                    BlueButtonDialogFragment.call(message = description).show(parentFragmentManager, javaClass.simpleName)
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    enum class RegisterState {
        PROCESSING,
        FINISH,
        ERROR,
        HEALTH_CHECK_ERROR
    }
}
