/*
 * Lets the user name a learned remote and register it with the backend. The name field enables the
 * next button only while its text is non-empty and accepted by CharacterSetValidator. A throttled
 * tap reads the id, signal and IR type that call() stored in the arguments and sends an analytics
 * event. It then posts the remote and, with the returned id, its signal through the Ir01 or Ir02
 * web API, showing a non-cancelable progress dialog meanwhile. Success moves to the matching
 * success fragment, failure shows an error by type, and registerDisposable holds the request until
 * the view is destroyed.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoconRegisterNameBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.Ir02LearningRemoconSuccessFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/**
 * 学習リモコン（赤外線リモコン登録）時に, 対象の家電に名前を登録するためのFragment.
 */
class RegisterLearningRemoconNameFragment : GHomeFragment() {

    companion object {
        const val KEY_SIGNAL = "signal"
        const val KEY_ID = "id"
        const val KEY_REMOCON_TYPE = "REMOCON_TYPE"

        /**
         * Packs the arguments that the click handler later reads back, so the keys here must match
         * those reads; the type is stored as Serializable and cast back to IrRemoconType on read.
         */
        fun call(irRemoconId: Long, signal: LearningRemoconSignal, irRemoconType: IrRemoconType): RegisterLearningRemoconNameFragment {
            return RegisterLearningRemoconNameFragment()
                .apply {
                    arguments = Bundle()
                    requireArguments().putLong(KEY_ID, irRemoconId)
                    requireArguments().putParcelable(KEY_SIGNAL, signal)
                    requireArguments().putSerializable(KEY_REMOCON_TYPE, irRemoconType)
                }
        }
    }

    private val binding: FragmentGhomeRemoconRegisterNameBinding by viewBinding(FragmentGhomeRemoconRegisterNameBinding::bind)

    private var registerDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resize mode makes the window shrink when the soft keyboard opens instead of the keyboard
        // covering the layout.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_ghome_remocon_register_name, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_remocon_register_name))

        // RxBinding's textChanges also emits the current text on subscription, so the button state
        // is set right away, not only after the first edit.
        RxTextView.textChanges(binding.nameEdit).subscribe {
            binding.nextBtn.isEnabled =
                binding.nameEdit.text.toString().isNotEmpty() &&
                        CharacterSetValidator.isValid(binding.nameEdit.text.toString())
        }

        // throttleFirst drops any tap within one second of the last accepted one, so a quick
        // double tap starts only one registration.
        RxView.clicks(binding.nextBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val name = binding.nameEdit.text.toString()

            val id = requireArguments().getLong(KEY_ID)
            val irRemoconType = requireArguments().getSerializable(KEY_REMOCON_TYPE) as IrRemoconType
            val paramsRemocon = mapOf(
                "name" to name,
                "remoconId" to id.toString()
            )
            // The signal must have been supplied through call(); the !! throws if it is absent.
            val signal = requireArguments().getParcelable<LearningRemoconSignal>(KEY_SIGNAL)!!
            val remoconType = "ON"
            // The signal map is built with the type "ON" and the fixed value 1L.
            val paramsSignal = signal.toMapforRegister(remoconType, 1L)

            val trackingCategory = "家電の名前を登録"
            val trackingAction = "タップ"
            val trackingLabel = "登録する"
            // The event carries two custom dimensions: a fixed feature label and "01" or "02"
            // taken from the IR type.
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                trackingCategory,
                trackingAction,
                trackingLabel,
                arrayListOf(
                    FirebaseCustomDimension("学習リモコン"),
                    FirebaseCustomDimension(
                        when (irRemoconType) {
                            IrRemoconType.IR01 -> "01"
                            IrRemoconType.IR02 -> "02"
                        }
                    )
                )
            )

            // Observable.using creates the dialog as a resource, builds the request, and dismisses
            // the dialog when the stream ends in success or error or is disposed, so the dialog
            // never outlives the request.
            registerDisposable = Observable.using(
                {
                    hideKeyboard()

                    ProgressDialog(context).apply {
                        setCancelable(false)
                        setMessage("登録処理中です")
                        show()
                    }
                },
                {
                    when (irRemoconType) {
                        // flatMap makes the signal call wait for the remote call, because it needs
                        // result.id; if the first call fails the second is never made.
                        IrRemoconType.IR01 -> Ir01Apis().web.registerLearningRemocon(paramsRemocon).flatMap { result ->
                            Ir01Apis().web.registerLearningRemoconSignal(
                                paramsSignal,
                                result.id
                            )
                        }
                        IrRemoconType.IR02 -> Ir02Apis().web.registerLearningRemocon(paramsRemocon).flatMap { result ->
                            Ir02Apis().web.registerLearningRemoconSignal(
                                paramsSignal,
                                result.id
                            )
                        }
                    }
                },
                {
                    it.dismiss()
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result's learningRemoconId and createLearningRemoconButton go to the
                    // success screen of the same IR type, always with false as the third argument.
                    val fragment = when (irRemoconType) {
                        IrRemoconType.IR01 -> LearningRemoconSuccessFragment.call(it.learningRemoconId, it.createLearningRemoconButton, false)
                        IrRemoconType.IR02 -> Ir02LearningRemoconSuccessFragment.call(it.learningRemoconId, it.createLearningRemoconButton, false)
                    }
                    // commitAllowingStateLoss keeps the transaction from throwing if the response
                    // arrives after the activity has saved its state.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }, {
                    // Only HttpException carries a status code and error body; IR01 passes both to
                    // LearningRemoconErrorHandler, while IR02 wraps the exception in
                    // IrBackendApiError and shows it with this fragment's title.
                    if (it is HttpException) {
                        when (irRemoconType) {
                            IrRemoconType.IR01 -> LearningRemoconErrorHandler.showCommonErrorMessage(
                                this,
                                it.code(),
                                it.response()?.errorBody(),
                                LearningRemoconError.LEARNING_REMOCON_REGISTER_POST,
                                "学習リモコン登録"
                            )
                            IrRemoconType.IR02 -> IrBackendApiError.showErrorMessage(
                                this,
                                IrBackendApiError(
                                    IrBackendApiError.Companion.Ir02ApiError.POST_REGISTER_LEARNING_REMOCON,
                                    it
                                ),
                                title
                            )
                        }
                    } else {
                        // Any other failure, such as a network error, gets a generic message
                        // dialog, tagged with this class's simple name.
                        BlueButtonDialogFragment.call(requireContext().getString(R.string.ghome_learning_remocon_api_error_other))
                            .let { dialog ->
                                parentFragmentManager.beginTransaction()
                                    .add(dialog, javaClass.simpleName)
                                    .commitAllowingStateLoss()
                            }
                    }
                })

        }

        // 新しいFragmentの場合(戻る ではない場合)だけ、入力エリアへフォーカスとキーボード立ち上がり
        if (parentFragmentManager.fragments.last() is RegisterLearningRemoconNameFragment) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            binding.nameEdit.requestFocus()
            // The Handler posts to the current (main) thread; waiting 250 ms gives the focus
            // request time to take effect before the keyboard is shown.
            Handler().postDelayed({
                imm.showSoftInput(binding.nameEdit, 0)
            }, 250L)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Disposing cancels an in-flight registration and, through using, dismisses the progress
     * dialog, so no callback runs against a destroyed view.
     */
    override fun onDestroyView() {
        registerDisposable?.dispose()
        registerDisposable = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard here keeps it from staying open once this screen is no longer
        // visible.
        hideKeyboard()
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val currentFocus: View? = requireActivity().currentFocus
        if (currentFocus != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }
}
