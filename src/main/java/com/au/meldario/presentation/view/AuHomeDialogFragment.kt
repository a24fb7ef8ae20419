/*
 * Gives any subclass whose dialog is an android.app.AlertDialog sky-blue text on its positive and
 * negative buttons.
 */
package com.au.meldario.presentation.view

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.au.gartanix.R

open class AuHomeDialogFragment: DialogFragment() {
    override fun onStart() {
        super.onStart()

        // Runs after super.onStart because the buttons exist only once the dialog has been shown;
        // other dialog types are left unchanged.
        val dialog = dialog as? AlertDialog ?: return
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.SkyBlue))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.SkyBlue))
    }
}
