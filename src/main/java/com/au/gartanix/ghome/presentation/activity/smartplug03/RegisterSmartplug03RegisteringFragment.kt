/*
 * Registers a smart plug as one RxJava chain that starts when the view is created, then moves to a
 * finished or error screen. The chain joins the home router (below Android Q only), waits for
 * Wi-Fi and registers the plug with a final argument of false. It then moves to the plug's own
 * network, enables cloud mode over TCP, sends the router credentials, waits, polls the status and
 * registers again with true. Each stage raises the progress bar, and the chain records
 * registerState and throwable. If the fragment was in the background when the chain ended,
 * onResume reads those fields and does the navigation that was skipped.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment.RegisterState
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartplug03RegisteringBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RegisterSmartplug03RegisteringFragment : WifiDeviceRegisterFragment(WifiDevice.Smartplug03) {

    companion object {
        private val TAG = "RegisterSmartplug03RegisteringFragment"
    }

    private val binding by viewBinding(FragmentSmartplug03RegisteringBinding::bind)

    /**
     * Scoped to the activity, so the SSIDs, passwords, device name and MAC address are read from
     * the view model the activity holds, not from a copy owned by this fragment.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterSmartplug03ActivityViewModel::class.java
        )
    }

    /**
     * Used only by onResume to finish navigation. PROCESSING and HEALTH_CHECK_ERROR return null,
     * so resuming during or after those states stays on this screen.
     */
    private fun getNextFragment(registerState: RegisterState): GHomeFragment? {
        return when (registerState) {
            RegisterState.PROCESSING -> null
            RegisterState.FINISH -> RegisterSmartplug03FinishedFragment()
            RegisterState.ERROR -> RegisterSmartplug03ConnectErrorFragment()
            RegisterState.HEALTH_CHECK_ERROR -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.sp03_registering_title))
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        notAllowedPopback = true
        return inflater.inflate(R.layout.fragment_smartplug03_registering, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // subscribeOn(io) runs the whole upstream off the main thread, so every UI update before
        // observeOn goes through updateProgress, which switches to the main thread.
        Observable.just(Unit).subscribeOn(Schedulers.io()).doOnNext {
            registerState = RegisterState.PROCESSING
        }.flatMap {
            // On Android Q and later no router join is attempted and Unit passes straight through.
            // Below Q, a failure is wrapped with CHANGE_ROUTER so the error screen can tell which
            // stage failed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                customWifiManager.updateAP(
                    viewModel.ssid,
                    viewModel.password
                ).onErrorResumeNext { it: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            RegisterFlowError.CHANGE_ROUTER,
                            it
                        )
                    )
                }
            else
                Observable.just(Unit)
        }.doOnNext {
            updateProgress()
        }.flatMap {
            // retry(30) resubscribes after each error, so the check gets up to 31 attempts before
            // the error reaches the subscriber.
            customConnectivityManager.checkWifiConnected().retry(30)
        }.doOnNext {
            updateProgress()
        }.flatMap {
            // This first registration passes false. Later steps read
            // viewModel.smartplug03RegisterResponse and fail with a plain Exception, not a
            // WifiDeviceException, when it is null.
            viewModel.registerSmartplug03(
                viewModel.deviceName,
                viewModel.macAddress,
                false
            )
        }.doOnNext {
            customConnectivityManager.unregisterNetworkCallback()
        }.doOnNext {
            updateProgress()
        }.doOnNext {
            // Clears both network bindings before switching to the plug's access point, so that
            // TCP traffic is not tied to the router network.
            DebugLog.d(TAG, "reset network")
            customConnectivityManager.mNetwork = null
            tcpManager.network = null
        }.flatMap {
            // Joins the plug's own access point. Below Q this uses updateAP, and from Q on it uses
            // updateWifiConfigure, each with its own error code.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                customWifiManager.updateAP(
                    viewModel.plugSsid,
                    viewModel.plugPassword
                ).onErrorResumeNext { it: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            RegisterFlowError.CHANGE_AP_MODE,
                            it
                        )
                    )
                }
            else
                customConnectivityManager.updateWifiConfigure(
                    viewModel.plugSsid,
                    viewModel.plugPassword
                ).onErrorResumeNext { it: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            RegisterFlowError.CHANGE_AP_MODE_ANDROID_Q,
                            it
                        )
                    )
                }
        }.doOnNext {
            updateProgress()
        }.doOnNext {
            DebugLog.d(TAG, "set network ${customConnectivityManager.mNetwork}")
            // Hands the network that customConnectivityManager now holds to tcpManager, so the TCP
            // steps below reach wifiDevice.apModeIp over the plug's network.
            tcpManager.network = customConnectivityManager.mNetwork
        }.flatMap {
            viewModel.smartplug03RegisterResponse?.let { response ->
                tcpManager.enableCloudPlug(wifiDevice.apModeIp, response) {
                    updateProgress()
                }.onErrorResumeNext { it: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            RegisterFlowError.ENABLE_CLOUD,
                            it
                        )
                    )
                }
            } ?: run {
                Observable.error(Exception("想定外のエラー。仮登録のレスポンスがnull"))
            }
        }.doOnNext {
            updateProgress()
        }.flatMap {
            // The payload is the router SSID and password joined by a comma. retry(1) gives two
            // attempts, and a failure after both is wrapped with TCP_ERROR_SET_ROUTER.
            tcpManager.sendTCP(
                wifiDevice.apModeIp,
                Smartplug03Command.buildSetRouterCmd("${viewModel.ssid},${viewModel.password}", 1),
                true
            ).retry(1)
                .onErrorResumeNext { it: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            RegisterFlowError.TCP_ERROR_SET_ROUTER,
                            it
                        )
                    )
                }

        }.doOnNext {
            updateProgress()
        }.doOnNext {
            customConnectivityManager.unregisterNetworkCallback()
        }.delay(15, TimeUnit.SECONDS).flatMap {
            viewModel.smartplug03RegisterResponse?.let { response ->
                viewModel.getSmartplug03Status(response.id).retry(3)
            } ?: run {
                Observable.error(Exception("想定外のエラー。仮登録のレスポンスがnull"))
            }
        }.doOnNext {
            updateProgress()
        }.flatMap {
            // This second registration passes true. The timeout wraps the whole upstream, and that
            // upstream emits only at the end. If 360 seconds pass after subscription, the chain
            // fails with a TimeoutException instead.
            viewModel.registerSmartplug03(
                viewModel.deviceName,
                viewModel.macAddress,
                true
            )
        }.timeout(360, TimeUnit.SECONDS, Observable.error(TimeoutException("6分経過")))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                //Success
                registerState = RegisterState.FINISH
                updateProgress()
                // When the fragment is in the background, the transaction is skipped. onResume
                // then navigates using the FINISH state set just above.
                if (!isBackground) {
                    Transits.slide(parentFragmentManager).replace(
                        R.id.container,
                        RegisterSmartplug03FinishedFragment()
                    ).addToBackStack(null).commit()
                }
            }, {
                // On any failure from any stage, the callback is unregistered and the error is
                // stored in throwable, so onResume can show the dialog later if the fragment was
                // backgrounded.
                HomeApp.getInstance().faSemiErrorEvent(
                    "スマートプラグ03登録(Android)",
                    null,
                    it.localizedMessage,
                )
                customConnectivityManager.unregisterNetworkCallback()
                registerState = RegisterState.ERROR
                throwable = it
                if (!isBackground) {
                    showErrorDialog("スマートプラグ登録エラー")
                    Transits.slide(parentFragmentManager).replace(
                        R.id.container,
                        RegisterSmartplug03ConnectErrorFragment()
                    ).addToBackStack(null).commit()
                }
            }).let { disposables.add(it) }
    }

    override fun onResume() {
        // Runs only when returning from the background. It shows the error dialog if a failure was
        // stored, then goes to the screen that getNextFragment maps the current state to.
        if (isActiveFromBackground()) {
            throwable?.let {
                showErrorDialog("スマートプラグ登録エラー")
            }

            getNextFragment(registerState)?.let {
                Transits.slide(parentFragmentManager).replace(R.id.container, it).addToBackStack(null)
                    .commit()
            }
        }
        super.onResume()
    }


    /**
     * Callers on the IO thread reach the progress bar through observeOn(main). With no argument
     * the bar goes up by one. For example, two calls in a row take a progress of 3 to 5.
     */
    private fun updateProgress(newValue: Int? = null) {
        Observable.just(binding.progressBar).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (newValue == null)
                    it.progress += 1
                else
                    it.progress = newValue
            }
    }

}
