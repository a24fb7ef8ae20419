/*
 * Runs the Wi-Fi reconfiguration of an Ir02 infrared remote as one RxJava chain started when the
 * view is created, then moves to a finished, connection-error or health-check screen. The chain
 * gets connection info through the activity-scoped view model and switches the phone onto the
 * remote's access point in a way that depends on the Android version. It then enables the cloud on
 * the device over TCP, sends and checks sensor settings, sends the router SSID and password,
 * reconnects the phone and runs a health check. Each stage wraps its failure in a
 * WifiDeviceException with its own error code. The inherited registerState and throwable record
 * the outcome, so onResume can route to the right screen if the flow ended while the fragment was
 * in the background.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.base.WifiDeviceRegisterFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02UpdatingBinding
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.presentation.activity.station.setting.UpdateRemoconActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 赤外線リモコン変更中
 */
class Ir02UpdatingFragment : WifiDeviceRegisterFragment(WifiDevice.Ir02) {

    /**
     * Bound to the view inflated in onCreateView, so it can only be read while that view exists;
     * updateProgress reads it from inside the chain.
     */
    private val binding: FragmentIr02UpdatingBinding by viewBinding(FragmentIr02UpdatingBinding::bind)

    /**
     * Subscription to the update chain; it is disposed before a new chain starts and when the view
     * is destroyed, so a recreated view never runs two flows at once.
     */
    private var disposable: Disposable? = null

    /**
     * Scoped to the hosting activity, so the remote, SSIDs and password set by earlier screens are
     * shared here, and responseRemocon survives between chain steps.
     */
    private val viewModel: UpdateRemoconActivityViewModel by lazy {
        val activity = requireActivity()
        val factory = ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(activity, factory).get(UpdateRemoconActivityViewModel::class.java)
    }

    /**
     * PROCESSING maps to null, so no screen change happens while the chain is still running.
     */
    private fun getNextFragment(state: RegisterState): GHomeFragment? {
        return when (state) {
            RegisterState.PROCESSING -> null
            RegisterState.FINISH -> Ir02UpdateFinishedFragment()
            RegisterState.ERROR -> Ir02UpdateConnectErrorFragment()
            RegisterState.HEALTH_CHECK_ERROR -> Ir02UpdateHealthCheckFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_updating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_update_ir_remocon))
        // Cancels any chain left from an earlier view before starting a new one.
        disposable?.dispose()
        disposable = Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Set first, so an onResume during the flow finds PROCESSING and does not
                    // navigate.
                    registerState = RegisterState.PROCESSING
                }
                // レスポンス取得
                .flatMap {
                    viewModel.getConnectInfo(viewModel.irRemocon.id)
                }
                .doOnNext {
                    // Stored because later flatMaps replace the emitted item, yet the cloud step
                    // still needs this response.
                    viewModel.responseRemocon = it
                }
                // 無線一覧更新
                .doOnNext {
                    // The scan is started and the following 5-second delay gives it time before
                    // the access-point switch.
                    customWifiManager.wifiManager.startScan()
                }
                .delay(5, TimeUnit.SECONDS)
                .doOnNext {
                    updateProgress()
                }
                // reset the stored network
                .doOnNext {
                    DebugLog.d(TAG, "reset network")
                    customConnectivityManager.mNetwork = null
                    tcpManager.network = null
                }
                // wifi update
                .flatMap {
                    // Below Android Q (API 29) the Wi-Fi manager switches the access point; from Q
                    // on the connectivity manager does it, and each path has its own error code.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        customWifiManager.updateAP(viewModel.remoconSSID)
                                .onErrorResumeNext { e: Throwable ->
                                    Observable.error(WifiDeviceException(RegisterFlowError.CHANGE_AP_MODE, e))
                                }
                    } else {
                        customConnectivityManager.updateWifiConfigure(viewModel.remoconSSID)
                                .onErrorResumeNext { e: Throwable ->
                                    Observable.error(WifiDeviceException(RegisterFlowError.CHANGE_AP_MODE_ANDROID_Q, e))
                                }
                    }
                }
                .doOnNext {
                    updateProgress()
                }
                .doOnNext {
                    DebugLog.d(TAG, "set network ${customConnectivityManager.mNetwork}")
                    // Binds later TCP traffic to the network obtained by joining the remote's
                    // access point.
                    tcpManager.network = customConnectivityManager.mNetwork
                }
                // クラウド接続
                .flatMap {
                    val responseRemocon = viewModel.responseRemocon
                    if (responseRemocon != null) {
                        // The callback advances the progress bar during cloud enabling, in
                        // addition to the fixed steps.
                        tcpManager.enableCloud(wifiDevice.apModeIp, responseRemocon) { updateProgress() }
                                .onErrorResumeNext { e: Throwable -> Observable.error(WifiDeviceException(RegisterFlowError.ENABLE_CLOUD, e)) }
                    } else {
                        // Without a stored response, the flow fails with a plain Exception, not a
                        // WifiDeviceException.
                        Observable.error(Exception("想定外のエラー。仮登録のレスポンスがnull"))
                    }
                }
                .doOnNext {
                    updateProgress()
                }
                // センサー設定を送る
                .flatMap {
                    tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildSetSensorSettingCmd())
                            .onErrorResumeNext { e: Throwable -> Observable.error(WifiDeviceException(RegisterFlowError.SENSOR_SETTING, e)) }
                }
                .delay(5, TimeUnit.SECONDS)
                .doOnNext {
                    updateProgress()
                }
                // センサーがちゃんと動いてるか
                .flatMap {
                    tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildGetSensorSettingInfoCmd())
                            .onErrorResumeNext { e: Throwable -> Observable.error(WifiDeviceException(RegisterFlowError.GET_SENSOR_SETTING, e)) }
                }
                // センサーがちゃんと動いてるか確認
                .doOnNext {
                    // A throw inside doOnNext becomes an onError, so a failed check skips the rest
                    // of the chain.
                    if (!Ir02Command.checkGetSensorSettingResponse(it))
                        throw WifiDeviceException(RegisterFlowError.SENSOR_SETTING_VALIDATION, Exception("validation failed"))
                }
                // ルーター更新
                .doOnNext {
                    updateProgress()
                }
                .flatMap {
                    // SSID and password are joined by a comma, for example "home,secret". retry(1)
                    // resubscribes once, giving at most two attempts.
                    tcpManager.sendTCP(wifiDevice.apModeIp, Ir02Command.buildSetRouterCmd("${viewModel.connectedSSID},${viewModel.password}", 1), true)
                            .retry(1)
                            .onErrorResumeNext { e: Throwable -> Observable.error(WifiDeviceException(RegisterFlowError.TCP_ERROR_SET_ROUTER, e)) }
                }
                .doOnNext {
                    updateProgress()
                }
                // スマートフォン接続訂正
                .flatMap {
                    // From Q on, no explicit reconnect is made; Observable.just(Unit) only keeps
                    // the chain emitting.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        customWifiManager.updateAP(viewModel.connectedSSID, viewModel.password)
                                .onErrorResumeNext { e: Throwable -> Observable.error(WifiDeviceException(RegisterFlowError.CHANGE_ROUTER, e)) }
                    } else {
                        Observable.just(Unit)
                    }
                }
                .doOnNext {
                    updateProgress()
                }
                // ヘルスチェック前にちょっと待つ
                .delay(15, TimeUnit.SECONDS)
                // ヘルスチェック
                .flatMap {
                    // retry(3) allows up to four attempts. If all fail, HEALTH_CHECK_ERROR is set
                    // so the error handler keeps that state instead of ERROR.
                    viewModel.healthCheck()
                            .retry(3)
                            .onErrorResumeNext { e: Throwable ->
                                registerState = RegisterState.HEALTH_CHECK_ERROR
                                Observable.error<GHomeResult>(e)
                            }
                }
                //  6分待っても来なかったらエラーに落とす
                .timeout(6 * 60, TimeUnit.SECONDS, Observable.error(TimeoutException("6分経過")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn, so setting the state and
                    // navigating here is done on the UI thread.
                    registerState = RegisterState.FINISH
                    updateProgress()
                    // In the background no transaction is committed; onResume routes using the
                    // FINISH state instead.
                    if (!isBackground) {
                        Transits.slide(parentFragmentManager).replace(R.id.container, Ir02UpdateFinishedFragment()).addToBackStack(null).commit()
                    }
                }, { e: Throwable ->
                    customConnectivityManager.unregisterNetworkCallback()
                    // A health-check failure is not logged as a semi-error and does not set
                    // throwable, so onResume shows no error dialog for it.
                    if (registerState != RegisterState.HEALTH_CHECK_ERROR) {
                        HomeApp.getInstance().faSemiErrorEvent("IR02リモコン無線LAN設定変更(Android)", null, e.localizedMessage)
                        registerState = RegisterState.ERROR
                        throwable = e
                    }
                    if (!isBackground) {
                        showErrorDialog("赤外線リモコン変更エラー")
                        // エラーステートで画面分ける
                        val nextFragment = getNextFragment(registerState)
                        if (nextFragment != null) {
                            // fragment注入
                            Transits.slide(parentFragmentManager).replace(R.id.container, nextFragment).addToBackStack(null).commit()
                        }
                    }
                })
    }

    override fun onResume() {
        // On return from the background, repeats the navigation the result handlers skipped; while
        // still PROCESSING nothing happens.
        if (isActiveFromBackground()) {
            throwable?.also { showErrorDialog("赤外線リモコン変更エラー") }
            // エラーステートで画面分ける
            val nextFragment = getNextFragment(registerState)
            if (nextFragment != null) {
                // fragment注入
                Transits.slide(parentFragmentManager).replace(R.id.container, nextFragment).addToBackStack(null).commit()
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // Disposing stops the flow wherever it is, and no result screen is shown.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    /**
     * With no value the bar goes up by one, for example from 3 to 4; with a value it is set to
     * that number.
     */
    private fun updateProgress(value: Int? = null) {
        // The binding is read on the calling thread, but the change is posted to the main thread
        // because the chain calls this from background schedulers.
        Observable.just(binding.progressBar)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (value == null) {
                        it.progress = it.progress + 1
                    } else {
                        it.progress = value
                    }
                }
    }

    companion object {
        private const val TAG = "Ir02UpdatingFragment"
    }
}
