/*
 * Fragment that, once its view exists, finds the smart plug and reads its MAC address before the
 * user may continue, with a progress dialog shown while this runs. The lookup scans Wi-Fi, joins
 * the plug's own access point, points tcpManager at that network, asks the plug for its info over
 * TCP and stores the MAC address in the activity-scoped view model. On success the Next button is
 * enabled and leads to the registering screen. The abort button, a failed lookup's dialog and a
 * return from background lead toward the connect-error screen or stop the flow.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.manager.TCPManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03ConfirmDeviceBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RegisterSmartplug03ConfirmDeviceFragment : WifiDeviceRegisterFragment(WifiDevice.Smartplug03) {

    companion object {
        private const val TAG = "RegisterSmartplug03ConfirmDeviceFragment"
    }

    private val binding: FragmentRegisterSmartplug03ConfirmDeviceBinding by viewBinding(
        viewBindingFactory = FragmentRegisterSmartplug03ConfirmDeviceBinding::bind
    )

    /**
     * Scoped to the activity, so plugSsid and plugPassword set by earlier screens are read here,
     * and the macAddress stored here is visible to later screens of the same activity.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(RegisterSmartplug03ActivityViewModel::class.java)
    }

    /**
     * Lazy, so one dialog instance is shown and later dismissed by the same Observable.using call.
     */
    private val progress: ProgressDialog by lazy { ProgressDialog.call("", "スマートプラグ認識中") }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)

        return inflater.inflate(
            R.layout.fragment_register_smartplug03_confirm_device, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.sp03_register_confirm_device_title))

        // throttleFirst drops further taps within one second, so a double tap cannot push two
        // fragments. The button is enabled only in the lookup's success handler below.
        RxView.clicks(binding.nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "スマートプラグ 03の登録5", "タップ", "点灯に変わった"
            )

            Transits.slide(parentFragmentManager).replace(
                R.id.container, RegisterSmartplug03RegisteringFragment()
            ).addToBackStack(null).commit()
        }

        // The abort path skips the lookup result and goes straight to the connect-error screen.
        RxView.clicks(binding.abortButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "スマートプラグ 03の登録5", "タップ", "点滅のまま変わらない"
            )

            Transits.slide(parentFragmentManager).replace(
                R.id.container, RegisterSmartplug03ConnectErrorFragment()
            ).addToBackStack(null).commit()
        }

        // Observable.using shows the progress dialog as its resource, builds the lookup stream,
        // and dismisses the dialog when that stream completes, fails or is disposed.
        val disposable = Observable.using<Smartplug03, Unit>(
            { progress.show(parentFragmentManager, this.javaClass.simpleName) },
            { getSmarplug03MacAddress() },
            { progress.dismiss() }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Both handlers release the network callback registered while joining the plug's
            // access point.
            customConnectivityManager.unregisterNetworkCallback()

            binding.nextButton.isEnabled = true
        }, {
            // Any error from the scan, AP switch, TCP request or parsing ends here, shows a
            // one-button dialog and leaves Next disabled.
            customConnectivityManager.unregisterNetworkCallback()

            HomeApp.instance.faSemiErrorEvent(
                "スマートプラグ03登録(Android)", null, it.localizedMessage
            )
            BlueButtonDialogFragment.call("スマートプラグ 03を検出出来ませんでした")
                .show(parentFragmentManager, "")
        })

        // Added to the base class's disposables so the lookup can be cancelled together with the
        // fragment's other subscriptions.
        disposables.add(disposable)
    }

    override fun onResume() {
        super.onResume()

        // isBackground comes from the base class; when it is set on resume, the flow moves to the
        // connect-error screen instead of continuing.
        if (isBackground) {
            Transits.slide(parentFragmentManager).replace(
                R.id.container, RegisterSmartplug03ConnectErrorFragment()
            ).addToBackStack(null).commit()
        }
    }

    /**
     * Runs on the io scheduler: start a scan, wait five seconds, clear the old network bindings,
     * join the plug's AP, bind tcpManager to the new network, request the plug info and store its
     * MAC address.
     */
    private fun getSmarplug03MacAddress(): Observable<Smartplug03> {
        return Observable.just(customWifiManager.wifiManager).subscribeOn(Schedulers.io())
            .doOnNext {
                it.startScan()
            }.delay((5L + 0L), TimeUnit.SECONDS).doOnNext {
                // Read the scan results gathered after the scan above
                customWifiManager.wifiManager.scanResults
            }.doOnNext {
                DebugLog.d(TAG, "reset network")
                // Both references are cleared before connecting, so the TCP request cannot use the
                // network bound earlier; connectApMode is expected to set mNetwork again.
                customConnectivityManager.mNetwork = null
                tcpManager.network = null
            }.flatMap {
                connectApMode()
            }.doOnNext {
                DebugLog.d(TAG, "set network ${customConnectivityManager.mNetwork}")
                tcpManager.network = customConnectivityManager.mNetwork
            }.flatMap {
                getSmartplug03InfoWithTcp()
            }.doOnNext {
                viewModel.macAddress = it.macAddress
            }

    }

    private fun connectApMode(): Observable<Unit> {
        // Below Android 10 the access point is switched through customWifiManager, from Android 10
        // on through customConnectivityManager. Each path wraps its error in its own
        // RegisterFlowError code, so the reported error shows which path failed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            customWifiManager.updateAP(viewModel.plugSsid, viewModel.plugPassword).onErrorResumeNext(
                Function<Throwable, Observable<Unit>> {
                    Observable.error<Unit>(WifiDeviceException(RegisterFlowError.CHANGE_AP_MODE, it))
                }
            )

        } else {
            customConnectivityManager.updateWifiConfigure(
                viewModel.plugSsid, viewModel.plugPassword
            ).onErrorResumeNext(
                Function<Throwable, Observable<Unit>> {
                    Observable.error<Unit>(
                        WifiDeviceException(
                            RegisterFlowError.CHANGE_AP_MODE_ANDROID_Q, it
                        )
                    )
                }
            )
        }
    }

    /**
     * Requests the plug's info over TCP at its AP mode address and parses the reply.
     */
    private fun getSmartplug03InfoWithTcp(): Observable<Smartplug03> {
        // Waits one second on the io scheduler after joining the AP, then sends the info command
        // to wifiDevice.apModeIp and parses the reply into a Smartplug03.
        return Observable.just(tcpManager).observeOn(Schedulers.io())
            .delay(1000, TimeUnit.MILLISECONDS).flatMap {
                it.sendTCP(wifiDevice.apModeIp, Smartplug03Command.buildInfoCmd())
            }.flatMap {
                Smartplug03Command.parseInfo(it)
            }
    }

}
