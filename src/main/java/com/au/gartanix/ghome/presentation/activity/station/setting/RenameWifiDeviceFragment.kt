/*
 * Lets the user edit and submit a new name for a Wi-Fi device, using an activity-scoped view model
 * chosen from the product name passed in the arguments. The view model supplies the title, the
 * current name, the rename call and what happens on success. Typing re-checks the text and enables
 * the register button only when the text is valid. A throttled click sends an event and then calls
 * rename, which shows a progress dialog for as long as the rename stream lives. On success the
 * view model's finish is called; an error shows a backend message or opens a no-network screen.
 * The stream is disposed in onDestroyView.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRenameStationBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.common.WifiDeviceRenamableViewModel
import com.au.gartanix.ghome.presentation.activity.smartplug03.RenameSmartplug03ActivityViewModel
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RenameWifiDeviceFragment : CommonFragment() {
    companion object {
        const val PRODUCT_NAME = "product name"

        /**
         * Puts the product name under PRODUCT_NAME, which is the key the viewModel selection reads
         * back when the view model is first used.
         */
        fun call(productName: String): RenameWifiDeviceFragment {
            return RenameWifiDeviceFragment().apply {
                arguments = bundleOf(PRODUCT_NAME to productName)
            }
        }
        const val TAG = "remove_remocon_fragment"
    }

    private val binding by viewBinding(FragmentGhomeRenameStationBinding::bind)

    /**
     * Scoped to the host activity, so the activity and other fragments share the same instance. A
     * name equal to the smartplug_03 string resource selects RenameSmartplug03ActivityViewModel,
     * and a name starting with the fixed prefix selects RenameRemoconActivityViewModel.
     */
    private val viewModel: WifiDeviceRenamableViewModel by lazy {
        val productName = arguments?.getString(PRODUCT_NAME) ?: ""
        when {
            productName == getString(R.string.smartplug_03) -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
            )
                .get(RenameSmartplug03ActivityViewModel::class.java)
            productName.startsWith("赤外線リモコン") -> {
                ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                )
                    .get(RenameRemoconActivityViewModel::class.java)
            }
            else -> TODO()
        }
    }
    private val progress by lazy {
        ProgressDialog.call("", "変更処理中です")
    }

    private var renameDisposable: Disposable? = null

    /**
     * Re-resolved from the view model's resource id on every access, so it can only be read while
     * the fragment is attached.
     */
    private val title: String get() = getString(viewModel.titleResource)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (viewModel as? RenameRemoconActivityViewModel)?.let {
            // Cleared every time the view is created, so a reshown screen always starts with the
            // flag false.
            it.isRenameSuccess = false
        }

        return inflater.inflate(R.layout.fragment_ghome_rename_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)

        binding.name.setText(viewModel.deviceName)

        RxTextView.textChanges(binding.name)
            .subscribe {
                // Both checks must pass, so an empty field or text rejected by
                // CharacterSetValidator leaves the button disabled.
                binding.register.isEnabled = (binding.name.text.toString().isNotEmpty() && CharacterSetValidator.isValid(binding.name.text.toString()))
            }

        // After an accepted click, further clicks in the next 500 ms are dropped, so a quick
        // double tap starts only one rename.
        RxView.clicks(binding.register)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.sendEvent()

                rename(binding.name.text.toString())
            }

        setBackBtn(view)
    }

    override fun onResume() {
        super.onResume()

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.name.requestFocus()
        // The field gets focus at once, but the keyboard is asked for 250 ms later on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed(
            { imm.showSoftInput(binding.name, 0) },
            250
        )

        (activity as? SelectDeviceActivity)?.let {
            // Routes the activity's back action to back(), which pops this fragment off the back
            // stack inside SelectDeviceActivity.
            it.setBackFunction {
                back()
            }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view may already be null here, and then the window token passed is null too.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onDestroyView() {
        // Disposing ends the using() stream, so its cleanup runs and the progress dialog is
        // dismissed if the state is not yet saved.
        renameDisposable?.dispose()
        renameDisposable = null
        super.onDestroyView()
    }

    private fun rename(name: String) {

        // The first lambda shows the dialog and the second returns renameDevice's stream. The
        // third runs once that stream completes, fails or is disposed, so the dialog is closed on
        // every path.
        renameDisposable = Observable.using(
            {
                progress.show(parentFragmentManager, javaClass.simpleName)
            },
            {
                viewModel.renameDevice(name)
            },
            {
                // Disposed from onDestroyView while the activity is being destroyed, the state is
                // already saved and the dialog goes with the activity, so no dismiss is committed.
                if (!progress.isStateSaved) progress.dismiss()
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewModel.finish(this)
                },
                {
                    // Backend API errors are shown with the screen title, and any other failure
                    // opens NoNetworkActivity.
                    if (it is IrBackendApiError) {
                        IrBackendApiError.showErrorMessage(this, it, title)
                    }
                    else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
    }

    override fun back() {
        when(activity) {
            is SelectDeviceActivity -> {
                parentFragmentManager.popBackStack()
            }
            else -> super.back()
        }
    }
}
