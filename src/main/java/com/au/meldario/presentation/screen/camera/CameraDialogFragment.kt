/*
 * Shows a full-screen, transparent, non-cancelable dialog with a message and one button. `create`
 * stores the message and label in the arguments, and `onCreateDialog` reads them back into the
 * inflated binding. A button click dismisses the dialog and then runs `okButtonClickListener`, and
 * `onDismiss` clears the binding. The listener is not kept in the arguments, so a recreated
 * fragment falls back to the empty default.
 */
package com.au.meldario.presentation.screen.camera

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogFragmentCameraBinding
import com.jakewharton.rxbinding2.view.RxView

class CameraDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogFragmentCameraBinding? = null
    /**
     * Throws if used before `onCreateDialog` inflates the view or after `onDismiss` clears it.
     */
    private val binding get() = _binding!!

    var okButtonClickListener: () -> Unit = {}
    /**
     * The JVM name avoids a signature clash with the property's generated setter.
     */
    @JvmName("changeOkButtonClickListener") fun setOkButtonClickListener(listener: () -> Unit) { okButtonClickListener = listener }

    companion object {
        private const val MESSAGE = "body"
        private const val BUTTON_LABEL = "button"
        fun create(message: String, buttonLabel: String = "OK"): CameraDialogFragment {
            val args = Bundle().apply {
                putString(MESSAGE, message)
                putString(BUTTON_LABEL, buttonLabel)
            }
            return CameraDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentCameraBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        // `requestFeature` must run before `setContentView`, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so the button is the only way to close the
        // dialog.
        isCancelable = false
        dialog.setContentView(binding.root)

        // If a key is missing, the text from the layout stays.
        requireArguments().getString(MESSAGE)?.let {
            binding.textViewMessage.text = it
        }

        requireArguments().getString(BUTTON_LABEL)?.let {
            binding.buttonOk.text = it
        }

        RxView.clicks(binding.buttonOk).subscribe {
            // Dismissing first triggers `onDismiss`, so the listener runs after the binding is
            // cleared.
            dialog.dismiss()
            okButtonClickListener.invoke()
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }
}
