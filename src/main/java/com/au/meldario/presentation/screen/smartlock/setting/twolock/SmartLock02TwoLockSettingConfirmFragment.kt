/*
 * The fragment takes the device name, both lock ids and the main lock position from the
 * activity-scoped view model that the earlier setup screens share, and uses them to fill the up
 * and down serial labels. A tap on register sends an analytics event and starts the view model's
 * sub-lock owner registration while a progress dialog is showing. However the request ends, the
 * dialog is closed and the locks are disconnected. On success the register-complete screen
 * follows; on failure an error dialog opens and an analytics error event is sent.
 */
package com.au.meldario.presentation.screen.smartlock.setting.twolock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterCompleteFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02TwoLockConfirmBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Last step of the two-lock setup: shows which lock sits up and which down, and registers the
 * second lock's owner with the side opposite the main lock.
 */
class SmartLock02TwoLockSettingConfirmFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02TwoLockSettingConfirmFragment"
    }

    private val binding by viewBinding(FragmentSmartLock02TwoLockConfirmBinding::bind)

    /**
     * Scoped to requireActivity(), so this is the same instance the other setting screens of the
     * activity fill in. It is lazy because requireActivity() throws before the fragment is
     * attached.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * Lazy, so one dialog instance is built on first use, once getString has a context, and later
     * shows reuse it.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment.call(getString(R.string.smart_lock_02_two_lock_setting_progress_message))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_two_lock_setting_title))
        setFinishActivity(false)
        return inflater.inflate(R.layout.fragment_smart_lock_02_two_lock_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lockName.text = viewModel.deviceName
        // The main lock stays where the explanation screen put it; the second lock takes the other
        // side.
        if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
            // Example: with mainLockPosition UP, deviceId goes on the up label and subLockDeviceId
            // on the down label. Any other position swaps the two.
            binding.lockOfUpSerial.text = viewModel.deviceId
            binding.lockOfDownSerial.text = viewModel.subLockDeviceId
        } else {
            binding.lockOfUpSerial.text = viewModel.subLockDeviceId
            binding.lockOfDownSerial.text = viewModel.deviceId
        }

        binding.registerBtn.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterConfirm)
            registerSubLockOwner()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterConfirmBack)
        popBack()
    }

    private fun registerSubLockOwner() {
        DebugLog.d(TAG, "registerSubLockOwner")
        // The dialog is shown before the request is subscribed, so it covers the whole call.
        progressDialog.show(childFragmentManager, TAG)
        viewModel.registerSubLockOwner()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                progressDialog.dismiss()
                viewModel.disconnectLocks()
            }
            .subscribe({
                DebugLog.d(TAG, "registerSubLockOwner: success")
                // Reached only after the dialog is gone and disconnectLocks has been called.
                transitionFragment(SmartLock02RegisterCompleteFragment())
            }, {
                DebugLog.d(TAG, "registerSubLockOwner: failed $it")
                // getErrorContent maps the throwable to a SmartLock02Error and is also given
                // API_CONNECT_UNEXPECTED_ERROR; the fragment stays on this screen so the user can
                // tap register again.
                showErrorMessage(
                    SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR)
                )
            })
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // The error event reuses the confirm tap's category, so it is filed under this step, and
        // it carries the error code as a custom dimension.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SubLockRegisterConfirm.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        // The text puts the message first and the code in parentheses on the next line, for
        // example "message\n(code)".
        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // Only SERVER_ERROR_401 leaves the screen: OK brings MainActivity forward via
                // callSingleTop. Any other error just closes the dialog.
                if (error == SmartLockManager.SmartLock02Error.SERVER_ERROR_401) {
                    startActivity(MainActivity.callSingleTop(requireContext()))
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }
}
