/*
 * Shows a full-screen, non-cancelable notice whose OK button closes both the dialog and, when the
 * target is a RemoconListFragment, that target as well. Callers get an instance from call(), which
 * sets the target fragment and request code, and may chain setOnDismissEvent. The binding is
 * created in onCreateDialog and set to null in onDismiss, after the stored callback has been
 * invoked.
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
import com.au.gartanix.databinding.DialogGhomeNoStationsBinding
import com.jakewharton.rxbinding2.view.RxView

class DetectNoStationsDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeNoStationsBinding? = null
    /**
     * Throws IllegalStateException when the backing field is null, that is, before the dialog is
     * built or after it is dismissed.
     */
    private val binding get() = checkNotNull(_binding)

    private var dismissBlock: (() -> Unit)? = null

    fun setOnDismissEvent(block: () -> Unit): DetectNoStationsDialogFragment {
        this.dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeNoStationsBinding.inflate(layoutInflater)
        // Applied before the superclass builds the dialog so that the theme takes effect.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Requested before setContentView, as the window requires for features.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isCancelable = false
        dialog.setContentView(binding.root)

        RxView.clicks(binding.okBtn).subscribe {
            // The safe call skips the second dismiss when the target is missing or of another
            // type.
            dismiss()
            (targetFragment as? RemoconListFragment)?.dismiss()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs while the binding is still set; it is cleared only afterwards.
        dismissBlock?.invoke()
        _binding = null
    }

    companion object {

        fun call(target: Fragment, requestCode: Int): DetectNoStationsDialogFragment {
            return DetectNoStationsDialogFragment().apply {
                setTargetFragment(target, requestCode)
            }
        }
    }
}
