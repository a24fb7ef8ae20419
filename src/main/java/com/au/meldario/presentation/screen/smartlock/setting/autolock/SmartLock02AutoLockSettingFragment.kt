/*
 * Lets the user switch a smart lock's auto-lock on or off and choose its delay, reading and
 * writing the setting over Bluetooth through a view model shared with the hosting activity. When
 * the view is created, the fragment reads the current setting behind a progress dialog, and
 * updateView then copies the view model's autoLockStatus and autoLockTime onto the switch and the
 * time row. Switch taps and picker choices both go through updateAutoLock, which writes the new
 * state, redraws the view whatever the outcome, and shows either a toast or an error dialog.
 * Stored times and picker labels are paired by position in SETTING_ITEM_LIST and
 * DISPLAY_ITEM_LIST. On failure the locks are disconnected and a dialog offers a retry, a way
 * back, or, for a 401 error, a jump to MainActivity.
 */
package com.au.meldario.presentation.screen.smartlock.setting.autolock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02MessageDialogFragment
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.util.CommonStringPicker
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02AutoLockSettingBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SmartLock02AutoLockSettingFragment : GHomeFragment() {

    private val binding: FragmentSmartLock02AutoLockSettingBinding by viewBinding(
        FragmentSmartLock02AutoLockSettingBinding::bind,
    )
    /**
     * Scoped to requireActivity(), so this screen shares the status, time and deviceName state
     * with the setting activity. It is built lazily because the activity can only be reached once
     * the fragment is attached.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }
    /**
     * One dialog instance serves every showProgress/hideProgress pair, so a read and a write that
     * overlap share it.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }
    /**
     * Holds only the Bluetooth read and write subscriptions. It is cleared in onDestroyView so
     * their callbacks stop once the view is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title is set before inflation, and the binding delegate binds the returned view
        // later.
        setTitle(getString(R.string.smart_lock_02_auto_lock_setting_title))
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_auto_lock_setting,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isChecked already holds the value after the tap here, so the analytics dimension and the
        // branch below both see the state the user asked for.
        binding.autoLockSetting.safeClicks().subscribe {
            sendFATrackingEvent(
                event = SmartLock02FAEvent.AutoLockSetting(listOf(
                    FirebaseCustomDimension(if (binding.autoLockSetting.isChecked) "有効" else "無効", )
                ))
            )
            DebugLog.d(TAG, "auto lock switch changed")
            val lockSwitchState = binding.autoLockSetting.isChecked
            // Turning the switch on first shows a note dialog, and the setting is only written
            // from that dialog's button. Until the write finishes, the switch shows the new state
            // only because the user tapped it.
            if (lockSwitchState) {
                // Show dialog to note user
                SmartLock02MessageDialogFragment.create(
                    title = getString(R.string.smart_lock_02_note_title),
                    message = getString(R.string.smart_lock_02_auto_lock_note_description),
                    button = getString(R.string.smart_lock_02_note_confirmed)
                ).apply {
                    setClickListener(object : SmartLock02MessageDialogFragment.ClickListener {
                        override fun onButtonClick() {
                            sendFATrackingEvent(
                                event = SmartLock02FAEvent.AutoLockSettingNotes
                            )
                            // Passing a null time selects the plain "on" success toast in
                            // updateAutoLock.
                            updateAutoLock(true, null)
                        }
                    })
                }.show(parentFragmentManager, TAG)
            } else {
                // Turning auto-lock off sends no time.
                updateAutoLock(false, null)
            }
        }

        // updateView enables this row only while the switch is on, so a picker choice always
        // writes status true.
        binding.autoLockTimeSettingContainer.safeClicks().subscribe {
            DebugLog.d(TAG, "auto lock time setting tapped")
            // The starting selection is found by converting autoLockTime to its label and then
            // locating that label in DISPLAY_ITEM_LIST. An unlisted time falls back to the "3分"
            // label and uses that label's index.
            CommonStringPicker.Builder()
                .setPickerContent(
                    SmartLock02SettingActivityViewModel.DISPLAY_ITEM_LIST,
                    SmartLock02SettingActivityViewModel.DISPLAY_ITEM_LIST.indexOf(
                        convertSettingTimeToDisplayTime(viewModel.autoLockTime),
                    ),
                )
                .setCallback(object : CommonStringPicker.Callback {
                    override fun onOk(selectIndex: Int) {
                        // The picker index maps back to a time by the same position, so index 2
                        // yields SETTING_ITEM_LIST[2].
                        val settingTime = convertSelectIndexToSettingTime(selectIndex)
                        sendFATrackingEvent(
                            event = SmartLock02FAEvent.AutoLockSettingTimerSet(listOf(
                                FirebaseCustomDimension(settingTime.toString())
                            ))
                        )
                        updateAutoLock(true, settingTime)
                    }

                    override fun onCancel() {
                        // This function intentionally does nothing
                    }
                })
                .create()
                .show(childFragmentManager, null)
        }

        // The lock is read every time the view is created, so coming back to this screen reads it
        // again.
        getAutoLockSetting()
    }

    /**
     * The back handler is registered again on each resume, so the activity's back action runs
     * back() here, which logs analytics and disconnects before leaving.
     */
    override fun onResume() {
        super.onResume()
        (activity as? SmartLock02BaseActivity)?.setBackFunction { back() }
    }

    override fun onDestroyView() {
        // Disposing here stops pending Bluetooth results from reaching the binding after the view
        // has been torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun back() {
        sendFATrackingEvent(
            event = SmartLock02FAEvent.AutoLockSettingBack
        )
        // The locks are disconnected before popping, so the connection does not outlive the
        // screen.
        viewModel.disconnectLocks()
        popBack()
    }

    /**
     * Draws only from view model state. It runs after every successful read and after every update
     * attempt, success or failure, so the switch always ends up showing whatever status the view
     * model then holds.
     */
    private fun updateView() {
        DebugLog.d(
            TAG,
            "updateView autoLockStatus=${viewModel.autoLockStatus}, autoLockTime=${viewModel.autoLockTime}",
        )
        // Reflect the lock's current setting on the switch
        binding.autoLockSetting.isChecked = viewModel.autoLockStatus
        binding.autoLockTimeSettingValue.text =
            convertSettingTimeToDisplayTime(viewModel.autoLockTime)
        // While auto-lock is off, the time row is disabled, greyed out and its value hidden.
        // INVISIBLE keeps the value's space, so the layout does not shift.
        if (binding.autoLockSetting.isChecked) {
            binding.autoLockTimeSettingContainer.isEnabled = true
            binding.autoLockTimeSettingTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.Gray2),
            )
            binding.autoLockTimeSettingValue.visibility = View.VISIBLE
        } else {
            binding.autoLockTimeSettingContainer.isEnabled = false
            binding.autoLockTimeSettingTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.MidGray),
            )
            binding.autoLockTimeSettingValue.visibility = View.INVISIBLE
        }
    }

    /**
     * Finds settingTime's index in SETTING_ITEM_LIST and returns the DISPLAY_ITEM_LIST entry at
     * that index. A null or unlisted time gives the fixed "3分" label instead.
     */
    private fun convertSettingTimeToDisplayTime(settingTime: Int?): String {
        val selectTimeIndex = SmartLock02SettingActivityViewModel.SETTING_ITEM_LIST.indexOf(
            settingTime,
        )
        return if (selectTimeIndex != -1) {
            SmartLock02SettingActivityViewModel.DISPLAY_ITEM_LIST[selectTimeIndex]
        } else {
            "3分"
        }
    }

    /**
     * Maps back by position, the reverse of the conversion above. An index of -1 gives 180, and
     * any other index is used directly.
     */
    fun convertSelectIndexToSettingTime(selectTimeIndex: Int): Int {
        return if (selectTimeIndex != -1) {
            SmartLock02SettingActivityViewModel.SETTING_ITEM_LIST[selectTimeIndex]
        } else {
            180
        }
    }

    /**
     * The flatMap runs viewModel.getAutoLockSetting only after isScanAvailable emits. If the
     * availability check fails, the read is skipped and the error branch below handles that
     * failure too.
     */
    private fun getAutoLockSetting() {
        DebugLog.d(TAG, "getAutoLockSetting")
        showProgress()
        disposables.add(BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap { viewModel.getAutoLockSetting() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
            }.subscribe(
                { result ->
                    DebugLog.d(TAG, "getAutoLockSetting: success result=$result")
                    // result is only logged; the view is drawn from the viewModel fields.
                    updateView()
                },
                {
                    DebugLog.d(TAG, "getAutoLockSetting: failed $it")
                    viewModel.disconnectLocks()
                    // Passing false selects the retry/back dialog used for read failures.
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO,
                        ),
                        false,
                    )
                },
            ))
    }

    /**
     * The toast depends on the arguments: status false gives the "off" toast, true with a null
     * time gives the "on" toast, and true with a time gives the "update" toast formatted with that
     * time's label.
     */
    fun updateAutoLock(status: Boolean, time: Int?) {
        DebugLog.d(TAG, "updateAutoLock: status=$status, time=$time")
        showProgress()
        disposables.add(viewModel.updateAutoLockSetting(status, time)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                // Because it sits in doOnTerminate, updateView also runs after a failed write,
                // which resets the switch and the time row from the view model.
                updateView()
            }.subscribe(
                {
                    DebugLog.d(TAG, "updateAutoLock: success")
                    if (!status) {
                        showToast(
                            getString(
                                R.string.smart_lock_02_auto_lock_update_setting_off_success,
                            ),
                        )
                    } else if (time == null) {
                        showToast(
                            getString(R.string.smart_lock_02_auto_lock_update_setting_on_success),
                        )
                    } else {
                        showToast(
                            getString(
                                R.string.smart_lock_02_auto_lock_update_setting_update_success,
                                convertSettingTimeToDisplayTime(time),
                            ),
                        )
                    }
                },
                {
                    DebugLog.d(TAG, "updateAutoLock: failed $it")
                    viewModel.disconnectLocks()
                    // Passing true selects the single OK-button dialog used for write failures.
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_UPDATE,
                        ),
                        true,
                    )
                },
            ))
    }

    private fun showToast(text: String) {
        Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show()
    }

    private fun showErrorMessage(
        error: SmartLockManager.SmartLock02Error,
        isUpdateAutoLock: Boolean,
    ) {
        // The error's message is sent as the event label and its code as a custom dimension.
        sendFATrackingEvent(
            event = SmartLock02FAEvent.Error(
                actionType = FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.AutoLockSettingBack.category),
                label = error.message,
                listOf(
                    FirebaseCustomDimension(error.code)
                )
            )
        )
        // error.message serves as a format string filled with the device name, or a fallback
        // string when the name is null, and the code is appended on its own line in parentheses.
        val errorDialog = CommonBlueButtonDialog.Builder()
            .setMessage(
                "${
                    String.format(
                        error.message,
                        viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null),
                    )
                }\n(${error.code})",
            )

        // Write failures get only an OK button. It does nothing except on a 401 error, where it
        // relaunches MainActivity through callSingleTop.
        if (isUpdateAutoLock) {
            errorDialog.setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }

                    else -> {
                    }
                }
            }.create()
                .show(parentFragmentManager, TAG)
        } else {
            // Read failures offer retry, which runs getAutoLockSetting again, or back. On a 401
            // error both buttons go to MainActivity instead.
            errorDialog
                .setPositiveButton(getString(R.string.smart_lock_02_get_setting_failed_retry)) {
                    when (error) {
                        SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                            startActivity(MainActivity.callSingleTop(requireContext()))
                        }

                        else -> {
                            getAutoLockSetting()
                        }
                    }
                }
                .setNegativeButton(getString(R.string.smart_lock_02_get_setting_failed_back)) {
                    when (error) {
                        SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                            startActivity(MainActivity.callSingleTop(requireContext()))
                        }

                        else -> {
                            back()
                        }
                    }
                }
                .create()
                .show(parentFragmentManager, TAG)
        }
    }

    private fun showProgress() {
        // The dialog is shown with an empty tag on the child fragment manager.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    companion object {
        /**
         * Used as the tag for log lines and for dialogs shown on parentFragmentManager.
         */
        private val TAG = "SmartLock02AutoLockSettingFragment"
    }
}
