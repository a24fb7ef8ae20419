/*
 * Shows a full-width error dialog that the user cannot cancel, with body text taken from the
 * message that call stores in its arguments. The OK button closes only the dialog, while the
 * finish button ends the whole host activity. A caller may chain setOnDismissEvent onto call to
 * run a block each time the dialog is dismissed. That block runs before the binding is released.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeFailedRegisterApplianceBinding
import com.jakewharton.rxbinding2.view.RxView

class FailedRegisterApplianceDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeFailedRegisterApplianceBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only through setOnDismissEvent. While it stays null, dismissal runs nothing extra.
     */
    private var dismissBlock: (() -> Unit)? = null

    companion object {
        private const val KEY_MESSAGE = "message"
        fun call(message: String): FailedRegisterApplianceDialogFragment {
            val fragment = FailedRegisterApplianceDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_MESSAGE, message)
            }
            return fragment
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeFailedRegisterApplianceBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Width fills the screen while height wraps the content, so the dialog takes only the
        // vertical room its message needs.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        // call always puts this key. A fragment created without arguments would make
        // requireArguments throw here.
        val message = requireArguments().getString(KEY_MESSAGE)
        binding.explain.text = message

        RxView.clicks(binding.okBtn).subscribe {
            dismiss()
        }

        RxView.clicks(binding.finishBtn).subscribe {
            requireActivity().finish()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.let { block -> block() }
        _binding = null
    }

    /**
     * Returns this so it can be chained directly after call.
     */
    fun setOnDismissEvent(block: () -> Unit): FailedRegisterApplianceDialogFragment {
        dismissBlock = block
        return this
    }
}
