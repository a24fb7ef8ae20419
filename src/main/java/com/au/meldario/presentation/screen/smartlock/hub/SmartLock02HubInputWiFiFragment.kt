/*
 * Collects the Wi-Fi SSID and password that a smart lock hub should join, then asks the
 * activity-scoped view model to register the hub with them. The SSID can only be set through a
 * list dialog, which also sets isSelectedWifi. Connect stays disabled until that flag is true and
 * the password is non-empty. Connecting shows a progress dialog, runs registerHub and hides the
 * dialog when the call ends. Success disconnects the hubs and offers a completion dialog that
 * leads on to the next screen, while failure is mapped to an error that is logged to analytics and
 * shown to the user.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HubInputWifiBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class SmartLock02HubInputWiFiFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02HubInputWiFiFragment"
    }

    /**
     * Bound to the view inflated in onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(FragmentSmartLock02HubInputWifiBinding::bind)

    private val viewModel by lazy {
        // Scoped to the host activity, so every fragment of that activity gets this same instance,
        // including its fromWidget flag and mSmartLockManager.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RegisterSmartLock02HubActivityViewModel::class.java]
    }
    /**
     * One lazily built dialog instance is reused for every show and dismiss pair.
     */
    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * Set only by the list dialog's selection callback and never reset, so after one pick it stays
     * true.
     */
    private var isSelectedWifi = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        setTitle(getString(R.string.smart_lock_02_hub_register_title))
        setNotAllowedPopback(false)

        return inflater.inflate(R.layout.fragment_smart_lock_02_hub_input_wifi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(binding.root)

        binding.inputPassword.addTextChangedListener(textChangedListener)

        // The selection callback fills the SSID field and re-checks Connect from the password
        // alone, since an SSID has just been picked.
        RxView.clicks(binding.ssidInputLayout).subscribe {
            val fragment = SmartLock02HubWifiListDialogFragment.create()
            fragment.selectWifiClickListener = { ssid ->
                sendFATrackingEvent(SmartLock02FAEvent.HubRegisterWifiSettingSsid)
                isSelectedWifi = true
                binding.ssidValue.setText(ssid)

                binding.connectWifiButton.isEnabled = binding.inputPassword.text.toString().isNotEmpty()

                fragment.dismiss()
            }
            fragment.show(parentFragmentManager, TAG)
        }

        RxView.clicks(binding.connectWifiButton).subscribe {
            showProgress()
            sendFATrackingEvent(SmartLock02FAEvent.HubRegisterWifiSettingConnect)
            // The current field texts are read at the moment of the click; observeOn moves the
            // callbacks to the main thread, where they touch views and dialogs.
            viewModel.registerHub(binding.ssidValue.text.toString(), binding.inputPassword.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    hideProgress()
                }
                .subscribe({
                    DebugLog.d(TAG, "registerHub 成功")
                    viewModel.disconnectHubs()
                    CommonBlueButtonDialog.Builder()
                        .setMessage(
                            getString(R.string.smart_lock_02_setting_complete)
                        )
                        .setPositiveButton(getString(R.string.ok)) {
                            sendFATrackingEvent(SmartLock02FAEvent.HubRegisterCompleteDialog)

                            // The OK handler chooses between widget selection and the main screen,
                            // depending on fromWidget held in the shared view model.
                            if (viewModel.fromWidget) {
                                startActivity(SelectWidgetSmartLock02Activity.callSingleTop(requireActivity()))
                            } else {
                                startActivity(MainActivity.callSingleTop(requireContext()))
                            }
                        }
                        .create()
                        .show(parentFragmentManager, TAG)
                }, {
                    DebugLog.d(TAG, "registerHub エラー $it")
                    // The Throwable is turned into a SmartLock02Error, with
                    // HUB_REGISTRATION_UNEXPECTED_ERROR passed alongside it.
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.HUB_REGISTRATION_UNEXPECTED_ERROR
                        )
                    )
                })
        }

        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->
            sendFATrackingEvent(SmartLock02FAEvent.HubRegisterWifiSettingPassView)
            // When checked, HideReturnsTransformationMethod shows the password as plain text; when
            // unchecked, PasswordTransformationMethod masks it.
            binding.inputPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod() else PasswordTransformationMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        // Button state and masking are recomputed on every resume, and the activity's back action
        // is routed to back().
        binding.connectWifiButton.isEnabled = isSelectedWifi && binding.inputPassword.text.toString().isNotEmpty()
        binding.inputPassword.transformationMethod =
            if (binding.passwordHidden.isChecked) HideReturnsTransformationMethod() else PasswordTransformationMethod()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    /**
     * Re-evaluates Connect after each edit. For example, with an SSID picked, clearing the
     * password disables the button and typing one character enables it again.
     */
    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(e: Editable?) {
            binding.connectWifiButton.isEnabled = isSelectedWifi && binding.inputPassword.text.toString().isNotEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Leaving this screen sends analytics, disconnects locks through the view model's manager and
     * pops the back stack.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HubRegisterWifiSettingBack)
        viewModel.mSmartLockManager.disconnectLocks()
        popBack()
    }

    private fun showProgress() {
        // Shown through childFragmentManager, so it belongs to this fragment rather than its
        // parent.
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * The analytics event reuses the Connect event's category and sends the error message, with
     * the error code as a custom dimension.
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HubRegisterWifiSettingConnect.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // Only SERVER_ERROR_401 navigates, to the main screen; every other error just
                // closes the dialog.
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {
                        // do nothing
                    }
                }
            }.create().show(parentFragmentManager, TAG)
    }
}
