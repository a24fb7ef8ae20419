/*
 * Reads the side A and side B battery levels of one or two smart locks over Bluetooth LE and draws
 * them as images, with a toast of the exact level on long press. onViewCreated wires the four
 * long-press handlers and starts getBatteryCapacity. That method shows a progress dialog, checks
 * scan availability, asks the activity-scoped view model to read the levels, and always
 * disconnects the locks afterwards. The long-press handlers and the drawing code both read the
 * levels that the view model stores, and they use the same rule to decide which lock goes in the
 * top row and which in the bottom row. Failures go to showErrorMessage, whose dialog either
 * retries the fetch or leaves the screen.
 */
package com.au.meldario.presentation.screen.smartlock.battery

import android.annotation.SuppressLint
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
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02BatteryCapacityBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * スマートロック'02設定画面：電池容量画面
 */
class SmartLock02BatteryCapacityFragment : GHomeFragment() {

    /**
     * Binds to the layout inflated in onCreateView, so it is only read from onViewCreated onward.
     */
    private val binding: FragmentSmartLock02BatteryCapacityBinding by viewBinding(
        FragmentSmartLock02BatteryCapacityBinding::bind
    )
    /**
     * Scoped to the activity, so this fragment shares the device name, lock position and battery
     * levels with the other screens of the same settings activity. NewInstanceFactory needs the
     * view model to have a no-argument constructor.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[SmartLock02SettingActivityViewModel::class.java]
    }

    /**
     * One dialog instance is reused for every fetch, including retries started from the error
     * dialog.
     */
    private val progress by lazy { SmartLock02ProgressDialogFragment() }

    /**
     * Holds the running fetch so onDestroyView can cancel it. Each call to getBatteryCapacity
     * overwrites it.
     */
    private var batteryDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_menu_battery_capacity_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_battery_capacity, container, false)
    }

    /**
     * The long-click subscriptions are not stored, which is why the CheckResult lint warning is
     * suppressed here.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxView.longClicks(binding.up.sideA).subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.BatteryCapacity)
            // The top row shows the main lock when it is mounted UP or is the only lock, otherwise
            // the sub lock. This mapping must match the one used when the images are drawn in
            // getBatteryCapacity.
            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP ||
                viewModel.subLockBatteryLevel == null) {
                showToast(viewModel.mainLockBatteryLevel!!.batteryLevelA)
            } else {
                showToast(viewModel.subLockBatteryLevel!!.batteryLevelA)
            }
        }
        // Side B of the top row uses the same main/sub choice as side A above.
        RxView.longClicks(binding.up.sideB).subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.BatteryCapacity)
            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP ||
                viewModel.subLockBatteryLevel == null) {
                showToast(viewModel.mainLockBatteryLevel!!.batteryLevelB)
            } else {
                showToast(viewModel.subLockBatteryLevel!!.batteryLevelB)
            }
        }
        // The bottom row is the reverse of the top row: it shows the sub lock when the main lock
        // is UP, and the main lock otherwise.
        RxView.longClicks(binding.down.sideA).subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.BatteryCapacity)
            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
                showToast(viewModel.subLockBatteryLevel!!.batteryLevelA)
            } else {
                showToast(viewModel.mainLockBatteryLevel!!.batteryLevelA)
            }
        }
        // Side B of the bottom row uses the same choice as side A.
        RxView.longClicks(binding.down.sideB).subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.BatteryCapacity)
            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
                showToast(viewModel.subLockBatteryLevel!!.batteryLevelB)
            } else {
                showToast(viewModel.mainLockBatteryLevel!!.batteryLevelB)
            }
        }
        binding.lockName.text = viewModel.deviceName
        // Runs a new Bluetooth read every time the view is created, for example when returning
        // from the back stack.
        getBatteryCapacity()
    }

    /**
     * Turns the raw level into a category with getBatteryLevel, then picks the toast text. FULL
     * and SAFE share one message. LOW and EMPTY have their own messages, and each of the three
     * number messages gets the raw level as its format argument. Any other category shows the
     * blank message with no number.
     */
    private fun showToast(batteryLevel: Int) {
        val str = when (SmartLock02Data.BatteryLevel.getBatteryLevel(batteryLevel)) {
            SmartLock02Data.BatteryLevel.FULL, SmartLock02Data.BatteryLevel.SAFE -> {
                getString(
                    R.string.smart_lock_02_battery_capacity_check_level_full_or_safe,
                    batteryLevel
                )
            }
            SmartLock02Data.BatteryLevel.LOW -> {
                getString(R.string.smart_lock_02_battery_capacity_check_level_low, batteryLevel)
            }
            SmartLock02Data.BatteryLevel.EMPTY -> {
                getString(R.string.smart_lock_02_battery_capacity_check_level_empty, batteryLevel)
            }
            else -> getString(R.string.smart_lock_02_battery_capacity_check_level_blank)
        }
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("CheckResult")
    private fun getBatteryCapacity() {
        DebugLog.d(TAG, "getBatteryCapacity")
        // The progress dialog is shown before the scan check, so it covers the whole chain.
        showProgress()
        // If the scan-availability check fails, the battery read in flatMap is skipped and the
        // error handler runs directly.
        batteryDisposable = BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap {
                viewModel.getBatteryCapacity()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // doOnTerminate runs before the success or error callback below. So the progress
                // dialog is already hidden and the locks are already disconnected before the
                // images are drawn or the error dialog opens.
                hideProgress()
                // doOnTerminate does not fire when the fetch is disposed, so the doOnDispose below
                // disconnects the locks in that case too.
                viewModel.disconnectLocks()
            }
            .doOnDispose { viewModel.disconnectLocks() }
            .subscribe({
                DebugLog.d(TAG, "getBatteryCapacity success: main=${viewModel.mainLockBatteryLevel!!.string()}," +
                        " sub=${viewModel.subLockBatteryLevel?.string()}")
                // After a successful fetch the main level is expected to be set. A null sub level
                // means only one lock is configured.
                val main = viewModel.mainLockBatteryLevel!!
                val sub = viewModel.subLockBatteryLevel
                binding.up.root.visibility = View.VISIBLE
                // With two locks, both rows are shown and labelled with their up or down position.
                if (sub != null) {
                    binding.down.root.visibility = View.VISIBLE
                    binding.up.lockPosition.visibility = View.VISIBLE
                    binding.up.lockPosition.text =
                        getString(R.string.smart_lock_02_battery_capacity_check_position_up)
                    binding.down.lockPosition.visibility = View.VISIBLE
                    binding.down.lockPosition.text =
                        getString(R.string.smart_lock_02_battery_capacity_check_position_down)
                    // Main mounted UP puts the main lock in the top row and the sub lock in the
                    // bottom row. Otherwise the two are swapped. The long-press handlers follow
                    // the same rule, so each toast matches its image.
                    if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
                        binding.up.sideA.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideA(main.batteryLevelA)
                            )
                        )
                        binding.up.sideB.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideB(main.batteryLevelB)
                            )
                        )
                        binding.down.sideA.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideA(sub.batteryLevelA)
                            )
                        )
                        binding.down.sideB.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideB(sub.batteryLevelB)
                            )
                        )
                    } else {
                        binding.up.sideA.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideA(sub.batteryLevelA)
                            )
                        )
                        binding.up.sideB.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideB(sub.batteryLevelB)
                            )
                        )
                        binding.down.sideA.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideA(main.batteryLevelA)
                            )
                        )
                        binding.down.sideB.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                getBatteryCapacityImageAtSideB(main.batteryLevelB)
                            )
                        )
                    }
                } else {
                    // With one lock, the position label is hidden and only the top row is filled,
                    // with the main lock. The bottom row's visibility is not changed here.
                    binding.up.lockPosition.visibility = View.GONE
                    binding.up.sideA.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            getBatteryCapacityImageAtSideA(main.batteryLevelA)
                        )
                    )
                    binding.up.sideB.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            getBatteryCapacityImageAtSideB(main.batteryLevelB)
                        )
                    )
                }
            }, {
                DebugLog.d(TAG, "getBatteryCapacity: $it")
                // A remote command that is still in progress is reported as a battery-read
                // timeout. Every other error is mapped by getErrorContent, which falls back to the
                // unexpected-error entry.
                if (it is BluetoothLowEnergyRemoteCommandDoingException) {
                    showErrorMessage(SmartLockManager.SmartLock02Error.REMOTE_GET_BATTERY_CAPACITY_TIMEOUT)
                } else {
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO
                        )
                    )
                }
            })
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.backFunction = { back() }
    }

    override fun onDestroyView() {
        // Disposing an unfinished fetch triggers its doOnDispose, which disconnects the locks
        // before the view goes away.
        batteryDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Logs the back event before popping, for both system back and the error dialog's back button.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.BatteryCapacityBack)
        popBack()
    }

    /**
     * Uses the same categories as showToast. Any value outside the four known categories shows the
     * blank side A image.
     */
    private fun getBatteryCapacityImageAtSideA(batteryLevel: Int): Int {
        return when (SmartLock02Data.BatteryLevel.getBatteryLevel(batteryLevel)) {
            SmartLock02Data.BatteryLevel.FULL -> R.drawable.side_a_full
            SmartLock02Data.BatteryLevel.SAFE -> R.drawable.side_a_safe
            SmartLock02Data.BatteryLevel.LOW -> R.drawable.side_a_low
            SmartLock02Data.BatteryLevel.EMPTY -> R.drawable.side_a_empty
            else -> R.drawable.side_a_blank
        }
    }

    /**
     * Mirrors the side A mapping, with the side B drawables.
     */
    private fun getBatteryCapacityImageAtSideB(batteryLevel: Int): Int {
        return when (SmartLock02Data.BatteryLevel.getBatteryLevel(batteryLevel)) {
            SmartLock02Data.BatteryLevel.FULL -> R.drawable.side_b_full
            SmartLock02Data.BatteryLevel.SAFE -> R.drawable.side_b_safe
            SmartLock02Data.BatteryLevel.LOW -> R.drawable.side_b_low
            SmartLock02Data.BatteryLevel.EMPTY -> R.drawable.side_b_empty
            else -> R.drawable.side_b_blank
        }
    }

    /**
     * Logs the error under the BatteryCapacity analytics category, with the error code as a custom
     * dimension, then shows a two-button dialog.
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.BatteryCapacity.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        // The error message is a format string that takes the lock name. A fallback string is used
        // when the view model has no device name.
        val name = viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null)
        // The message is followed by the error code in parentheses on a new line. For example,
        // code 12 adds "(12)" below the text.
        CommonBlueButtonDialog.Builder()
            .setMessage(String.format(error.message, name) + "\n(${error.code})")
            .setPositiveButton(getString(R.string.smart_lock_02_get_setting_failed_retry)) {
                // For SERVER_ERROR_401, both buttons open MainActivity through callSingleTop. For
                // any other error, the positive button runs the whole fetch again, including the
                // progress dialog and a new connection.
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> startActivity(
                        MainActivity.callSingleTop(requireContext())
                    )
                    else -> getBatteryCapacity()
                }
            }
            .setNegativeButton(getString(R.string.smart_lock_02_get_setting_failed_back)) {
                // The negative button leaves the screen through back(), except for
                // SERVER_ERROR_401, which also opens MainActivity.
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> startActivity(
                        MainActivity.callSingleTop(requireContext())
                    )
                    else -> back()
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * The dialog is added to the child fragment manager with an empty tag. hideProgress dismisses
     * the same instance.
     */
    private fun showProgress() = progress.show(childFragmentManager, "")
    private fun hideProgress() = progress.dismiss()

    companion object {
        // Used as the log tag and as the fragment tag of the error dialog.
        private const val TAG = "SmartLock02BatteryCapacityFragment"
    }
}
