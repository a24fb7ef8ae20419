/*
 * Shows a full-screen dialog that lists device names, one per line with a bullet prefix. Callers
 * build it through the companion's call, which stores the array in the fragment's arguments.
 * onCreateDialog reads the array back, inflates the view binding, styles the window and wires both
 * buttons to dismissal. The binding exists only from onCreateDialog until onDismiss clears it, so
 * it must not be read outside that span.
 */
package com.au.meldario.tmp

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogSetPushErrorBinding
import com.jakewharton.rxbinding2.view.RxView

class SetPushErrorDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogSetPushErrorBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDismiss, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogSetPushErrorBinding.inflate(layoutInflater)
        // The style is set before super.onCreateDialog so the dialog created there uses this
        // theme.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature is requested before setContentView below, since Android rejects
        // feature requests once content has been added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)

        // requireArguments throws when no bundle was set, while a missing array only falls back to
        // empty, leaving the text blank.
        val deviceNames = requireArguments().getStringArray(DEVICE_NAMES) ?: emptyArray()
        val stringBuilder = StringBuilder()
        // For ["A", "B"] this builds "・A\n・B"; the newline goes before every name but the first,
        // so there is no trailing break.
        deviceNames.forEachIndexed { index, s ->
            if (index > 0) {
                stringBuilder.append("\n")
            }
            stringBuilder.append(String.format("・%s", s))
        }
        binding.deviceName.text = stringBuilder.toString()

        // The close button dismisses the Dialog object itself, while the check button dismisses
        // through the fragment.
        RxView.clicks(binding.closeBtn).subscribe {
            dialog.dismiss()
        }

        RxView.clicks(binding.checkBtn).subscribe {
            dismiss()
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the binding here releases the inflated views once the dialog is gone.
        _binding = null
    }

    companion object {

        private const val DEVICE_NAMES = "deviceNames"

        fun call(deviceNames: Array<String>): DialogFragment {
            val dialogFragment = SetPushErrorDialogFragment()
            val bundle = Bundle()
            bundle.putStringArray(DEVICE_NAMES, deviceNames)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
