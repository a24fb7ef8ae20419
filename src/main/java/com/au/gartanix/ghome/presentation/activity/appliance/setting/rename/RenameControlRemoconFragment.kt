/*
 * Lets the user rename the remote selected in the activity-scoped view model. The current name is
 * filled in, and the register button is enabled only for non-empty text that CharacterSetValidator
 * accepts. Tapping the button sends the new name to the view model behind a non-cancelable
 * progress dialog. On success it makes the info view visible and pops this fragment, or defers the
 * pop to onResume when the state is already saved. The keyboard is shown shortly after the view is
 * created and hidden in onStop, and errors are handled as API messages or by opening the
 * no-network screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.rename

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRenameKadenBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit

class RenameControlRemoconFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentGhomeRenameKadenBinding::bind)

    // Set when the rename completes while the state is saved; the screen is closed on resume.
    private var pendingPopBackStack = false

    /**
     * Same activity-scoped view model class as the removal fragment, so within one activity both
     * read the same selectedRemocon.
     */
    private val viewModelControlRemocon: RemoveRenameControlRemoconActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RemoveRenameControlRemoconActivityViewModel::class.java
        )
    }

    //==============================================================================================
    // LifeCycle
    //==============================================================================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_rename_kaden, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_settings_appliance_rename))

        // With no selection the field stays empty and no handlers are set, though the keyboard is
        // still requested below.
        viewModelControlRemocon.selectedRemocon?.let {
            // 変更前の名前を表示
            binding.nameEditText.setText(it.name)


            // ボタン制御
            RxTextView.textChanges(binding.nameEditText)
                .subscribe {
                    // 変更後の名前が入力されたかつ、使用可能文字のみの場合
                    binding.register.isEnabled =
                        binding.nameEditText.text.toString().isNotEmpty() &&
                        CharacterSetValidator.isValid(binding.nameEditText.text.toString())
                }

            // The field is read at tap time; throttleFirst ignores taps within one second of an
            // accepted one.
            RxView.clicks(binding.register)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { renameRemocon(binding.nameEditText.text.toString()) }
        }

        val immService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.nameEditText.requestFocus()
        // The field is focused first, and the keyboard request is posted 250 ms later so it runs
        // after this callback has returned.
        Handler(Looper.getMainLooper()).postDelayed({
            immService.showSoftInput(binding.nameEditText, 0)
        }, 250)
    }

    override fun onResume() {
        super.onResume()
        if (pendingPopBackStack) {
            pendingPopBackStack = false
            parentFragmentManager.popBackStack()
        }
    }

    override fun onStop() {
        super.onStop()
        val immService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard whenever the fragment stops, pairing with the delayed show in
        // onViewCreated.
        immService.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    //==============================================================================================
    // Private Functions
    //==============================================================================================
    private fun renameRemocon(remoteName: String) {
        // The dialog is created when the tap subscribes, and using's disposer dismisses it when
        // the rename stream succeeds, fails or is disposed.
        Observable.using({
            ProgressDialog(context).apply {
                setCancelable(false)
                setMessage("変更処理中です")
                show()
            }
        }, {
            viewModelControlRemocon.renameRemocon(remoteName)
        }, { orderStatus ->
            orderStatus.dismiss()
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModelControlRemocon.setInfoVisibility(View.VISIBLE)
                // The pop happens only while the fragment is attached; once the state is saved,
                // popping would throw IllegalStateException, so the flag defers it to onResume,
                // and a detached fragment does neither.
                if (isAdded && !isStateSaved) {
                    parentFragmentManager.popBackStack()
                } else if (isAdded) {
                    pendingPopBackStack = true
                }
            }, { err ->
                when (err) {
                    is IrBackendApiError ->
                        IrBackendApiError.showErrorMessage(this, err, title)
                    else ->
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }
}
