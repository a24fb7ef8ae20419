/*
 * Shows a message dialog with a single OK button. The companion's call() keeps at most one
 * instance referenced: it dismisses the previous one, creates a new one and passes the message
 * through the arguments bundle. onCreateDialog reads that message back and builds a full-width,
 * untitled, transparent-backed dialog. The callback set by setOnDismissEvent runs from onDismiss,
 * which also releases the binding and clears the static reference if it still points at this
 * instance.
 */
package com.au.gartanix.ghome.presentation.activity.common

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
import com.au.gartanix.databinding.DialogGhomeBinding
import com.jakewharton.rxbinding2.view.RxView

/**
 * メッセージとOKボタンを表示するダイアログ
 */
class GHomeDialogFragment: AuHomeDialogFragment() {

    private var _binding: DialogGhomeBinding? = null
    /**
     * The binding is valid only from onCreateDialog until onDismiss; reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!
    private var dismissBlock: (() -> Unit)? = null

    /**
     * Returns this so the callback can be chained straight onto the result of call().
     */
    fun setOnDismissEvent(block: () -> Unit): GHomeDialogFragment {
        this.dismissBlock = block
        return this
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        /**
         * Holds the most recently created dialog so the next call() can dismiss it first.
         */
        var fragment: GHomeDialogFragment? = null
        fun call(message: String): GHomeDialogFragment {
            fragment?.dismiss()
            fragment = GHomeDialogFragment()
            fragment?.arguments = Bundle()
            fragment?.arguments?.putString(KEY_MESSAGE, message)
            return fragment!!
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = DialogGhomeBinding.inflate(layoutInflater)

        // The style must be set before super.onCreateDialog, because the dialog picks up its theme
        // when it is built there.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before setContentView further down, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The transparent background lets only the layout's own shape show around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelling disabled, Back and outside touches do not close the dialog, so the OK
        // button is the only way out.
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        val message = requireArguments().getString(KEY_MESSAGE)
        binding.explain.text = message

        RxView.clicks(binding.okBtn).subscribe {
            dismiss()
        }
        return dialog
    }

    override fun dismiss() {
        super.dismiss()
        // Clears the shared reference whenever the dialog is dismissed explicitly.
        fragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        // The identity check keeps a newer dialog stored by call() from being cleared when an
        // older dialog's dismissal arrives later.
        if (fragment === this) fragment = null
        _binding = null
    }
}
