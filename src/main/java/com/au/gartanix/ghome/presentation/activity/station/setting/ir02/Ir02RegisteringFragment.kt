/*
 * Registers an IR02 device through one RxJava chain that starts when the view is created. The
 * chain makes a provisional server registration, switches the phone onto the device's access
 * point, enables the cloud over TCP, writes and checks sensor settings, and sends the home router
 * credentials. It then rejoins that network, runs a health check and makes the final registration.
 * Each stage advances the progress bar through updateProgress. The outcome lands in the inherited
 * registerState and throwable, and the next screen is shown at once in the foreground, or from
 * onResume after returning from the background.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisteringBinding
import com.au.gartanix.ui.GHomeFragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The base class receives WifiDevice.Ir02, and the chain below reads wifiDevice.apModeIp from it
 * for every TCP call to the device.
 */
class Ir02RegisteringFragment : WifiDeviceRegisterFragment(WifiDevice.Ir02) {

    companion object {
        private const val TAG = "Ir02RegisteringFragment"
    }

    private val binding: FragmentIr02RegisteringBinding by viewBinding(
        FragmentIr02RegisteringBinding::bind
    )
    /**
     * Scoped to the hosting activity, so every fragment using this provider with the same activity
     * shares this instance and its stored SSIDs, credentials and responses; NewInstanceFactory
     * needs a no-argument constructor.
     */
    private val viewModel: RegisterRemoconActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterRemoconActivityViewModel::class.java)
    }

    /**
     * Shared by the error handler and onResume: PROCESSING yields null, so nothing is replaced
     * while registration is still running.
     */
    private fun getNextFragment(state: RegisterState): GHomeFragment? {
        return when (state) {
            RegisterState.PROCESSING -> null
            RegisterState.FINISH -> Ir02RegisterFinishedFragment()
            RegisterState.ERROR -> Ir02RegisterConnectErrorFragment()
            RegisterState.HEALTH_CHECK_ERROR -> Ir02RegisterHealthCheckFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_registering, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        // subscribeOn puts the first steps on the io scheduler, but each delay without a scheduler
        // hands later steps to the computation scheduler, so UI work must go through the main
        // thread.
        Observable.just(Unit).subscribeOn(Schedulers.io()).doOnNext {
            registerState = RegisterState.PROCESSING
        }.flatMap {
            // The false flag marks the provisional registration, whose response the later cloud
            // step needs.
            viewModel.registerRemocon(viewModel.deviceName, viewModel.deviceMacAddress, false)
        }.doOnNext {
            // Kept on the view model because the response is needed several flatMaps later, after
            // the network switch.
            viewModel.responseRemocon = it
        }.doOnNext { // WiFi をスキャンしておく
            customWifiManager.wifiManager.startScan()
        }.delay(5, TimeUnit.SECONDS)
            .doOnNext { updateProgress() }
            .doOnNext {
                DebugLog.d(TAG, "reset network")
                // Clears both bindings so no TCP traffic stays tied to the previous network while
                // the phone switches to the device's access point.
                customConnectivityManager.mNetwork = null
                tcpManager.network = null
            }.flatMap {
                // Older releases change the access point through the Wi-Fi manager, Q and later
                // through the connectivity manager; each path wraps its failure in its own flow
                // error so the failed stage can be told apart.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    customWifiManager.updateAP(viewModel.remoconSSID).onErrorResumeNext { t: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                WifiDeviceException.Companion.RegisterFlowError.CHANGE_AP_MODE,
                                t
                            )
                        )
                    }
                } else {
                    customConnectivityManager.updateWifiConfigure(viewModel.remoconSSID)
                        .onErrorResumeNext { t: Throwable ->
                            Observable.error(
                                WifiDeviceException(
                                    WifiDeviceException.Companion.RegisterFlowError.CHANGE_AP_MODE_ANDROID_Q,
                                    t
                                )
                            )
                        }
                }
            }.doOnNext { updateProgress() }.doOnNext {
                DebugLog.d(TAG, "set network ${customConnectivityManager.mNetwork}")
                // Binds TCP to whatever network the connectivity manager found after the switch;
                // this only runs after the flatMap above has emitted.
                tcpManager.network = customConnectivityManager.mNetwork
            }.flatMap {
                val responseRemocon = viewModel.responseRemocon
                // responseRemocon is a mutable nullable property, so it is copied to a local and
                // checked instead of being trusted from the earlier step.
                if (responseRemocon != null) {
                    // The callback moves the progress bar for each internal step of enableCloud,
                    // so the bar can advance more than once here.
                    tcpManager.enableCloud(wifiDevice.apModeIp, responseRemocon) { updateProgress() }.onErrorResumeNext { t: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                WifiDeviceException.Companion.RegisterFlowError.ENABLE_CLOUD,
                                t
                            )
                        )
                    }
                } else {
                    Observable.error(Exception("想定外のエラー。仮登録のレスポンスがnull"))
                }
            }.doOnNext {
                updateProgress()
            }.flatMap {
                // After the sensor setting is written, the chain waits 5 seconds before reading
                // the settings back.
                tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildSetSensorSettingCmd())
                    .onErrorResumeNext { t: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                WifiDeviceException.Companion.RegisterFlowError.SENSOR_SETTING,
                                t
                            )
                        )
                    }
            }.delay(5, TimeUnit.SECONDS)
            .doOnNext {
                updateProgress()
            }.flatMap {
                tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildGetSensorSettingInfoCmd())
                    .onErrorResumeNext { t: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                WifiDeviceException.Companion.RegisterFlowError.GET_SENSOR_SETTING,
                                t
                            )
                        )
                    }
            }.doOnNext {
                // Throwing inside doOnNext turns into onError, so a bad read-back stops the chain
                // before the router credentials are sent.
                if (!Ir02Command.checkGetSensorSettingResponse(it)) {
                    throw WifiDeviceException(
                        WifiDeviceException.Companion.RegisterFlowError.SENSOR_SETTING_VALIDATION,
                        Exception("validation failed")
                    )
                }
            }.doOnNext {
                updateProgress()
            }.flatMap {
                // Credentials go as one "ssid,password" string; retry(1) resubscribes once, so the
                // command is tried at most twice.
                tcpManager.sendTCP(
                    wifiDevice.apModeIp,
                    Ir02Command.buildSetRouterCmd("${viewModel.ssid},${viewModel.password}", 1),
                    true
                ).retry(1).onErrorResumeNext { t: Throwable ->
                    Observable.error(
                        WifiDeviceException(
                            WifiDeviceException.Companion.RegisterFlowError.TCP_ERROR_SET_ROUTER,
                            t
                        )
                    )
                }
            }.doOnNext { updateProgress() }.flatMap {
                // Only older releases move the phone back to the router here; on Q and later Unit
                // is emitted and the chain continues.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    customWifiManager.updateAP(
                        viewModel.ssid,
                        viewModel.password
                    ).onErrorResumeNext { t: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                WifiDeviceException.Companion.RegisterFlowError.CHANGE_ROUTER,
                                t
                            )
                        )
                    }
                } else {
                    Observable.just(Unit)
                }
            }.doOnNext { updateProgress() }
            .delay(15, TimeUnit.SECONDS)
            .flatMap {
                // Runs after a 15-second wait for the device to join the router; retry(3) allows
                // up to four attempts, and on failure the state becomes HEALTH_CHECK_ERROR so the
                // error handler keeps it.
                viewModel.healthCheck().retry(3).onErrorResumeNext { t: Throwable ->
                    registerState = RegisterState.HEALTH_CHECK_ERROR
                    Observable.error(t)
                }
            }.doOnNext { updateProgress() }.flatMap {
                // The true flag marks the final registration; the timeout below turns the chain
                // into a TIME_OUT error if nothing is emitted within 360 seconds of subscribing.
                viewModel.registerRemocon(
                    viewModel.deviceName,
                    viewModel.deviceMacAddress,
                    true
                )
            }.timeout(
                360,
                TimeUnit.SECONDS,
                Observable.error(
                    WifiDeviceException(
                        WifiDeviceException.Companion.RegisterFlowError.TIME_OUT,
                        Exception("6分経過")
                    )
                )
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                registerState = RegisterState.FINISH
                // The last step of the bar runs here on the main thread, after observeOn.
                updateProgress()
                // While backgrounded, no transaction is committed; onResume reads the FINISH state
                // and replaces the screen later.
                if (!isBackground) {
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, Ir02RegisterFinishedFragment())
                        .addToBackStack(null).commit()
                }
            }, { throwable: Throwable ->
                customConnectivityManager.unregisterNetworkCallback()
                // Health-check failures skip the analytics event and keep their own state; every
                // other error is reported, sets ERROR and keeps the throwable for onResume.
                if (registerState != RegisterState.HEALTH_CHECK_ERROR) {
                    HomeApp.getInstance()
                        .faSemiErrorEvent("IR02リモコン登録(Android)", null, throwable.localizedMessage)
                    registerState = RegisterState.ERROR
                    this.throwable = throwable
                }
                if (!isBackground) {
                    showErrorDialog("赤外線リモコン登録エラー")
                    // For example, a failed health check maps to Ir02RegisterHealthCheckFragment,
                    // while any other error maps to Ir02RegisterConnectErrorFragment.
                    getNextFragment(registerState)?.also {
                        Transits.slide(parentFragmentManager).replace(R.id.container, it)
                            .addToBackStack(null).commit()
                    }
                }
            }).also {
                disposables.add(it)
            }
    }

    override fun onResume() {
        // Replays the outcome missed while backgrounded: a stored throwable shows the dialog, and
        // the state picks the screen, with FINISH leading to the finished fragment.
        if (isActiveFromBackground()) {
            throwable?.also { showErrorDialog("赤外線リモコン登録エラー") }

            getNextFragment(registerState)?.also {
                Transits.slide(parentFragmentManager).replace(R.id.container, it)
                    .addToBackStack(null).commit()
            }
        }
        super.onResume()
    }

    private fun updateProgress(value: Int? = null) {
        // Called from io and computation threads, so the view change is posted to the main thread;
        // with no value the bar goes up by one, for example 3 to 4, or else it is set to the given
        // value.
        Observable.just(binding.progressBar)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bar ->
                if (value == null) {
                    bar.progress = bar.progress + 1
                } else {
                    bar.progress = value
                }
            }
    }
}
