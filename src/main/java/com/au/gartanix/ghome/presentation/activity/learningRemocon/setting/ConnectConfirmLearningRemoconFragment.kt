/*
 * Runs the connection check while a learning remote records a button. A tap sends the stored
 * signal to the remote, and a dialog then asks whether the appliance reacted. On yes, a new remote
 * goes to name registration and other orders go to button registration; an existing remote at
 * display order 1 registers an "ON" button, reloads the remote's detail and opens the success
 * screen. On no, the first time opens a no-response screen, which can report a retry back through
 * a fragment result and increment tryCount; the next no opens the setting screen. Every step reads
 * its inputs from the arguments bundle that call fills.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener

import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeConnectConfirmLearningRemoconBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import retrofit2.HttpException

/**
 * 学習リモコン 接続確認
 * 学習リモコンのボタンを学習するとき、送信した信号に家電が反応したかを確認し、電源ボタンの場合は登録する
 */
class ConnectConfirmLearningRemoconFragment : GHomeFragment() {

    /**
     * Keys into the arguments bundle; call writes all four, and the rest of the class reads them
     * back from requireArguments().
     */
    companion object {
        const val TAG = "connect_confirm_learning_remocon_fragment"
        const val KEY_DISPLAYORDER = "displayOrder"
        const val KEY_ID = "id"
        const val KEY_REMOCON = "remocon"
        const val KEY_SIGNAL = "irData"

        /**
         * @param remocon 学習リモコンの情報
         * @param irRemoconId 学習リモコンの一覧のID
         * @param signal 登録する信号
         * @param displayOrder 登録するボタンの表示順
         */
        fun call(remocon: LearningRemoconBrief? = null, irRemoconId: Long, signal: LearningRemoconSignal, displayOrder: Long): ConnectConfirmLearningRemoconFragment {
            // A null remocon marks a remote that is not registered yet, so a positive answer later
            // leads to name registration instead of button registration.
            val confirm = ConnectConfirmLearningRemoconFragment()
            confirm.arguments = Bundle()
            confirm.requireArguments().putParcelable(KEY_REMOCON, remocon)
            confirm.requireArguments().putLong(KEY_ID, irRemoconId)
            confirm.requireArguments().putParcelable(KEY_SIGNAL, signal)
            confirm.requireArguments().putLong(KEY_DISPLAYORDER, displayOrder)
            return confirm
        }
    }

    /**
     * リトライしてもらった回数
     */
    private var tryCount = 0
    /**
     * The binding wraps the view inflated in onCreateView, so it can only be used once that view
     * exists.
     */
    private val binding : FragmentGhomeConnectConfirmLearningRemoconBinding by viewBinding { FragmentGhomeConnectConfirmLearningRemoconBinding.bind(it) }

    /**
     * The listener is registered in onCreate so the result from
     * LearningRemoconDetectNoResponseFragment reaches this fragment when the user comes back.
     * tryCount is a plain field and is not saved in savedInstanceState, so it starts from 0 again
     * if the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fragmentからの結果をさばく
        // リトライだったら カウンターをインクリメント
        setFragmentResultListener(LearningRemoconDetectNoResponseFragment.REQUEST_KEY){_, bundle ->
           if(bundle.getBoolean("retry")) tryCount += 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_connect_confirm_learning_remocon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_learning_remocon_connect_confirm_title))

        // Display order 1 is treated as the power button. For example, order 1 shows description1,
        // while order 3 shows the text for buttons other than power on.
        binding.desc1.text =
            if(requireArguments().getLong(KEY_DISPLAYORDER) == 1L){
                getString(R.string.ghome_learning_remocon_connect_confirm_description1)
            } else {
                getString(R.string.ghome_learning_remocon_connect_confirm_description1_not_power_on_button)
            }

        // Without a signal argument the method returns before the click handler is attached, so
        // the button then does nothing.
        val irData = requireArguments().getParcelable<LearningRemoconSignal>(KEY_SIGNAL) ?: return
        val remoconID = requireArguments().getLong(KEY_ID)

        // throttleFirst lets through only the first tap in each one-second window. For example,
        // taps at 0s, 0.4s and 1.2s send two trial requests, at 0s and 1.2s.
        RxView.clicks(binding.btn)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Sends the learned signal under the form key "irData" to the remote with
                // remoconID. The response body is ignored; only a successful result opens the
                // dialog.
                Ir01Apis().web.trialLearningRemocon(mapOf("irData" to irData.irData!!), remoconID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                        // ダイアログでリアクションの有無を聞く
                        ConfirmLearningRemoconDialogFragment.call().setOnDismissEvent {
                            dialogDismissEvent(it)
                        }.show(parentFragmentManager, this::class.java.simpleName)
                    }, {
                        // HTTP failures pass their status code and error body to the shared
                        // handler, and any other failure shows a generic error dialog.
                        if (it is HttpException) {
                            LearningRemoconErrorHandler.showCommonErrorMessage(
                                fragment = this,
                                statusCode = it.code(),
                                errorBody = it.response()?.errorBody(),
                                errorType = LearningRemoconError.LEARNING_REMOCON_CONNECT_CONFIRM_POST,
                                displayName = "学習リモコン接続確認"
                            )
                        } else {
                            DenkaDialogFragment.call(
                                requireContext().getString(R.string.ghome_learning_remocon_api_error_other)
                            ).show(parentFragmentManager, this::class.java.simpleName)
                        }
                    })
            }
    }

    /**
     * @param buttonState ボタンが押されたときの状態
     * ダイアログのボタンを押したときの処理
     */
    private fun dialogDismissEvent(buttonState : DialogButtonType){

        // The values are read again from the arguments because this runs later, from the dialog
        // callback.
        val irData =
            requireArguments().getParcelable<LearningRemoconSignal>(KEY_SIGNAL)!!
        val remocon = requireArguments().getParcelable<LearningRemoconBrief>(KEY_REMOCON)
        val displayOder = requireArguments().getLong(KEY_DISPLAYORDER)

        when (buttonState) {
            DialogButtonType.POSITIVE -> {// 家電が反応したとき
                if (remocon != null) {
                    // An existing remote at display order 1 registers the power button directly,
                    // and the return skips the button registration screen.
                    if( displayOder == 1L ){
                        registerPowerButton(remocon.id)
                        return
                    }
                    // Existing remote at another display order: the signal and order are handed to
                    // the button registration screen in ADD mode.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            RegisterLearningRemoconButtonFragment.call(
                                remocon,
                                irData,
                                displayOder,
                                type = OperationMenuType.ADD,
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    // New remote: the user names it next, and the type is fixed to IR01.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            RegisterLearningRemoconNameFragment.call(
                                irRemoconId = requireArguments().getLong(KEY_ID),
                                signal = irData,
                                irRemoconType = IrRemoconType.IR01
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
            DialogButtonType.NEGATIVE -> {// 家電が反応しなかったとき
                // tryCount starts at 0, so the first NEGATIVE opens the no-response screen. If the
                // user picks retry there, tryCount becomes 1, and the next NEGATIVE goes to the
                // setting screen.
                if (tryCount < 1) { // リトライ1回目
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            LearningRemoconDetectNoResponseFragment.call(
                                target = this
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    // Goes back to the setting screen with the same remote (possibly null), ID and
                    // display order, so learning starts again.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            SettingLearningRemoconFragment.call(remocon, requireArguments().getLong(KEY_ID), displayOder)
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

    /**
     * @param remoconId 登録する学習リモコンのID
     * 電源ONボタン登録
     */
    @SuppressLint("CheckResult")
    private fun registerPowerButton(remoconId: Long){
        //  formパラメータ作成
        val irData = requireArguments()
            .getParcelable<LearningRemoconSignal>(KEY_SIGNAL)!!
            .toMapforRegister(name = "ON", displayOrder = 1)


        // The form sent is the signal with name "ON" and displayOrder 1. Observable.using shows a
        // non-cancelable progress dialog when the chain is subscribed and dismisses it once the
        // registration request terminates or is disposed. The later detail fetch therefore runs
        // after that dialog has closed.
        Observable.using(
            {
                ProgressDialog(context).apply {
                    setCancelable(false)
                    setMessage("登録処理中です")
                    show()
                }
            },
            { Ir01Apis().web.registerLearningRemoconSignal(irData, remoconId) },
            {
                it.dismiss()
            }
        )
            .flatMap {
                // Chains the detail fetch after registration and carries along the button created
                // by the registration response.
                fetchLearningRemoconState(remoconId, it.createLearningRemoconButton)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isAddDialog is true when the reloaded remote has more than 4 signals. For
                // example, 5 signals gives true and 4 gives false.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        LearningRemoconSuccessFragment.call(
                            learningRemoconId = it.first.id,
                            createButton = it.second,
                            isAddDialog = it.first.signals.size > 4
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }, {
                // Same error split as the trial request, but reported as the register-signal error
                // type.
                if (it is HttpException) {
                    LearningRemoconErrorHandler.showCommonErrorMessage(
                        fragment = this,
                        statusCode = it.code(),
                        errorBody = it.response()?.errorBody(),
                        errorType = LearningRemoconError.LEARNING_REMOCON_REGISTER_SIGNAL_POST,
                        displayName = "学習リモコン接続確認"
                    )
                } else {
                    DenkaDialogFragment.call(
                        requireContext().getString(
                            R.string.ghome_learning_remocon_api_error_other)
                    ).show(parentFragmentManager, this::class.java.simpleName)
                }
            })

    }

    /**
     * 学習リモコンの詳細を登録した後に再取得する
     * @param learningRemoconId リモコンID
     * @param buttons 登録ボタン
     * @return Observable<Pair<LearningRemoconDetail, LearningRemoconButton?>> 自分で登録したボタンの情報はそのまま返したいのでPairとして2つを返す
     */
    private fun fetchLearningRemoconState(
        learningRemoconId: Long,
        buttons: LearningRemoconButton?
    ): Observable<Pair<LearningRemoconDetail, LearningRemoconButton?>> {
        // Pairs the fetched detail with the unchanged button, so the success screen gets both the
        // server state and the button just created.
        return Ir02Apis().web.getLearningRemocon(learningRemoconId).map {
            Pair(it, buttons)
        }
    }

    /**
     * Finishes the host activity only while this fragment has a view. Before onCreateView or after
     * onDestroyView it does nothing.
     */
    fun dismiss(){
        if (view == null) {
            return
        } else {
            requireActivity().finish()
        }
    }
}
