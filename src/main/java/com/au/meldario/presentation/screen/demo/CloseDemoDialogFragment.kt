/*
 * Shows a confirmation dialog asking whether to quit. The positive button finishes the hosting
 * activity, while the negative button has no listener and so only closes the dialog.
 */
package com.au.meldario.presentation.screen.demo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R

open class CloseDemoDialogFragment : AuHomeDialogFragment() {

    companion object {
        fun call(): CloseDemoDialogFragment {
            return CloseDemoDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is read with a safe call, so a tap after the fragment has detached finishes
        // nothing.
        val dialog = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
            .setPositiveButton("はい") { _, _ -> activity?.finish() }
            .setNegativeButton(
                "キャンセル",
                null
            )
            .setMessage("終了しますか？")
            .create()
        return dialog
    }
}
