/*
 * Shows a confirmation dialog before an air-conditioner remote command is sent. The dialog is an
 * AlertDialog wrapped around an inflated layout with cancel, send and checkbox views. A caller
 * takes the instance from call() and chains setOnSendEvent and setOnDismissEvent before showing
 * it. Each tap logs an analytics event, and the checkbox tap records the box's current state. The
 * send tap passes that state to the send callback and dismisses, and every dismissal runs the
 * dismiss callback and then releases the binding.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogAirconSettingBinding
import com.jakewharton.rxbinding2.view.RxView

class ControlApplianceIr02AirconDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogAirconSettingBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDismiss, because _binding is only non-null
     * between those two calls.
     */
    private val binding get() = _binding!!

    private var isChecked: Boolean = false // チェックボックスがチェックされたのか
    // OKをタップした時に動作させる処理
    private var sendBlock: ((Boolean) -> Unit)? = null
    private var dismissBlock: (() -> Unit)? = null

    /**
     * Returns this so both setters can be chained directly after call().
     */
    fun setOnSendEvent(block: (Boolean) -> Unit): ControlApplianceIr02AirconDialogFragment {
        this.sendBlock = block
        return this
    }

    fun setOnDismissEvent(block: () -> Unit): ControlApplianceIr02AirconDialogFragment {
        this.dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAirconSettingBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog).apply {
            setView(binding.root)
        }

        val alertDialog = builder.create().apply {
            // Touching outside the dialog does not close it, so the user has to use the cancel or
            // send button.
            setCanceledOnTouchOutside(false)
            show()
        }

        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)

        val customDimensions = listOf(
            FirebaseCustomDimension(dimensionValue = "エアコン")
        )

        RxView.clicks(binding.cancelButton).subscribe {
            HomeApp.getInstance().analyticsSender
                .sendEventTracking(
                    "操作家電リモコン確認ダイアログ",
                    "タップ",
                    "キャンセル",
                    customDimensions
                )
            // Cancel never invokes sendBlock, so a checkbox choice made before cancelling is
            // discarded.
            dismiss()
        }
        RxView.clicks(binding.sendButton).subscribe {
            HomeApp.getInstance().analyticsSender
                .sendEventTracking(
                    "操作家電リモコン確認ダイアログ",
                    "タップ",
                    "送信",
                    customDimensions
                )
            // OKをタップ時の処理を実行
            sendBlock?.invoke(isChecked)
            dismiss()
        }
        RxView.clicks(binding.checkbox).subscribe {
            HomeApp.getInstance().analyticsSender
                .sendEventTracking(
                    "操作家電リモコン確認ダイアログ",
                    "タップ",
                    "今後はこの画面を表示しない",
                    customDimensions
                )
            // Reads the view's state after the click, so unchecking sets isChecked back to false;
            // the value only reaches the caller when send is tapped.
            isChecked = binding.checkbox.isChecked
        }

        return alertDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        // Cleared after dismissBlock runs, which ends the window in which binding can be read.
        _binding = null
    }

    companion object {
        fun call(
        ): ControlApplianceIr02AirconDialogFragment {
            return ControlApplianceIr02AirconDialogFragment()
        }
    }
}
