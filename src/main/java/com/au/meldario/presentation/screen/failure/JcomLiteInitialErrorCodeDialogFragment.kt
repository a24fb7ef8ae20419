/*
 * Shows a full-screen dialog that cannot be cancelled, with a message and an error code. Its OK
 * button emits Unit on the subject given to create and then dismisses the dialog. The subject is
 * stored on the instance, not in the argument bundle, so a dialog recreated by the framework has a
 * null stream and OK only dismisses it.
 */
package com.au.meldario.presentation.screen.failure

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogFragmentErrorCodeBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.Subject

class JcomLiteInitialErrorCodeDialogFragment : AuHomeDialogFragment() {

    companion object {
        private const val CODE = "code"
        private const val MESSAGE = "body"
        fun create(code: String, message: String, subject: Subject<Unit>) =
            JcomLiteInitialErrorCodeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(CODE, code)
                    putString(MESSAGE, message)
                }
                notifyStream = subject
            }
    }

    private var _binding: DialogFragmentErrorCodeBinding? = null
    /**
     * Throws if it is read before onCreateDialog assigns _binding.
     */
    private val binding: DialogFragmentErrorCodeBinding get() = _binding!!

    var notifyStream: Subject<Unit>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentErrorCodeBinding.inflate(layoutInflater)

        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before setContentView, which is why it comes before the call
        // below.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot dismiss the dialog; only the OK button does.
        isCancelable = false
        dialog.setContentView(binding.root)

        // A missing key leaves the layout's default text in place.
        requireArguments().getString(MESSAGE)?.let {
            binding.textViewMessage.text = it
        }
        requireArguments().getString(CODE)?.let {
            binding.textViewErrorCode.text = getString(R.string.error_code_x, it)
        }
        RxView.clicks(binding.buttonOk).subscribe {
            // Emits before dismissing. With a null stream the tap only dismisses.
            notifyStream?.onNext(Unit)
            requireDialog().dismiss()
        }

        return dialog
    }
}
