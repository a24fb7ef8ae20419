/*
 * Shows the firmware version of one lock, or of two locks stacked as upper and lower rows, and
 * lets the user start a firmware update for either lock. onViewCreated wires both update buttons
 * and calls getVersion. getVersion first checks that BLE scanning is available, then asks the
 * activity-scoped view model for firmware information while a progress dialog is shown. On success
 * it maps main and sub locks to the rows using mainLockPosition and fills in each row. Closing an
 * update dialog runs getVersion again. A failure opens a retry/back dialog, except on a 401 error,
 * where both buttons return to MainActivity.
 */
package com.au.meldario.presentation.screen.smartlock.setting.fota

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
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02UpdateLockFirmwareBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class SmartLock02UpdateLockFirmwareFragment : GHomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_update_firmware_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_update_lock_firmware, container, false)
    }

    /**
     * Binds to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentSmartLock02UpdateLockFirmwareBinding by viewBinding(FragmentSmartLock02UpdateLockFirmwareBinding::bind)

    /**
     * Scoped to the activity, so lock connection state and firmware fields are shared with the
     * other fragments hosted by the same activity.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[SmartLock02SettingActivityViewModel::class.java]
    }

    /**
     * Set only in getVersion's success handler, which is also where the upper row is made visible;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var upsideLockType: SmartLock02Data.LockType
    /**
     * Stays null when only the main lock exists. The lower button uses !!, so it depends on the
     * lower row being visible only when a second version was found.
     */
    private var downsideLockType: SmartLock02Data.LockType? = null

    /**
     * One dialog instance is reused for every getVersion call.
     */
    private val progressDialog by lazy { SmartLock02ProgressDialogFragment() }

    /**
     * Cleared rather than disposed, so a recreated view can add new subscriptions; clearing also
     * stops pending callbacks from touching a destroyed binding.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap logs the update event, then opens the dialog for whichever lock type the last
        // load mapped to this row.
        binding.up.updateBtn.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingFirmwareUpdate)
            showFirmwareUpdateDialog(upsideLockType)
        }
        binding.down.updateBtn.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingFirmwareUpdate)
            showFirmwareUpdateDialog(downsideLockType!!)
        }

        // Versions are reloaded every time the view is created.
        getVersion()
    }

    override fun onResume() {
        // When the host is a GHomeActivity, back() is registered with it on each resume, so the
        // activity's back action also logs the event and disconnects the locks.
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Order matters: the event is logged and the locks are disconnected before the fragment is
     * popped.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingFirmwareUpdateBack)
        viewModel.disconnectLocks()
        popBack()
    }

    private fun getVersion() {
        DebugLog.d(TAG, "getVersion")
        showProgress()
        // The firmware query runs only after isScanAvailable emits; an error from either step goes
        // to the error handler. Work runs on a new thread and results arrive on the main thread.
        // doOnTerminate hides the progress dialog on both success and error.
        disposables.add(BluetoothLowEnergyUtility.isScanAvailable().flatMap {
            viewModel.getLockFirmwareInformation()
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe({
                lateinit var upSideVersion: String
                var downLockFwVer: String? = null
                // Example: with no sub lock, the main version fills the upper row alone. With a
                // sub lock and the main lock at DOWN, the sub version goes on top, so the upper
                // button updates SUB and the lower one updates MAIN.
                if (viewModel.subLockDeviceId == null) {
                    upSideVersion = viewModel.mainLockFirmwareVersion
                    upsideLockType = SmartLock02Data.LockType.MAIN
                } else {
                    when (viewModel.mainLockPosition) {
                        SmartLock02Data.LockSettingPlaceType.UP -> {
                            upSideVersion = viewModel.mainLockFirmwareVersion
                            downLockFwVer = viewModel.subLockFirmwareVersion
                            upsideLockType = SmartLock02Data.LockType.MAIN
                            downsideLockType = SmartLock02Data.LockType.SUB
                        }
                        SmartLock02Data.LockSettingPlaceType.DOWN -> {
                            upSideVersion = viewModel.subLockFirmwareVersion!!
                            downLockFwVer = viewModel.mainLockFirmwareVersion
                            upsideLockType = SmartLock02Data.LockType.SUB
                            downsideLockType = SmartLock02Data.LockType.MAIN
                        }
                        null -> {}
                    }
                }
                binding.up.root.visibility = View.VISIBLE
                binding.up.version.text = getString(R.string.smart_lock_02_update_firmware_version,
                        upSideVersion)
                // shouldUpdateFirmware decides whether the row shows the update button or the
                // "latest" text.
                if (viewModel.shouldUpdateFirmware(upSideVersion)) {
                    binding.up.updateBtn.visibility = View.VISIBLE
                    binding.up.updateText.text = getString(R.string.smart_lock_02_update_firmware_need_update)
                } else {
                    binding.up.updateBtn.visibility = View.GONE
                    binding.up.updateText.text = getString(R.string.smart_lock_02_update_firmware_latest)
                }
                // A second row appears only when a second version was found; the upper row's
                // position label is shown only in this two-lock layout.
                if (downLockFwVer != null) {
                    binding.down.root.visibility = View.VISIBLE
                    binding.down.version.text = getString(R.string.smart_lock_02_update_firmware_version,
                            downLockFwVer)
                    binding.down.position.text = getString(R.string.smart_lock_02_update_firmware_lock_position_down)
                    if (viewModel.shouldUpdateFirmware(downLockFwVer)) {
                        binding.down.updateBtn.visibility = View.VISIBLE
                        binding.down.updateText.text = getString(R.string.smart_lock_02_update_firmware_need_update)
                    } else {
                        binding.down.updateBtn.visibility = View.GONE
                        binding.down.updateText.text = getString(R.string.smart_lock_02_update_firmware_latest)
                    }
                    binding.up.position.visibility = View.VISIBLE
                } else {
                    binding.down.root.visibility = View.GONE
                    binding.up.position.visibility = View.GONE
                }
            }, {
                DebugLog.d(TAG, "getFirmVersion failed $it")
                // The Throwable is turned into a SmartLock02Error by
                // SmartLockManager.getErrorContent, with
                // CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO as the second argument.
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO))
            }))
    }

    private fun showFirmwareUpdateDialog(lockType: SmartLock02Data.LockType) {
        // The dismiss listener reloads the versions, so the rows show the firmware state after the
        // update attempt.
        SmartLock02FirmwareUpdateDialogFragment.call(lockType)
            .also {
                it.dismissListener = {
                    DebugLog.d(TAG, "dialog dismiss")
                    getVersion()
                }
            }.show(parentFragmentManager, javaClass.simpleName)
    }

    private fun showProgress() {
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * error.message is used as a format string with the device name, or a placeholder string when
     * that name is null. The code is appended on a new line, e.g. "message\n(code)". The same
     * error is logged to analytics under the firmware update category.
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(SmartLock02FAEvent.Error(FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SmartLockSettingFirmwareUpdate.category),
                error.message, listOf(FirebaseCustomDimension(error.code))))
        val deviceName = viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null)

        CommonBlueButtonDialog.Builder().setMessage(String.format(error.message,deviceName) + "\n(" + error.code + ")").setPositiveButton(
                getString(R.string.smart_lock_02_get_setting_failed_retry)) {
            // On a 401 error, retry opens MainActivity single-top instead of querying the locks
            // again; any other error re-runs getVersion.
            when (error) {
                SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                    startActivity(MainActivity.callSingleTop(requireContext()))
                }
                else -> getVersion()
            }
        }.setNegativeButton(getString(R.string.smart_lock_02_get_setting_failed_back)) {
            // Back behaves the same way: a 401 error opens MainActivity, and any other error goes
            // through back(), which disconnects the locks.
            when (error) {
                SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                    startActivity(MainActivity.callSingleTop(requireContext()))
                }
                else -> back()
            }
        }.create().show(parentFragmentManager, TAG)
    }

    companion object {
        /**
         * Used as the log tag and as the fragment tag of the error dialog.
         */
        private const val TAG = "SmartLock02UpdateLockFirmwareFragment"
    }
}
