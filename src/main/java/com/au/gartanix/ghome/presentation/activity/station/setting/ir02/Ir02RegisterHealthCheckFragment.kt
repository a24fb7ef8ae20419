/*
 * Drives the IR02 remote registration step where the user says whether the LED went out. The
 * "turned off" button runs a health check and then registers the remote through the
 * activity-scoped view model, with a progress dialog shown while it runs. Success slides to the
 * finished screen. A first failure shows a dialog and lets the user tap again, and a second
 * failure logs an event and slides to the connection error screen. The abort button logs an error
 * event and goes straight to that error screen.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterHealthCheckBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

 class Ir02RegisterHealthCheckFragment: GHomeFragment() {

    private val binding by viewBinding(FragmentIr02RegisterHealthCheckBinding::bind)

    /**
     * The view model is scoped to the host activity, so this fragment shares its instance,
     * including the device name and MAC read below, with other fragments of that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RegisterRemoconActivityViewModel::class.java)
    }
    /**
     * Counts failed attempts. 0 means the next failure shows the retry dialog, and 1 or more means
     * the next failure gives up.
     */
    private var retryCount = 0
    /**
     * Built once per fragment instance and reused on each tap; it is shown before the request
     * starts and dismissed when the request ends.
     */
    private val progress = ProgressDialog.call("", "通信中...")
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_register_health_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        // 消灯した ボタン
        disposables.add(RxView.clicks(binding.nextButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // アナリティクス
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    title!!,
                    "タップ",
                    "消灯した : retryCount $retryCount")

                // The dialog is shown before the request is subscribed, so it covers the whole
                // health check and registration chain.
                progress.show(parentFragmentManager, javaClass.simpleName)
                // Registration starts only after the health check emits; if the health check
                // fails, flatMap is skipped and the error goes straight to the error handler.
                disposables.add(viewModel.healthCheck()
                    .flatMap {
                        viewModel.registerRemocon(viewModel.deviceName, viewModel.deviceMacAddress, true)
                    }
                    .doOnTerminate {
                        // doOnTerminate runs on both success and error, so the progress dialog
                        // closes whichever way the chain ends.
                        progress.dismiss()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Transits.slide(parentFragmentManager).apply {
                                replace(R.id.container, Ir02RegisterFinishedFragment())
                                addToBackStack(null)
                                commit()
                            }
                        },
                        {
                            // Example: the first tap fails, so retryCount goes from 0 to 1 and the
                            // dialog is shown; if the next tap also fails, retryCount is 1 and
                            // this branch leaves for the error screen.
                            if(retryCount >= 1) { // 2回目
                                HomeApp.getInstance().faSemiErrorEvent(
                                    "IR02リモコン登録(Android)",
                                    null,
                                    it.localizedMessage
                                )
                                Transits.slide(parentFragmentManager).apply {
                                    replace(R.id.container, Ir02RegisterConnectErrorFragment())
                                    addToBackStack(null)
                                    commit()
                                }
                            } else { // 初回
                                retryCount += 1
                                BlueButtonDialogFragment.call("赤外線リモコンがネットワークに繋がっておりません。", "LEDの点灯状態を確認のうえ、次へ進んでください。")
                                    .show(parentFragmentManager, javaClass.simpleName)
                            }
                        }
                    ))
            })

        // 消灯しなかった ボタン
        RxView.clicks(binding.abortButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Leaves without any network call; only the error event is sent before navigating.
                HomeApp.getInstance().faSendErrorEvent("IR02リモコン登録(Android)",
                    null,
                    "消灯しないをタップ。赤外線リモコンがネットワークに繋がらなかった。")
                Transits.slide(parentFragmentManager).apply {
                    replace(R.id.container, Ir02RegisterConnectErrorFragment())
                    addToBackStack(null)
                    commit()
                }
            }
    }

    override fun onDestroyView() {
        // clear() disposes the running subscriptions but keeps the container usable, so a
        // recreated view can add new ones and no late result reaches a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }
}
