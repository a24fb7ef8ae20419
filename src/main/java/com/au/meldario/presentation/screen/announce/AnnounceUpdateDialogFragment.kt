/*
 * Shows an update prompt whose message comes from the fragment arguments. The positive button
 * opens the app-update URL from resources, and the negative button only closes the dialog.
 */
package com.au.meldario.presentation.screen.announce

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R

class AnnounceUpdateDialogFragment : AuHomeDialogFragment() {
    /**
     * Read from arguments on each access; an empty string is used when the key is absent.
     */
    val message: String
        get() = requireArguments().getString(MESSAGE, "")

    companion object {
        const val MESSAGE = "message"

        // Puts the message in the arguments Bundle so the framework can restore it when it
        // recreates the fragment.
        fun call(message: String): AnnounceUpdateDialogFragment {
            return AnnounceUpdateDialogFragment().also {
                val args = Bundle()
                args.putString(MESSAGE, message)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog).apply {
            setMessage(message)
            setPositiveButton("アップデート") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                // ACTION_VIEW with the parsed URL lets the system choose the app that opens it.
                intent.data = Uri.parse(getString(R.string.update_app_url))
                startActivity(intent)
            }
            setNegativeButton("後で", null)
        }.create()
    }
}
