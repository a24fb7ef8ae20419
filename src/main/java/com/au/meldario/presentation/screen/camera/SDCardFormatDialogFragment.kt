/*
 * Builds a full-screen confirmation dialog that can't be cancelled; create() puts the title, the
 * optional warning text and the optional cancel button into the arguments Bundle. onCreateDialog
 * inflates the binding, sets up the window, copies the arguments into the views and sends button
 * clicks to the two listener properties. onDismiss clears the binding, so binding works only
 * between those two calls. Callers replace the listeners to act on the buttons; by default each
 * one just dismisses the dialog.
 */
package com.au.meldario.presentation.screen.camera

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogFragmentSdcardFormatBinding
import com.jakewharton.rxbinding2.view.RxView

class SDCardFormatDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogFragmentSdcardFormatBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateDialog or after onDismiss, while
     * _binding is null.
     */
    private val binding: DialogFragmentSdcardFormatBinding get() = checkNotNull(_binding)
    /**
     * Read when the button is clicked, so a listener assigned after the dialog is shown still
     * takes effect.
     */
    var okButtonClickListener : () -> Unit = {dialog?.dismiss()}
    var cancelButtonClickListener : () -> Unit = {dialog?.dismiss()}

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    companion object {

        private const val TITLE = "title"
        private const val WARNING_LABEL = "warning_label"
        private const val IS_SHOW_CANCEL = "is_show_cancel"

        /**
         * An empty warningLabel hides the warning text and a false isShowCancel hides the cancel
         * button, so create(title) shows only the title and OK.
         */
        fun create(title: String, warningLabel: String = "", isShowCancel: Boolean = false): SDCardFormatDialogFragment {
            val bundle = Bundle().apply {
                putString(TITLE, title)
                putString(WARNING_LABEL, warningLabel)
                putBoolean(IS_SHOW_CANCEL, isShowCancel)
            }
            return SDCardFormatDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentSdcardFormatBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        with(dialog) {
            // Must come before setContentView below, because Android rejects a window feature
            // request once content has been added.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and taps outside no longer dismiss the dialog, which leaves the two
            // button listeners as the only way to close it.
            this@SDCardFormatDialogFragment.isCancelable = false

            setContentView(binding.root)
            requireArguments().getString(TITLE)?.let {
                binding.title.text = it
            }
            requireArguments().getString(WARNING_LABEL)?.let {
                binding.warningLabel.visibility = if (it.isEmpty()) GONE else VISIBLE
                binding.warningLabel.text = it
            }
            requireArguments().getBoolean(IS_SHOW_CANCEL).let {
                binding.cancelBtn.visibility = if (it) VISIBLE else GONE
            }
            RxView.clicks(binding.okBtn).subscribe {
                okButtonClickListener()
            }
            RxView.clicks(binding.cancelBtn).subscribe {
                cancelButtonClickListener()
            }

            // Replaces the MATCH_PARENT width set above with 80% of the screen width, e.g. a 1080
            // px screen gives 864 px; the height stays MATCH_PARENT.
            window?.attributes?.let {
                it.width = (metrics.widthPixels * 0.8).toInt()
                window?.attributes = it
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }
}
