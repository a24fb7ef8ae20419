/*
 * Shows and changes a smart lock's low-power mode from one switch, with the view model shared
 * across the host activity holding the current status and doing the lock I/O. On view creation it
 * loads the setting over Bluetooth behind a progress dialog, then mirrors the view model's status
 * onto the switch. Turning the switch on first asks for confirmation, while turning it off writes
 * at once. After every write, success or failure, the switch is reset from the view model, so the
 * view model stays the only source of the shown state. Failures disconnect the locks and open an
 * error dialog whose buttons depend on whether a read or a write failed.
 */
package com.au.meldario.presentation.screen.smartlock.setting.lowpower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02LowPowerModeSettingBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02LowPowerModeSettingFragment : GHomeFragment() {
    companion object {
        private val TAG = "SmartLock02LowPowerModeSettingFragment"
    }

    private val binding: FragmentSmartLock02LowPowerModeSettingBinding by viewBinding(
        FragmentSmartLock02LowPowerModeSettingBinding::bind
    )

    /**
     * Scoped to the activity rather than the fragment, so other screens of the same activity see
     * the same lock connection, device name and low-power status.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        val requireActivity = requireActivity()
        ViewModelProvider(requireActivity, ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * One dialog instance is reused for both the read and the write, so only one of them should be
     * in flight at a time.
     */
    private val progressDialog by lazy { SmartLock02ProgressDialogFragment() }

    /**
     * Both subscriptions are kept so onDestroyView can cancel Bluetooth work that would otherwise
     * call back into a destroyed view binding.
     */
    private var getSettingDisposable: Disposable? = null

    private var updateSettingDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_menu_low_power_mode_title))
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_low_power_mode_setting, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.d(TAG, "onCreateView")
        // The switch state read here is taken as the state the user just chose, and it is sent to
        // analytics as one of two fixed labels before any dialog appears.
        binding.lowPowerModeSetting.safeClicks().subscribe {
            this.sendFATrackingEvent(
                SmartLock02FAEvent.LowPowerMode(
                    listOf(
                        FirebaseCustomDimension(if (binding.lowPowerModeSetting.isChecked) "有効" else "無効")
                    )
                )
            )
            DebugLog.d(TAG, "low power mode switch changed")
            // Enabling needs confirmation; disabling skips the dialog and writes false straight
            // away.
            if (binding.lowPowerModeSetting.isChecked) {
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.smart_lock_02_low_power_mode_dialog_content))
                    .setPositiveButton(
                        getString(R.string.smart_lock_02_setting_message)
                    ) {
                        this.sendFATrackingEvent(SmartLock02FAEvent.LowPowerModeNotesDialog)
                        updateLowPowerModeSetting(true)
                    }
                    .setNegativeButton(getString(R.string.smart_lock_02_setting_message_cancel)) {
                        this.sendFATrackingEvent(SmartLock02FAEvent.LowPowerModeNotesDialogCancel)
                        // Cancel writes nothing, so the switch is put back to the last status held
                        // by the view model, undoing the user's toggle.
                        updateView()
                    }
                    .create()
                    .show(parentFragmentManager, TAG)
            } else {
                updateLowPowerModeSetting(false)
            }
        }
        // Runs on every view creation, so returning to this screen always re-reads the lock rather
        // than trusting an earlier value.
        getLowPowerModeSetting()
    }

    override fun onDestroyView() {
        // Disposed before super so that no doOnTerminate or subscriber runs against the binding
        // after the view is gone.
        getSettingDisposable?.dispose()
        getSettingDisposable = null
        updateSettingDisposable?.dispose()
        updateSettingDisposable = null
        super.onDestroyView()
    }

    /**
     * The back handler is registered on every resume so that this fragment, not a previously shown
     * one, owns the activity's back action; the cast skips this when the host is not a
     * SmartLock02BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? SmartLock02BaseActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        this.sendFATrackingEvent(SmartLock02FAEvent.LowPowerModeBack)
        // Leaving this screen always drops the lock connections before popping the back stack.
        viewModel.disconnectLocks()
        popBack()
    }

    private fun updateView() {
        DebugLog.d(TAG, "updateView lowPowerModeStatus=${viewModel.lowPowerModeStatus}")
        // The switch only ever takes its value from the view model, never from the user's last
        // tap.
        binding.lowPowerModeSetting.isChecked = viewModel.lowPowerModeStatus
    }

    private fun getLowPowerModeSetting() {
        DebugLog.d(TAG, "getLowPowerModeSetting")
        showProgress()
        // Checks that Bluetooth scanning is available before the view model reads the setting; an
        // error from either step reaches the same error handler.
        getSettingDisposable = BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap { viewModel.getLowPowerModeSetting() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // doOnTerminate fires on both success and error, so the progress dialog is hidden
                // on either path.
                hideProgress()
            }
            .subscribe(
                { result ->
                    DebugLog.d(TAG, "getLowPowerModeSetting: success result=$result")
                    updateView()
                },
                { error ->
                    DebugLog.d(TAG, "getLowPowerModeSetting: failed $error")
                    // A failed read leaves the connection in an unknown state, so it is dropped
                    // before a retry can reconnect.
                    viewModel.disconnectLocks()
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            error, SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO
                        ),
                        isUpdateLowPowerModeSetting = false
                    )
                }
            )
    }

    private fun updateLowPowerModeSetting(status: Boolean) {
        DebugLog.d(TAG, "updateAutoLock: status=${status}")
        showProgress()
        // Unlike the read, the write does not check scan availability first.
        updateSettingDisposable = viewModel.updateLowPowerModeSetting(status)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                // Resetting the switch here covers both outcomes: after a failure it falls back to
                // the stored status, after a success it shows the value the view model now holds.
                updateView()
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "updateAutoLock: success")
                    // The toast text follows the requested status, not a value read back from the
                    // lock.
                    if (!status) {
                        showToast(getString(R.string.smart_lock_02_low_power_mode_off_toast_text))
                    } else {
                        showToast(getString(R.string.smart_lock_02_low_power_mode_on_toast_text)) }
                },
                { error ->
                    DebugLog.d(TAG, "updateAutoLock: failed $error")
                    viewModel.disconnectLocks()
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            error, SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_UPDATE
                        ),
                        isUpdateLowPowerModeSetting = true
                    )
                }
            )
    }

    private fun showErrorMessage(
        error: SmartLockManager.SmartLock02Error,
        isUpdateLowPowerModeSetting: Boolean
    ) {
        // The analytics error is filed under the category of the back event, with the error code
        // as its only custom dimension.
        this.sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.LowPowerModeBack.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            ))
        // The error message is a format string filled with the device name, or a fallback string
        // when the name is null, and the code is added in parentheses on a second line.
        CommonBlueButtonDialog.Builder()
            .setMessage(String.format(error.message, viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null)) + "\n(" + error.code + ")")
            .apply {
                // A failed write gets only an OK button, because the switch has already been
                // reset; a failed read offers retry or back, since the screen has no valid value
                // to show.
                if (isUpdateLowPowerModeSetting) {
                    setPositiveButton(getString(R.string.ok)) {
                        when (error) {
                            // A 401 server error sends the user to MainActivity with whichever
                            // button is pressed.
                            SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                                startActivity(MainActivity.callSingleTop(requireContext()))
                            }
                            else -> {}
                        }
                    }
                } else {
                    setPositiveButton(getString(R.string.smart_lock_02_get_setting_failed_retry)) {
                        when (error) {
                            SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                                startActivity(MainActivity.callSingleTop(requireContext()))
                            }
                            else -> {
                                // Retrying starts the full read again, including the scan check
                                // and a new progress dialog.
                                getLowPowerModeSetting()
                            }
                        }
                    }
                    setNegativeButton(getString(R.string.smart_lock_02_get_setting_failed_back)) {
                        when (error) {
                            SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                                startActivity(MainActivity.callSingleTop(requireContext()))
                            }
                            else -> {
                                // Back goes through the same path as the system back, so the locks
                                // are disconnected again and analytics records a back event.
                                back()
                            }
                        }
                    }
                }
            }
            .create().show(parentFragmentManager, TAG)
    }

    private fun showToast(text: String) {
        Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show()
    }

    private fun showProgress() {
        // Shown on the child fragment manager, so its lifetime is tied to this fragment.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Both the read and the write call this from doOnTerminate once their subscription ends.
        progressDialog.dismiss()
    }
}
