/*
 * Runs a smart lock hub firmware (OTA) update and shows its progress and outcome in a full-width,
 * transparent dialog that a tap outside cannot close. Building the dialog starts the update
 * through the activity-scoped view model. On success, a confirmation dialog opens, and its OK
 * closes this dialog. On failure, the error is mapped to a SmartLock02Error, logged to analytics
 * and shown in an error dialog. Dismissing calls dismissListener and releases the binding, and
 * onDestroy disposes the running update subscription.
 */
package com.au.meldario.presentation.screen.smartlock.hub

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
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogSmartLock02HubFirmwareUpdateBinding
import io.reactivex.disposables.Disposable

class SmartLock02HubFirmwareUpdateDialogFragment: AuHomeDialogFragment() {
    private var _binding: DialogSmartLock02HubFirmwareUpdateBinding? = null
    /**
     * Throws once onDismiss clears _binding, so it is usable only between onCreateDialog and
     * dismissal.
     */
    private val binding: DialogSmartLock02HubFirmwareUpdateBinding get() = _binding!!
    /**
     * onDismiss always calls this, so the host must assign it before the dialog can be dismissed,
     * or a lateinit access error is thrown.
     */
    lateinit var dismissListener: () -> Unit

    /**
     * Kept so onDestroy can dispose the OTA subscription and stop its callbacks once the fragment
     * is gone.
     */
    private var otaDisposable: Disposable? = null

    private val viewModel by lazy {
        // Scoped to the activity, so the dialog shares the activity's view model instance; it is
        // created lazily on first use in firmwareUpdateProcess.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02HubActivityViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogSmartLock02HubFirmwareUpdateBinding.inflate(layoutInflater)
        // for custom style
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Android requires requestFeature before setContentView, which is why the content is set
        // further down.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // dialog外をクリックした場合に消えないようにする
        setCancelable(false)

        dialog.setContentView(binding.root)
        binding.description.text = getString(R.string.smart_lock_02_hub_software_update_dialog)
        binding.progressDescription.text = getString(R.string.smart_lock_02_hub_software_update_dialog_updating)
        // The percentage and the OK button start hidden while the update runs.
        binding.progressPercentage.visibility = View.GONE
        binding.okBtn.apply {
            setOnClickListener {
                this@SmartLock02HubFirmwareUpdateDialogFragment.sendFATrackingEvent(SmartLock02FAEvent.HubSettingFirmwareUpdateDialog)
                dismiss()
            }
            visibility = View.GONE
        }

        // The update starts as soon as the dialog is built, so each call to onCreateDialog
        // subscribes to a new OTA job.
        firmwareUpdateProcess()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
        _binding = null
    }

    override fun onDestroy() {
        otaDisposable?.dispose()
        super.onDestroy()
    }

    private fun firmwareUpdateProcess() {
        DebugLog.d(TAG, "firmwareUpdateProcess")
        otaDisposable = viewModel.hubOtaJobProcess()
            .subscribe({
                DebugLog.d(TAG, "firmwareUpdateProcess 成功")
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.smart_lock_02_hub_software_update_dialog_complete))
                    .setPositiveButton(getString(R.string.ok)) {
                        this@SmartLock02HubFirmwareUpdateDialogFragment.sendFATrackingEvent(SmartLock02FAEvent.HubSettingFirmwareUpdateDialog)
                        // Dismissing this dialog runs onDismiss, which calls dismissListener and
                        // releases the binding.
                        dialog!!.dismiss()
                    }
                    .create()
                    .show(parentFragmentManager, TAG)
            }, { error ->
                DebugLog.d(TAG, "firmwareUpdateProcess　失敗 $error")
                // This exception type is shown as REMOTE_GET_SOFTWARE_VERSION_TIMEOUT, and any
                // other error goes to getErrorContent along with
                // HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER.
                if (error is BluetoothLowEnergyRemoteCommandDoingException) {
                    showErrorMessage(SmartLock02Error.REMOTE_GET_SOFTWARE_VERSION_TIMEOUT)
                } else {
                    showErrorMessage(SmartLockManager.getErrorContent(error, SmartLock02Error.HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER))
                }
            })
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // Sends the error to analytics under the firmware update dialog's category, with the
        // message and the code as a custom dimension.
        sendFATrackingEvent(SmartLock02FAEvent.Error(FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HubSettingFirmwareUpdateDialog.category), error.message, listOf(FirebaseCustomDimension(error.code))))

        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // As on success, OK also closes this dialog, so both outcomes end in onDismiss.
                dialog!!.dismiss()
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    companion object {
        private const val TAG = "SmartLock02HubFirmwareUpdateDialogFragment"
    }
}
