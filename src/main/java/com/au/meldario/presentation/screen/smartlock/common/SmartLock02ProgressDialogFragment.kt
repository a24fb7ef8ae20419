/*
 * Shows a non-cancelable progress dialog sized to its content, whose title comes from the argument
 * set by call(); without that argument the layout's own title text stays.
 */
package com.au.meldario.presentation.screen.smartlock.common

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.au.gartanix.databinding.FragmentSmartLock02ProgressDialogBinding

class SmartLock02ProgressDialogFragment : DialogFragment() {

    private var _binding: FragmentSmartLock02ProgressDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentSmartLock02ProgressDialogBinding.inflate(layoutInflater)

        val dialog = super.onCreateDialog(savedInstanceState)

        // Back press and outside taps cannot dismiss the dialog, so the caller must dismiss it
        // when the work ends.
        isCancelable = false

        // Sizes the window to the inflated layout instead of filling the screen.
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.setContentView(binding.root)

        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        arguments?.getString(TITLE)?.let {
            binding.progressTitle.text = it
        }

        return dialog
    }

    companion object {
        /**
         * Private key, so other classes set the title through call().
         */
        private const val TITLE = "title"

        fun call(title: String): SmartLock02ProgressDialogFragment {
            val f = SmartLock02ProgressDialogFragment()
            f.arguments = bundleOf(TITLE to title)
            return f
        }
    }
}
