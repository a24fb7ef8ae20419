/*
 * Shows a form for naming an IC card whose idm comes in as a fragment argument, and registers it
 * together with the lock serial from the shared activity view model. Streams from the label field
 * drive the keyboard and enable the register button only for a trimmed label of 1 to 20
 * characters. A click sends the request while prepare and cleanUp swap a progress indicator with
 * the form. The result waits until the fragment is resumed, then errors go to
 * ICRegisterErrorFragment and success pops the whole back stack.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockCardSetRequest
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIccardRegisterFormBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ICCardRegisterFormFragment : Fragment() {
    private val binding by viewBinding(FragmentIccardRegisterFormBinding::bind)
    /**
     * Scoped to the activity, so serialCode is read from the same instance any other code gets
     * from this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(ICCardActivityViewModel::class.java)
    }
    private val disposable = CompositeDisposable()
    /**
     * Starts true, and onResume and onPause keep it current; the result stream waits on it before
     * touching the fragment manager.
     */
    private val canCommitFrgTran: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(true)
    /**
     * Stays empty when the argument is missing and is sent as it is.
     */
    private var idm = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        idm = arguments?.getString("idm") ?: ""
        return inflater.inflate(R.layout.fragment_iccard_register_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        // With Done, focus moves to basePanel, and the focus listener below then hides the
        // keyboard.
        binding.icLabel.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.icLabel.setRawInputType(InputType.TYPE_CLASS_TEXT)

        disposable.add(
            RxTextView.editorActionEvents(binding.icLabel)
                .map { it.actionId() == EditorInfo.IME_ACTION_DONE }
                .subscribe { if (it) binding.basePanel.requestFocus() })

        disposable.add(
            RxView.focusChanges(binding.icLabel).subscribe {
                if (it) {
                    KeyboardManager.showKeyboard(binding.icLabel)
                } else {
                    KeyboardManager.hideKeyboard(binding.icLabel)
                }
            })

        // Tapping outside the field takes focus away from it, which hides the keyboard.
        disposable.add(RxView.clicks(binding.basePanel).subscribe { binding.basePanel.requestFocus() })

        // Example: "  abc  " trims to "abc", 3 characters, so the button is enabled; all spaces or
        // 21 characters disable it.
        disposable.add(RxTextView.textChanges(binding.icLabel)
            .map { it.toString().trim() }
            .map { it.isNotEmpty() && it.length <= 20 }
            .subscribe { binding.btnIcRegister.isEnabled = it })

        disposable.add(RxView
            .clicks(binding.btnIcRegister)
            .doOnNext {
                HomeApp.instance.analyticsSender
                    .sendEventTracking("ライナフロック", "ICカード", "登録")
            }
            .flatMap { viewModel.serialCode }.flatMapSingle { serial ->
                Single.using(
                    { prepare() },
                    {
                        // Single.using runs prepare before this request and cleanUp after it ends
                        // or fails; observeOn comes first so cleanUp touches views on the main
                        // thread.
                        Apis().web.setLinoughSmartLockCard(
                            LinoughSmartLockCardSetRequest(
                                serial,
                                binding.icLabel.text.toString().trim(),
                                idm
                            )
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                    },
                    { cleanUp() })
            }
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            //滞留地点を画面が表示可能な場合に限定
            .delay { canCommitFrgTran.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.onFailure {
                    // Failures arrive as Result values from onErrorReturn, so both outcomes reach
                    // this one handler.
                    ICRegisterErrorFragment.callOnOrThrowException(
                        it, parentFragmentManager
                    )
                }
                result.onSuccess {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back
                    // stack.
                    parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }, { throw it })
        )
    }

    override fun onResume() {
        super.onResume()
        // Because the subject replays its latest value, a result waiting on the delay is released
        // as soon as this emits true.
        canCommitFrgTran.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        canCommitFrgTran.onNext(false)
    }

    /**
     * Hides the form while the request runs, which keeps the button out of reach.
     */
    private fun prepare() {
        binding.icRegisterProgress.visibility = View.VISIBLE
        binding.containerIcLabel.visibility = View.GONE
        binding.tvIcRegister.visibility = View.GONE
        binding.btnIcRegister.visibility = View.GONE
    }

    private fun cleanUp() {
        binding.icRegisterProgress.visibility = View.GONE
        binding.containerIcLabel.visibility = View.VISIBLE
        binding.tvIcRegister.visibility = View.VISIBLE
        binding.btnIcRegister.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so the same container takes new subscriptions if the fragment gets a
        // new view.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment is gone for good here, so the container is disposed.
        disposable.dispose()
    }
}
