/*
 * Runs the manual IR02 registration step in two phases. On each resume it shows a progress dialog
 * while a TCP sequence runs against the remote's access point: check the Wi-Fi, enable cloud,
 * write and verify sensor settings, send the router credentials, and below API 29 switch the phone
 * back to the router. Success enables the next button. Tapping next health-checks and registers
 * the remote, then moves to the finished or connect-error screen. Tapping abort shows a dialog and
 * pops back to "popBackStep4Key"; state from earlier steps comes from the activity-scoped view
 * model.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02.manual

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterManualFlowSetupStationModeBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.appliance.control.toUnit
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02Command
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterConnectErrorFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterFinishedFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.RegisterRemoconActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * tcpManager, customWifiManager, wifiDevice and disposables are used below without being declared
 * in this class.
 */
class Ir02RegisterManualFlowSetupStationModeFragment : WifiDeviceRegisterFragment(WifiDevice.Ir02) {

    private val binding by viewBinding(FragmentIr02RegisterManualFlowSetupStationModeBinding::bind)

    /**
     * Keyed on requireActivity(), so fragments of the same activity share one instance, and ssid,
     * password, device name and responseRemocon set earlier are read here. Lazy, so the activity
     * is only looked up after attach.
     */
    private val viewModel: RegisterRemoconActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[RegisterRemoconActivityViewModel::class.java]
    }

    /**
     * One dialog is created lazily and reused on every resume; the resource factory in onResume
     * shows it and the disposer dismisses it.
     */
    private val progress by lazy {
        ProgressDialog.call("", "赤外線リモコン 02と通信中\n最大1分程かかります\nそのままでお待ちください")
    }

    /**
     * Kept so onDestroyView can cancel an in-flight registration.
     */
    private var registerDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setNotAllowedPopback(true)
        return inflater.inflate(
            R.layout.fragment_ir02_register_manual_flow_setup_station_mode,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_register_station))
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // quick double tap starts a single registration.
        RxView.clicks(binding.nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "赤外線リモコン 02の登録手動WiFi設定消灯",
                "タップ",
                "消灯した"
            )
            // A separate dialog from progress, so the setup flow's show and dismiss never touch
            // this one.
            val p = ProgressDialog.call("", "赤外線リモコン 02登録中")
            p.show(parentFragmentManager, javaClass.simpleName)
            // retry(3) resubscribes healthCheck on error, giving up to four attempts.
            // registerRemocon runs only after a health check emits, using the stored name, MAC
            // address and true.
            registerDisposable = viewModel.healthCheck()
                .retry(3)
                .flatMap {
                    viewModel.registerRemocon(
                        viewModel.deviceName,
                        viewModel.deviceMacAddress,
                        true
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "赤外線リモコン 02の登録手動WiFi設定消灯",
                        "表示",
                        "登録成功"
                    )
                    // Both callbacks run on the main thread, set by the preceding observeOn, so
                    // dismissing and committing the transaction happen on the UI thread.
                    p.dismiss()
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, Ir02RegisterFinishedFragment())
                        .addToBackStack(null)
                        .commit()
                }, {
                    // The dialog is dismissed first. A backend message is shown only for
                    // IrBackendApiError, but every error type ends on the connect-error screen.
                    p.dismiss()
                    HomeApp.getInstance().faSemiErrorEvent("IR02リモコン登録(Android)", null, it.localizedMessage)
                    if (it is IrBackendApiError) {
                        IrBackendApiError.showErrorMessage(
                            this,
                            it,
                            "赤外線リモコン登録エラー"
                        )
                    }
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, Ir02RegisterConnectErrorFragment())
                        .addToBackStack(null)
                        .commit()
                })
        }
        RxView.clicks(binding.abortButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "赤外線リモコン 02の登録手動WiFi設定消灯",
                "タップ",
                "点滅のまま"
            )
            BlueButtonDialogFragment.call(
                message = "入力したルーター情報が不正かリモコンの初期化ができてません。\nパスワードなど間違いがないかご確認、リモコン初期化の上再度お試しください。"
            )
                .setOnDismissEvent {
                    // Runs once the dialog is dismissed and pops every entry down to and including
                    // the one named "popBackStep4Key".
                    parentFragmentManager.popBackStack(
                        "popBackStep4Key",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                .show(parentFragmentManager, javaClass.simpleName)
        }
    }

    override fun onDestroyView() {
        // Disposing here stops a late result from dismissing dialogs or committing transactions
        // after the view is gone.
        registerDisposable?.dispose()
        registerDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this fragment repeats the whole setup sequence
        // from the Wi-Fi check.
        disposables.add(
            Observable.using({
                progress.show(parentFragmentManager, javaClass.simpleName)
            }, {
                setUpStationMode()
            }, {
                progress.dismiss()
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "赤外線リモコン 02の登録手動WiFi設定消灯",
                        "表示",
                        "TCP書き込み成功"
                    )
                    // Reached only after every step, including the final 15 second delay, has
                    // succeeded. On error only the semi-error event is logged and the button is
                    // left as it was.
                    binding.nextButton.isEnabled = true
                }, {
                    HomeApp.getInstance().faSemiErrorEvent("赤外線リモコン 02の登録手動WiFi設定消灯", null, it.localizedMessage)
                })
        )
    }

    /**
     * Each flatMap waits for the previous step's emission, so the steps run strictly in order.
     * Most failures are wrapped in WifiDeviceException with a RegisterFlowError naming the step.
     * Success therefore takes at least 5 + 15 = 20 seconds of delays.
     */
    private fun setUpStationMode(): Observable<Unit> {
        return checkConnectedRemocon()
            .flatMap {
                // Holds the response from the earlier provisional registration. If it is null, the
                // chain fails with a plain Exception rather than a WifiDeviceException.
                viewModel.responseRemocon
                    ?.let { response ->
                        tcpManager.enableCloud(wifiDevice.apModeIp, response) { }
                            .onErrorResumeNext { throwable: Throwable ->
                                Observable.error(
                                    WifiDeviceException(
                                        RegisterFlowError.ENABLE_CLOUD,
                                        throwable
                                    )
                                )
                            }
                    } ?: Observable.error(Exception("想定外のエラー。仮登録のレスポンスがnull"))
            }
            .flatMap {
                // Sensor-setting errors are tagged SENSOR_SETTING, so they can be told apart from
                // the read-back that follows the 5 second delay.
                tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildSetSensorSettingCmd())
                    .onErrorResumeNext { throwable: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                RegisterFlowError.SENSOR_SETTING,
                                throwable
                            )
                        )
                    }
            }
            .delay(5, TimeUnit.SECONDS)
            .flatMap {
                // The read-back follows the sensor write after a 5 second delay, and its reply is
                // then validated.
                tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildGetSensorSettingInfoCmd())
                    .onErrorResumeNext { throwable: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                RegisterFlowError.GET_SENSOR_SETTING,
                                throwable
                            )
                        )
                    }
            }
            .doOnNext {
                // An exception thrown inside doOnNext becomes the stream's onError, ending the
                // sequence as SENSOR_SETTING_VALIDATION.
                if (!Ir02Command.checkGetSensorSettingResponse(it)) {
                    throw WifiDeviceException(
                        RegisterFlowError.SENSOR_SETTING_VALIDATION,
                        Exception("validation failed")
                    )
                }
            }
            .flatMap {
                // The credentials are sent as "ssid,password" with 1 and true. retry(1) allows two
                // attempts, and errors are not wrapped, so a failure here reaches the caller
                // unchanged. toUnit discards the reply.
                tcpManager.sendTCP(
                    wifiDevice.apModeIp,
                    Ir02Command.buildSetRouterCmd("${viewModel.ssid},${viewModel.password}", 1),
                    true
                )
                    .retry(1)
                    .toUnit()
            }
            .flatMap {
                // Below API 29 the app switches the phone back to the router itself
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) customWifiManager.updateAP(
                    viewModel.ssid,
                    viewModel.password
                )
                    .onErrorResumeNext { throwable: Throwable ->
                        Observable.error(
                            WifiDeviceException(
                                RegisterFlowError.CHANGE_ROUTER,
                                throwable
                            )
                        )
                    } else Observable.just(Unit)
            }
            .delay(15, TimeUnit.SECONDS)
    }

    private fun checkConnectedRemocon(): Observable<Unit> {
        return Observable.just(customWifiManager).flatMap {
            // The SSID is read on subscription, inside flatMap, rather than when this method is
            // called. A mismatch with remoconSSID fails with MANUAL_CHANGE_AP_MODE.
            if (it.connectedSSID == viewModel.remoconSSID) Observable.just(Unit)
            else Observable.error(
                WifiDeviceException(
                    RegisterFlowError.MANUAL_CHANGE_AP_MODE,
                    Exception("")
                )
            )
        }
    }
}
