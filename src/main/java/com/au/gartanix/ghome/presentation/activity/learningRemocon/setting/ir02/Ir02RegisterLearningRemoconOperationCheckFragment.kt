/*
 * Runs the step of IR02 learning-remote registration where the user sends the learned signal to
 * the appliance and confirms whether it reacted. call packs the remote id, signal, optional brief
 * and display order into arguments, and onViewCreated reads them back and wires three throttled
 * buttons. The test button posts a trial of the signal, "no" opens the failure screen, and "yes"
 * moves on. A missing brief leads to name entry, and an existing brief leads to button
 * registration. With display order 1 the signal is instead registered at once via
 * registerPowerButton and fetchLearningRemoconState, which then open the success screen.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconOperationCheckBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.OperationMenuType
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.RegisterLearningRemoconButtonFragment
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.RegisterLearningRemoconNameFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class Ir02RegisterLearningRemoconOperationCheckFragment : GHomeFragment() {

    companion object {
        /**
         * Bundle keys written by call and read back in onViewCreated and in the
         * button-registration branch.
         */
        const val KEY_REMOCON_ID = "REMOCON"
        const val KEY_SIGNAL = "SIGNAL"
        const val KEY_LEARNING_REMOCON_BRIEF = "LEARNING_REMOCON_BRIEF"
        const val KEY_DISPLAY_ORDER = "DISPLAY_ORDER"

        /**
         * A null learningRemoconBrief means a new remote, whose first check uses the power label;
         * a non-null brief means adding a button to an existing remote.
         */
        fun call(
            irRemoconId: Long,
            lrSignal: LearningRemoconSignal,
            learningRemoconBrief: LearningRemoconBrief? = null,
            displayOrder: Long
        ): Ir02RegisterLearningRemoconOperationCheckFragment {
            return Ir02RegisterLearningRemoconOperationCheckFragment().apply {
                arguments = Bundle()
                requireArguments().putLong(KEY_REMOCON_ID, irRemoconId)
                requireArguments().putParcelable(KEY_SIGNAL, lrSignal)
                requireArguments().putParcelable(KEY_LEARNING_REMOCON_BRIEF, learningRemoconBrief)
                requireArguments().putLong(KEY_DISPLAY_ORDER, displayOrder)
            }
        }
    }

    /**
     * Bound from the view that onCreateView inflates, so it is used only from onViewCreated
     * onward.
     */
    private val binding by viewBinding(FragmentIr02RegisterLearningRemoconOperationCheckBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        notAllowedPopback = true

        ((activity as? AppCompatActivity)?.supportActionBar)?.let {
            it.setDisplayHomeAsUpEnabled(false)
        }

        return inflater.inflate(
            R.layout.fragment_ir02_register_learning_remocon_operation_check,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = "家電の動作確認"
        binding.image.setImageResource(R.drawable.ic_video_learningremocon02_setting_item)

        val irRemoconId = requireArguments().getLong(KEY_REMOCON_ID)
        // The signal is always put by call, so the !! relies on the fragment being built through
        // call and fails with a null pointer otherwise.
        val lrSignal = requireArguments().getParcelable<LearningRemoconSignal>(KEY_SIGNAL)!!
        val displayOrder = requireArguments().getLong(KEY_DISPLAY_ORDER)
        val learningRemoconBrief =
            requireArguments().getParcelable<LearningRemoconBrief>(KEY_LEARNING_REMOCON_BRIEF)

        val buttonName: String
        // buttonName serves as the analytics label for the test tap; with a brief it also replaces
        // the layout's button text and explanation, while without one the layout's own text stays.
        if (learningRemoconBrief == null) {
            buttonName = "電源"
        } else {
            buttonName = "テスト"
            binding.checkBtn.text = buttonName
            binding.agreements.text = getString(R.string.ghome_check_learning_remocon_button_explanation)
        }

        // throttleFirst keeps the first tap and drops further taps within one second, so a double
        // tap sends at most one trial request.
        RxView.clicks(binding.checkBtn).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            //firebase
            HomeApp.instance.analyticsSender.sendEventTracking(
                "家電の動作確認",
                "タップ",
                buttonName,
                listOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension("02")
                )
            )
            // 学習リモコンの検証信号を送信する
            Ir02Apis().web
                .trialLearningRemocon(lrSignal, irRemoconId)
                .subscribe(
                    {},
                    {
                        // An HttpException means the server answered with an error status and gets
                        // the API error message; any other failure, such as a connection error,
                        // opens the no-network screen.
                        if (it is HttpException) {
                            IrBackendApiError.showErrorMessage(
                                this,
                                IrBackendApiError(
                                    IrBackendApiError.Companion.Ir02ApiError.POST_LEARNING_REMOCON_SIGNAL_TRIAL,
                                    it
                                ),
                                this.title
                            )
                        } else {
                            startActivity(NoNetworkActivity.callOn(requireContext()))
                        }
                    }
                )
        }

        RxView.clicks(binding.cancelBtn).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            //firebase
            HomeApp.instance.analyticsSender.sendEventTracking(
                "家電の動作確認",
                "タップ",
                "いいえ",
                listOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension("02")
                )
            )
            // A "no" answer pushes the failure screen onto the back stack, so back returns to this
            // check.
            Transits.slide(parentFragmentManager).replace(
                R.id.container,
                Ir02RegisterLearningRemoconOperationCheckFailedFragment.call()
            ).addToBackStack(null).commit()
        }

        RxView.clicks(binding.nextBtn).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            //firebase
            HomeApp.instance.analyticsSender.sendEventTracking(
                "家電の動作確認",
                "タップ",
                "はい",
                listOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension("02")
                )
            )
            // Three outcomes: a brief with display order 1 registers immediately, any other order
            // lets the user pick the button, and no brief starts naming a new remote.
            if (learningRemoconBrief != null) {
                // Display order 1 skips button choice and naming; registerPowerButton stores the
                // signal with the fixed label ON and order 1.
                if (displayOrder == 1L) {
                    // ボタン選択や名前入力のステップはスキップ
                    registerPowerButton(learningRemoconBrief.id, lrSignal)
                } else {
                    Transits.slide(parentFragmentManager).replace(
                        R.id.container,
                        RegisterLearningRemoconButtonFragment.call(
                            learningRemoconBrief,
                            lrSignal,
                            requireArguments().getLong(KEY_DISPLAY_ORDER),
                            OperationMenuType.ADD
                        )
                    ).addToBackStack(null).commit()
                }
            } else {
                Transits.slide(parentFragmentManager).replace(
                    R.id.container,
                    RegisterLearningRemoconNameFragment.call(irRemoconId, lrSignal, IrRemoconType.IR02)
                ).addToBackStack(null).commit()
            }
        }
    }

    // 電源ボタン登録(ボタン名を入力させずに登録する)
    private fun registerPowerButton(learningRemoconId: Long, lrSignal: LearningRemoconSignal) {
        // The label and order are fixed here rather than taken from the displayOrder argument,
        // although they match on the only path that calls this.
        val param = lrSignal.toMapforRegister("ON", 1L)
        // using creates the progress dialog when the chain is subscribed and dismisses it when the
        // chain ends with success, error or disposal, so the dialog cannot stay open after a
        // failure. observeOn then moves the result to the main thread, where the fragment
        // transaction and error dialogs run. The success screen receives the remote id, the
        // created button, and whether the refreshed detail holds more than four signals.
        Observable.using(
            {
                // Not cancelable, so the user cannot dismiss it while the request is in flight; it
                // is built on the click's thread, the main thread.
                ProgressDialog(context).apply {
                    setCancelable(false)
                    setMessage("登録処理中です")
                    show()
                }
            },
            {
                // Registration runs first and then flatMap fetches the remote's detail, so the
                // success screen sees the state after the new button was added.
                Ir02Apis().web
                    .registerLearningRemoconSignal(param, learningRemoconId)
                    .flatMap { fetchLearningRemoconState(learningRemoconId, it.createLearningRemoconButton) }
            },
            { it.dismiss() }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // 電源ボタン登録完了後は登録完了画面へ
                Transits.slide(parentFragmentManager).replace(
                    R.id.container,
                    Ir02LearningRemoconSuccessFragment.call(
                        it.first.id,
                        it.second,
                        it.first.signals.size > 4
                    )
                ).addToBackStack(null).commit()
            },
            {
                // Unlike the trial request, a non-HTTP failure here shows a generic error dialog
                // instead of the no-network screen.
                if (it is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_REGISTER_LEARNING_REMOCON_SIGNAL,
                            it
                        ),
                        "学習リモコン動作確認"
                    )
                } else {
                    BlueButtonDialogFragment
                        .call(requireContext().getString(R.string.ghome_learning_remocon_api_error_other))
                        .show(parentFragmentManager, this.javaClass.simpleName)
                }
            }
        )
    }

    /**
     * Fetches the current remote detail and pairs it with the button just created. If this fetch
     * fails, the error reaches registerPowerButton's error handler even though the registration
     * itself succeeded.
     */
    private fun fetchLearningRemoconState(
        learningRemoconId: Long,
        buttons: LearningRemoconButton
    ): Observable<Pair<LearningRemoconDetail, LearningRemoconButton>> {
        return Ir02Apis().web.getLearningRemocon(learningRemoconId)
            .map {
                Pair(it, buttons)
            }
    }
}
