/*
 * Collects a name for a learning-remote button and either registers a newly learned signal under
 * that name or renames an existing button, chosen by the OperationMenuType stored in the
 * arguments. The companion's call factories fill the argument bundle, and onViewCreated reads it
 * back and routes throttled clicks to registerSignal or renameRemoconButton. Both requests show a
 * non-cancelable progress dialog for as long as the request runs and pick IR01 or IR02 APIs from
 * the remote's type. Registration then fetches the remote's signal list and slides to a success
 * screen, while rename finishes the host activity. The keyboard is shown on resume and hidden on
 * stop.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeLearningRemoconRegisterButtonBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.LearningRemoconButtonDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.Ir02LearningRemoconSuccessFragment
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class RegisterLearningRemoconButtonFragment : GHomeFragment() {

    private val binding: FragmentGhomeLearningRemoconRegisterButtonBinding by viewBinding(
        FragmentGhomeLearningRemoconRegisterButtonBinding::bind
    )

    /**
     * Holds registerSignal's request subscription so that it is disposed in onDestroyView once the
     * view is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EditText Viewにフォーカスが当たった時に隠れないようにする
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_ghome_learning_remocon_register_button, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_register_learning_remocon_button))

        // Both reads use as?, so a missing key yields null here and only fails at the later !!.
        // The first factory stores a button, and the second stores a signal and display order
        // instead.
        val remocon = (requireArguments().getParcelable(KEY_REMOCON) as? LearningRemoconBrief)
        val learningRemoconButton =
            (requireArguments().getParcelable(KEY_LEARNING_REMOCON_BUTTON) as? LearningRemoconButton)

        // RENAME prefills the current name, which requires that the fragment was built by the
        // first factory with a non-null button.
        if (requireArguments().getSerializable(KEY_TYPE) == OperationMenuType.RENAME) {
            binding.nameEdit.setText(learningRemoconButton!!.name)
        }

        // textChanges emits the current text on subscription, so the button state is set right
        // away, e.g. disabled for an empty field, and it is enabled only for non-empty text that
        // CharacterSetValidator accepts.
        RxTextView.textChanges(binding.nameEdit).subscribe {
            binding.registerBtn.isEnabled = binding.nameEdit.text.toString().isNotEmpty() &&
                CharacterSetValidator.isValid(binding.nameEdit.text.toString())
        }

        // throttleFirst drops any further tap within one second of the first, so a double tap
        // sends one request; a type other than ADD or RENAME does nothing.
        RxView.clicks(binding.registerBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe {

            when (requireArguments().getSerializable(KEY_TYPE)) {
                OperationMenuType.ADD -> {
                    registerSignal(remocon!!.id, remocon.remoconType)
                }
                OperationMenuType.RENAME -> {
                    renameRemoconButton(remocon!!, learningRemoconButton!!.id)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The keyboard is only raised when this fragment is the last one in the parent manager, so
        // it stays down while a later screen covers it.
        val fragment = parentFragmentManager.fragments.last()

        if (fragment is RegisterLearningRemoconButtonFragment) {
            val manager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            binding.nameEdit.requestFocus()

            // The soft keyboard is shown 250 ms after focus is requested instead of immediately.
            Handler(Looper.getMainLooper()).postDelayed({
                manager.showSoftInput(binding.nameEdit, 0)
            }, 250)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, for example after a success screen
        // replaces it.
        hideKeyboard()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Hides the keyboard through whichever view of the activity currently has focus, and does
     * nothing when no view is focused.
     */
    private fun hideKeyboard() {
        val view = requireActivity().currentFocus

        if (view != null) {
            val manager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun registerSignal(learningRemoconId: Long, remoconType: IrRemoconType) {
        // getLong returns 0 if no display order was stored, while the non-null cast of the signal
        // throws if it is absent, so ADD needs the second factory with a non-null signal.
        val displayOrder: Long = requireArguments().getLong(KEY_DISPLAYORDER)
        val signal: LearningRemoconSignal =
            requireArguments().getParcelable(KEY_SIGNAL) as LearningRemoconSignal
        val map = signal.toMapforRegister(binding.nameEdit.text.toString(), displayOrder)

        // Observable.using creates the dialog on subscription and calls dismiss on it when the API
        // observable terminates or is disposed, so the dialog cannot outlive the request.
        disposables.add(Observable.using(
            {
                ProgressDialog(this@RegisterLearningRemoconButtonFragment.context).apply {
                    setCancelable(false)
                    setMessage("登録処理中です")
                    show()
                }
            },
            {
                when (remoconType) {
                    IrRemoconType.IR01 -> {
                        Ir01Apis().web.registerLearningRemoconSignal(map, learningRemoconId)
                    }
                    IrRemoconType.IR02 -> {
                        Ir02Apis().web.registerLearningRemoconSignal(map, learningRemoconId)
                    }
                }
            },
            ProgressDialog::dismiss
        ).doOnNext {
            hideKeyboard()
        }.flatMap {
            // The register response is carried on with the fetched state as a (button detail,
            // flag) pair.
            fetchLearningRemoconState(learningRemoconId, it)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The success screen is chosen by remote type and receives the new button and
                    // the signal-count flag.
                    val fragment: GHomeFragment = when (remoconType) {
                        IrRemoconType.IR01 -> {
                            LearningRemoconSuccessFragment.call(
                                learningRemoconId, it.first.createLearningRemoconButton, it.second
                            )
                        }
                        IrRemoconType.IR02 -> {
                            Ir02LearningRemoconSuccessFragment.call(
                                learningRemoconId, it.first.createLearningRemoconButton, it.second
                            )
                        }
                    }

                    // commitAllowingStateLoss lets this asynchronous callback commit even if the
                    // activity's state has already been saved.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                },
                {

                    // HTTP errors are reported through the handler for the remote's type, with a
                    // status code and error body available.
                    if (it is HttpException) {

                        when (remoconType) {
                            IrRemoconType.IR01 -> {
                                LearningRemoconErrorHandler.showCommonErrorMessage(
                                    this@RegisterLearningRemoconButtonFragment,
                                    it.code(),
                                    it.response()?.errorBody(),
                                    LearningRemoconError.LEARNING_REMOCON_RENAME_SIGNAL_PATCH,
                                    "学習リモコンボタン名変更"
                                )
                            }

                            IrRemoconType.IR02 -> {
                                IrBackendApiError.showErrorMessage(
                                    this,
                                    IrBackendApiError(
                                        IrBackendApiError.Companion.Ir02ApiError.POST_REGISTER_LEARNING_REMOCON_SIGNAL,
                                        it
                                    ),
                                    title
                                )
                            }
                        }
                    } else {
                        // Any non-HTTP failure gets one generic message in a dialog tagged with
                        // this class's simple name.
                        val errorMessage = requireContext().getString(R.string.ghome_learning_remocon_api_error_other)
                        DenkaDialogFragment.call(errorMessage).show(
                            parentFragmentManager, this::class.java.simpleName
                        )
                    }
                }
            ))
    }

    /**
     * Fetches the remote through Ir02Apis and returns the register result with whether the remote
     * now has more than four signals, e.g. 5 signals gives true and 4 gives false.
     */
    private fun fetchLearningRemoconState(learningRemoconId: Long, buttons: LearningRemoconButtonDetail): Observable<Pair<LearningRemoconButtonDetail, Boolean>> =
        Ir02Apis().web.getLearningRemocon(learningRemoconId)
            .map { it to buttons }
            .map { Pair(it.second, it.first.signals.size > 4) }

    /**
     * Sends a body with the single key "name"; signalId is the id of the button being renamed, and
     * success finishes the activity rather than navigating.
     */
    private fun renameRemoconButton(remocon: LearningRemoconBrief, signalId: Long) {
        Observable.using(
            {
                ProgressDialog(this@RegisterLearningRemoconButtonFragment.context).apply {
                    setCancelable(false)
                    setMessage("登録処理中です")
                    show()
                }
            },
            {
                // The API is chosen by the remote's type, just as in registerSignal.
                when (remocon.remoconType) {
                    IrRemoconType.IR01 -> {
                        Ir01Apis().web.renameLearningRemoconButton(
                            mapOf("name" to binding.nameEdit.text.toString()), remocon.id, signalId
                        )
                    }
                    IrRemoconType.IR02 -> {
                        Ir02Apis().web.renameLearningRemoconButton(
                            mapOf("name" to binding.nameEdit.text.toString()), remocon.id, signalId
                        )
                    }
                }
            },
            ProgressDialog::dismiss
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    activity?.finish()
                },
                {

                    // HTTP errors use the same per-type handlers, keyed for the rename request.
                    if (it is HttpException) {

                        when (remocon.remoconType) {
                            IrRemoconType.IR01 -> {
                                LearningRemoconErrorHandler.showCommonErrorMessage(
                                    this@RegisterLearningRemoconButtonFragment,
                                    it.code(),
                                    it.response()?.errorBody(),
                                    LearningRemoconError.LEARNING_REMOCON_RENAME_SIGNAL_PATCH,
                                    "学習リモコンボタン名変更"
                                )
                            }
                            IrRemoconType.IR02 -> {
                                IrBackendApiError.showErrorMessage(
                                    this,
                                    IrBackendApiError(
                                        IrBackendApiError.Companion.Ir02ApiError.PATCH_RENAME_LEARNING_REMOCON_SIGNAL,
                                        it
                                    ),
                                    title
                                )
                            }
                        }

                    } else {
                        // Any non-HTTP failure shows the generic error dialog, just as in
                        // registerSignal.
                        val errorMessage = requireContext().getString(R.string.ghome_learning_remocon_api_error_other)
                        DenkaDialogFragment.call(errorMessage).show(
                            parentFragmentManager, this::class.java.simpleName
                        )
                    }
                }
            )
    }

    companion object {
        /**
         * Argument keys shared by the factories and the readers in this fragment.
         */
        const val KEY_REMOCON = "REMOCON"
        const val KEY_LEARNING_REMOCON_BUTTON = "learningRemoconButton"
        const val KEY_SIGNAL = "signal"
        const val KEY_DISPLAYORDER = "displayOrder"
        const val KEY_TYPE = "type"

        const val TAG = "remocon_register_name_fragment"

        /**
         * Factory for the rename flow; the button may be null in the signature, but RENAME
         * dereferences it, so callers must pass one for that type.
         */
        fun call(
            remocon: LearningRemoconBrief,
            button: LearningRemoconButton?,
            type: OperationMenuType,
        ) = RegisterLearningRemoconButtonFragment().apply {
            // A fresh Bundle is assigned first, so each requireArguments call below returns this
            // same bundle.
            arguments = Bundle()
            requireArguments().putParcelable(KEY_REMOCON, remocon)
            requireArguments().putParcelable(KEY_LEARNING_REMOCON_BUTTON, button)
            requireArguments().putSerializable(KEY_TYPE, type)
        }

        /**
         * Factory for the add flow; it stores the learned signal and display order, which
         * registerSignal reads when ADD is chosen.
         */
        fun call(
            remocon: LearningRemoconBrief,
            signal: LearningRemoconSignal?,
            displayOrder: Long,
            type: OperationMenuType,
        ) = RegisterLearningRemoconButtonFragment().apply {
            arguments = Bundle()
            requireArguments().putParcelable(KEY_REMOCON, remocon)
            requireArguments().putParcelable(KEY_SIGNAL, signal)
            requireArguments().putLong(KEY_DISPLAYORDER, displayOrder)
            requireArguments().putSerializable(KEY_TYPE, type)
        }
    }
}
