/*
 * Asks the user to confirm the remote's LED state, then runs viewModel.healthCheck behind a
 * progress dialog. Success replaces this screen with Ir02UpdateFinishedFragment. The first failure
 * raises retryCount and shows a dialog so the user can check the LED and tap again. Any later
 * failure logs a semi-error and moves to Ir02UpdateConnectErrorFragment, as the abort button does
 * at once. Back navigation is blocked from onCreate on, and the health-check subscriptions are
 * cleared when the view is destroyed.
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
import com.au.gartanix.ghome.presentation.activity.station.setting.UpdateRemoconActivityViewModel
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class Ir02UpdateHealthCheckFragment : GHomeFragment() {

    private val binding by viewBinding {
        FragmentIr02RegisterHealthCheckBinding.bind(it)
    }

    /**
     * Counts failed health checks on this fragment instance. For example, the first failure moves
     * it from 0 to 1 and shows a retry dialog; the second failure finds it at 1 or more and goes
     * to the error screen.
     */
    private var retryCount = 0

    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(UpdateRemoconActivityViewModel::class.java)
    }

    /**
     * Created once per fragment instance, then shown before each check and dismissed when that
     * check ends.
     */
    private val progress = ProgressDialog.call("", "通信中...")

    /**
     * Holds the health-check subscriptions so they can be cleared together in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back navigation, so the user leaves only through the success, error or abort
        // paths.
        setNotAllowedPopback(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_register_health_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title set here is read back as the analytics category when the next button is
        // tapped.
        setTitle(
            getString(R.string.ghome_title_fragment_update_ir_remocon)
        )

        // 消灯している
        RxView.clicks(binding.nextButton)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // 解析に送る
                HomeApp.instance.analyticsSender.sendEventTracking(
                    title!!,
                    "タップ",
                    "消灯した : retryCount $retryCount"
                )

                // doOnTerminate below dismisses the dialog on both success and error, so it never
                // stays up after the check ends.
                progress.show(parentFragmentManager, javaClass.simpleName)
                viewModel.healthCheck()
                    .doOnTerminate {
                        progress.dismiss()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->

                        // 上手くいったら終了画面
                        Transits.slide(parentFragmentManager)
                            .replace(R.id.container, Ir02UpdateFinishedFragment())
                            .addToBackStack(null)
                            .commit()

                    }, { e ->

                        // NG
                        if (retryCount >= 1) {
                            // Reports the failure with the exception's message as the label before
                            // the error screen opens.
                            HomeApp.instance.faSemiErrorEvent(
                                screenName = "IR02リモコン無線LAN設定変更(Android)",
                                serviceErrorCode = null,
                                label = e.localizedMessage
                            )

                            Transits.slide(parentFragmentManager)
                                .replace(R.id.container, Ir02UpdateConnectErrorFragment())
                                .addToBackStack(null)
                                .commit()

                        } else {
                            // Raised before the dialog is shown, so the user's next tap counts as
                            // the retry.
                            retryCount++
                            BlueButtonDialogFragment.call(
                                title = "赤外線リモコンがネットワークに繋がっておりません。",
                                message = "LEDの点灯状態を確認のうえ、次へ進んでください。"
                            ).show(parentFragmentManager, javaClass.simpleName)
                        }
                    }).also { disposables.add(it) }
            }

        // Gives the user a way out when the LED does not behave as expected. It skips the health
        // check and goes straight to the error screen.
        RxView.clicks(binding.abortButton)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Logged with a fixed label, because no exception exists on this path.
                HomeApp.instance.faSemiErrorEvent(
                    screenName = "IR02リモコン無線LAN設定変更(Android)",
                    serviceErrorCode = null,
                    label = "消灯しないをタップ。赤外線リモコンがネットワークに繋がらなかった。"
                )

                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, Ir02UpdateConnectErrorFragment())
                    .addToBackStack(null)
                    .commit()
            }
    }

    override fun onDestroyView() {
        // clear disposes any running health check, so its callbacks cannot navigate after the view
        // is gone. Unlike dispose, it leaves the container able to accept new subscriptions if the
        // view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
