/*
 * Shows a full-screen, non-cancelable notice that only its own OK button closes. Callers create it
 * through call(), which stores the target fragment and request code, and may chain
 * setOnDismissEvent before showing it. The binding lives from onCreateDialog until onDismiss,
 * where the dismiss callback runs first and the binding is cleared afterwards.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeNoAppliancesBinding
import com.jakewharton.rxbinding2.view.RxView

class DetectNoAppliancesDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeNoAppliancesBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss; outside that window it throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private var dismissBlock: (() -> Unit)? = null

    /**
     * Keeps one callback, and a later call replaces it; returning this allows chaining after
     * call().
     */
    fun setOnDismissEvent(block: () -> Unit): DetectNoAppliancesDialogFragment {
        this.dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeNoAppliancesBinding.inflate(layoutInflater)
        // Must run before super.onCreateDialog, because the dialog takes its theme when it is
        // created.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before content is set, which is why this comes ahead
        // of setContentView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With cancelling turned off, tapping OK is the only path to onDismiss.
        isCancelable = false
        dialog.setContentView(binding.root)

        RxView.clicks(binding.okBtn).subscribe {
            dismiss()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        _binding = null
    }

    companion object {

        fun call(target: Fragment, requestCode: Int): DetectNoAppliancesDialogFragment {
            return DetectNoAppliancesDialogFragment().apply {
                setTargetFragment(target, requestCode)
            }
        }
    }
}
