/*
 * Shows a full-screen, non-cancelable notice whose OK button closes it and, when the target
 * fragment is a RemoconListFragment or RegisterRemoconFragment, closes that fragment too. Callers
 * build it with call(), which records the target fragment and request code, may chain
 * setOnDismissEvent, and then show it. The view binding is inflated while the dialog is built and
 * dropped in onDismiss, after the dismiss callback has run.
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
import com.au.gartanix.databinding.DialogGhomeIrregularAppliancesBinding
import com.jakewharton.rxbinding2.view.RxView

class DetectIrregularAppliancesDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeIrregularAppliancesBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateDialog or after onDismiss has cleared
     * the backing field.
     */
    private val binding get() = checkNotNull(_binding)

    private var dismissBlock: (() -> Unit)? = null

    /**
     * Returns this so it can be chained straight after call(); the block runs on each onDismiss.
     */
    fun setOnDismissEvent(block: () -> Unit): DetectIrregularAppliancesDialogFragment {
        this.dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeIrregularAppliancesBinding.inflate(layoutInflater)
        // The style is set before super.onCreateDialog so that it applies to the dialog being
        // created.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // requestFeature has to come before setContentView below, or the window rejects it.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside taps leave the dialog open, so the OK button is the only way
        // out.
        isCancelable = false
        dialog.setContentView(binding.root)

        // A failed safe cast gives null, so for any other target type only this dialog closes, and
        // at most one of the two target dismiss calls runs.
        RxView.clicks(binding.okBtn).subscribe {
            dismiss()

            ((targetFragment as? RemoconListFragment)).also { f ->
                f?.dismiss()
            }
            ((targetFragment as? RegisterRemoconFragment)).also { f ->
                f?.dismiss()
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        _binding = null
    }

    companion object {

        fun call(target: Fragment, requestCode: Int): DetectIrregularAppliancesDialogFragment {
            return DetectIrregularAppliancesDialogFragment().apply {
                setTargetFragment(target, requestCode)
            }
        }
    }
}
