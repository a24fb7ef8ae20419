/*
 * Runs a smart lock firmware update inside a full-screen dialog that cannot be cancelled, and
 * reports progress and the result. It starts the firmware download and the lock's OTA mode in
 * parallel, then passes the downloaded file to the DFU manager. DFU progress fills 0–70%, a
 * 20-second restart wait adds one point per second, and then the version read back from the lock
 * decides between the success text and an error. The firmwarePath, binding and disposables fields
 * are shared across these async steps. Each outcome disconnects the locks and reveals the OK
 * button, which is the only way to close the dialog.
 */
package com.au.meldario.presentation.screen.smartlock.setting.fota

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockDfuServiceManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogSmartLock02FirmwareUpdateBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.io.File
import java.util.concurrent.TimeUnit

class SmartLock02FirmwareUpdateDialogFragment : AuHomeDialogFragment() {

    companion object {
        private const val TAG = "SmartLock02FirmwareUpdateDialogFragment"

        // 再起動待ちの秒数
        private const val RESTART_WAIT_TIME = 20L

        private const val LOCK_TYPE = "lock_type"

        /**
         * Factory that stores the lock type in the arguments, which onCreateDialog reads back; a
         * fragment built without it fails with a cast exception there.
         */
        fun call(
            lockType: SmartLock02Data.LockType
        ): SmartLock02FirmwareUpdateDialogFragment {

            val dialog = SmartLock02FirmwareUpdateDialogFragment()
            val bundle = Bundle().apply {
                putSerializable(LOCK_TYPE, lockType)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private var firmwarePath: String? = null

    private lateinit var lockType: SmartLock02Data.LockType

    /**
     * Optional callback for the host; onDismiss invokes it only if it has been assigned.
     */
    lateinit var dismissListener: () -> Unit

    /**
     * Scoped to the hosting activity, so the dialog shares the settings activity's view model and
     * its connected devices instead of making its own.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * Holds every subscription started here so that onDestroy can cancel pending timers and lock
     * calls together.
     */
    private val disposables = CompositeDisposable()

    private var _binding: DialogSmartLock02FirmwareUpdateBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDismiss clears it.
     */
    private val binding: DialogSmartLock02FirmwareUpdateBinding
        get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = DialogSmartLock02FirmwareUpdateBinding.inflate(layoutInflater)

        // Must run before super.onCreateDialog, because that call builds the dialog with the theme
        // set here.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        return super.onCreateDialog(savedInstanceState).apply {

            // The title feature has to be requested before setContentView, or the window rejects
            // it.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            @Suppress("DEPRECATION")
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // setView
            setContentView(binding.root)

            // description
            binding.description.text = getString(R.string.smart_lock_02_update_firmware_dialog_update)

            // progressDescription
            binding.progressDescription.text = getString(R.string.smart_lock_02_update_firmware_dialog_state_ready)

            // キャンセル不可をセット
            isCancelable = false

            // call元からlockTypeを取得
            lockType = arguments?.getSerializable(LOCK_TYPE) as SmartLock02Data.LockType

            // ok button
            binding.okBtn.setOnClickListener {
                this@SmartLock02FirmwareUpdateDialogFragment.sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingFirmwareUpdateDialog)
                this@SmartLock02FirmwareUpdateDialogFragment.dismiss()
            }
            binding.okBtn.visibility = View.GONE

            // firmwareUpdateProcess
            firmwareUpdateProcess()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DebugLog.d(TAG, "onDismiss")
        if (this::dismissListener.isInitialized) {
            dismissListener.invoke()
        }
        // Cleared on dismiss, so any callback that arrives later and touches binding will throw.
        _binding = null
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private val dfuStatusListener = object : SmartLockDfuServiceManager.DfuStatusListener {
        // A single counter shared by DFU progress and the restart countdown. With percent 100 the
        // transfer gives 70, and 20 restart ticks then bring it to 90.
        var progress = 0

        override fun onProgressChanged(percent: Int) {
            // Scales DFU progress to 70% of the bar; for example, percent 50 gives (50 *
            // 0.7).toInt() = 35.
            progress = (percent * 0.7).toInt()
            DebugLog.d(TAG, "DfuStatus: onProgressChanged percent=$percent, progress=$progress")

            binding.progressDescription.text =
                String.format(getString(R.string.smart_lock_02_update_firmware_dialog_state_progress), progress)
        }

        override fun onCompleted() {
            DebugLog.d(TAG, "DfuStatus: onCompleted")

            // The transfer is finished, so the file is removed here; this is why later error paths
            // pass false for deletion.
            deleteDownloadedFirmwareFile()

            // Emits one tick per second and completes after RESTART_WAIT_TIME ticks, giving the
            // lock about 20 seconds to reboot before its version is queried.
            val restartInterval = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(RESTART_WAIT_TIME)

            restartInterval.subscribe({
                progress++
                DebugLog.d(TAG, "DfuStatus: wait restarting... progress=$progress")
                binding.progressDescription.text =
                    String.format(getString(R.string.smart_lock_02_update_firmware_dialog_state_progress), progress)
            }, {

            }, {
                // Runs once, after the last tick, so validation always waits for the full restart
                // wait.
                DebugLog.d(TAG, "DfuStatus: restart completed")
                // 最新の firmware に更新されているか検証
                validateFirmwareUpdate()
            }).let(disposables::add)
        }

        override fun onError() {
            DebugLog.d(TAG, "DfuStatus: onError")
            showError(SmartLock02Error.SOFTWARE_UPDATE_UNEXPECTED_ERROR, true)
        }
    }

    /**
     * The shared failure path: it logs the error to analytics, deletes the firmware file when
     * asked, disconnects the locks and swaps the progress area for the OK button. The UI update is
     * posted to the UI thread, so callers can invoke this from any thread.
     */
    private fun showError(error: SmartLock02Error, deleteFirmwareFile: Boolean = false) {
        sendFATrackingEvent(SmartLock02FAEvent.Error(
            FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SmartLockSettingFirmwareUpdateDialog.category),
            error.message,
            listOf(FirebaseCustomDimension(error.code))
        ))

        if (deleteFirmwareFile) {
            deleteDownloadedFirmwareFile()
        }

        // 各ロックとの通信を切断する
        viewModel.disconnectLocks()

        requireActivity().runOnUiThread {
            // Only the version-mismatch error shows its code after the message.
            if (error == SmartLock02Error.LOCK_SOFTWARE_VERSION_MISMATCH) {
                binding.description.text = "${error.message}\n(${error.code})"
            } else {
                binding.description.text = error.message
            }
            binding.progressLayout.visibility = View.GONE
            binding.okBtn.visibility = View.VISIBLE
        }
    }

    // ----------------------------------------------------------------
    // region[その他、ファームウェアアップデート開始からのProcess]

    /**
     * 各順序を守って
     * firmware 更新からの process を行う。
     */
    private fun firmwareUpdateProcess() {
        DebugLog.d(TAG, "firmwareUpdateProcess")

        // 共通の事前処理を行う
        Observable.zip(
            viewModel.downloadFirmware(),
            viewModel.lockOtaStart(lockType),
            BiFunction { firmwareDownloadPath, _ ->
                DebugLog.d(TAG, "firmwareUpdateProcess: pre-processes success, download path=$firmwareDownloadPath")
                firmwarePath = firmwareDownloadPath
            }
        ).subscribe({
            DebugLog.d(TAG, "firmwareUpdateProcess: start update")
            // Chooses the Bluetooth address of the lock being updated. The matching device in the
            // view model must be non-null, or !! throws.
            val address = when (lockType) {
                SmartLock02Data.LockType.MAIN -> viewModel.device!!.lockAddress
                SmartLock02Data.LockType.SUB -> viewModel.subLockDevice!!.lockAddress
            }

            // firmwarePath is non-null here because the zip combiner assigns it before this
            // handler runs.
            SmartLockDfuServiceManager().startOta(requireContext(), address, firmwarePath!!, dfuStatusListener)
        }, {
            DebugLog.d(TAG, "firmwareUpdateProcess: error $it")
            // Maps the throwable to a lock error, falling back to the generic update error, and
            // deletes any downloaded file.
            showError(SmartLockManager.getErrorContent(it, SmartLock02Error.SOFTWARE_UPDATE_UNEXPECTED_ERROR), true)
        }).let(disposables::add)
    }

    private fun deleteDownloadedFirmwareFile() {
        DebugLog.d(TAG, "deleteDownloadedFirmwareFile: firmwarePath=$firmwarePath")
        // Does nothing if the download never produced a path or the file is already gone.
        firmwarePath?.let {
            val file = File(it)
            if (file.exists()) file.delete()
        }
    }

    private fun validateFirmwareUpdate() {
        DebugLog.d(TAG, "validateFirmwareUpdate")
        viewModel.updateFirmwareVersionInfoProcess(lockType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DebugLog.d(TAG, "validateFirmwareUpdate: current version=$it")
                // If the view model still reports that an update is needed for the version read
                // back, the flash did not take effect and a mismatch is shown.
                if (viewModel.shouldUpdateFirmware(it)) {
                    DebugLog.d(TAG, "validateFirmwareUpdate: validation failed")
                    showError(SmartLock02Error.LOCK_SOFTWARE_VERSION_MISMATCH, false)
                } else {
                    DebugLog.d(TAG, "validateFirmwareUpdate: validation success")
                    binding.progressDescription.text =
                        String.format(getString(R.string.smart_lock_02_update_firmware_dialog_state_progress), 100)
                    // Shows 100% first, then waits one second before switching to the completion
                    // text and the OK button.
                    Observable.just(Unit)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            DebugLog.d(TAG, "validateFirmwareUpdate: finish update firmware")
                            binding.description.text =
                                getString(R.string.smart_lock_02_update_firmware_dialog_complete)
                            binding.progressLayout.visibility = View.GONE
                            binding.okBtn.visibility = View.VISIBLE

                            // 完了後に各ロックとの接続を切断する
                            viewModel.disconnectLocks()
                        }).let(disposables::add)
                }
            }, {
                DebugLog.d(TAG, "validateFirmwareUpdate: error $it")
                // Uses the "after" variant of the error, because failure here happens once the
                // firmware has already been written.
                showError(SmartLockManager.getErrorContent(it, SmartLock02Error.SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER), false)
            }).let(disposables::add)
    }

    // endregion
}
