/*
 * Shows a full-screen, title-less dialog whose window background is transparent, so only the drawn
 * content of fragment_jcom_progress_dialog is visible over the activity.
 */
package com.au.meldario.presentation.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.au.gartanix.R

class JcomProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity()).apply {
            // requestFeature has to run before setContentView, because the platform rejects window
            // feature requests once content has been added.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setContentView(R.layout.fragment_jcom_progress_dialog)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }
}
