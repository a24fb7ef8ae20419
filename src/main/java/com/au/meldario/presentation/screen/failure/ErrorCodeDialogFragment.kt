/*
 * Shows a full-screen, non-cancelable dialog with an error message and code, and runs a chosen
 * action when OK is tapped. create or setup stores the code, message and behavior in the
 * arguments, and onCreateDialog reads them back after inflating the binding. Tapping OK dismisses
 * the dialog and then finishes the activity, pops the activity's fragment back stack, or, for
 * None, calls okClickListener. The binding lives from onCreateDialog until onDismiss clears it.
 */
package com.au.meldario.presentation.screen.failure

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
import com.au.gartanix.databinding.DialogFragmentErrorCodeBinding
import com.jakewharton.rxbinding2.view.RxView

open class ErrorCodeDialogFragment : AuHomeDialogFragment() {

    companion object {

        private const val CODE = "code"
        private const val MESSAGE = "body"
        /**
         * Argument key for the OK behavior, which is stored as a Serializable enum value.
         */
        private const val BEHAVIOR = "ok_button_behavior"
        fun create(
            code: String,
            message: String,
            onOkButtonTappedBehavior: OnOkButtonTappedBehaviorType = OnOkButtonTappedBehaviorType.FinishActivity
        ) = ErrorCodeDialogFragment().setup(code, message, onOkButtonTappedBehavior)
    }

    private var _binding: DialogFragmentErrorCodeBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateDialog and onDismiss; any access
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Called only for the None behavior. It is not kept in the arguments, so it is null again
     * after the system recreates the dialog.
     */
    open var okClickListener: (() -> Unit)? = null

    enum class OnOkButtonTappedBehaviorType {
        FinishActivity,
        Back,
        None,
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentErrorCodeBinding.inflate(layoutInflater)

        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature must run before setContentView below, or the window throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks back presses and outside taps, so OK is the only way to close the dialog.
            isCancelable = false
            setContentView(binding.root)

            requireArguments().getString(MESSAGE)?.let {
                binding.textViewMessage.text = it
            }
            requireArguments().getString(CODE)?.let {
                binding.textViewErrorCode.text = getString(R.string.error_code_x, it)
            }

            // create and setup always store a value under this key, defaulting to FinishActivity.
            val behaviorType = requireArguments().getSerializable(BEHAVIOR) as OnOkButtonTappedBehaviorType

            RxView
                .clicks(binding.buttonOk)
                .subscribe {
                    // Dismisses the dialog first, then runs the action chosen in the arguments.
                    requireDialog().dismiss()
                    when (behaviorType) {
                        OnOkButtonTappedBehaviorType.FinishActivity -> {
                            activity?.finish()
                        }
                        OnOkButtonTappedBehaviorType.Back -> {
                            activity?.supportFragmentManager?.popBackStack()
                        }
                        OnOkButtonTappedBehaviorType.None -> {
                            okClickListener?.invoke()
                        }
                    }
                }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the binding so the closed dialog's views are no longer held.
        _binding = null
    }

    /**
     * Returns this so create can chain it, and a subclass instance can set its own arguments the
     * same way.
     */
    fun setup(code: String, message: String, onOkButtonTappedBehavior: OnOkButtonTappedBehaviorType = OnOkButtonTappedBehaviorType.FinishActivity): ErrorCodeDialogFragment {
        arguments = Bundle().apply {
            putString(CODE, code)
            putString(MESSAGE, message)
            putSerializable(BEHAVIOR, onOkButtonTappedBehavior)
        }
        return this
    }
}
