/*
 * Builds the confirmation dialog shown before an air-conditioner command is sent. call stores the
 * message, the command and a target fragment. onCreateDialog shows the message and, on confirm,
 * passes the command to that target's send, so the command goes out only after the user agrees.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R

internal class ControlApplianceConfirmDialogFragment: AuHomeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder =
            AlertDialog.Builder(requireActivity(), R.style.BlueButtonDialog)

        val msg =  requireArguments().getString(KEY_MESSAGE)
        val message = SpannableString(msg)
        val textAppearanceSpan =
            TextAppearanceSpan(context, R.style.ghome_Dialog_message_textAppearance)
        // The span runs from 0 to the message length, so the whole message takes the dialog text
        // style.
        message.setSpan(textAppearanceSpan, 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setMessage(message)
            .setPositiveButton(R.string.ghome_dialog_control_confirm,
                DialogInterface.OnClickListener { dialog, id ->
                    val control = targetFragment as? ControlApplianceAirconFragment
                    // Only a target that is the aircon fragment receives the command. With any
                    // other target, or none, confirming just closes the dialog.
                    if (control != null) {
                        control.send(requireArguments().getString(KEY_COMMAND)!!)
                    }
                })
            .setNegativeButton(R.string.ghome_dialog_control_cancel,
                DialogInterface.OnClickListener { dialog, id ->
                })
        val dialog = builder.create()
        // The buttons are styled in the show listener because getButton returns them only once the
        // dialog has been created and shown.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextAppearance(context, R.style.ghome_Dialog_message_textAppearance)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextAppearance(context, R.style.ghome_Dialog_message_textAppearance)
        }
        return dialog
    }

    companion object {

        /**
         * The request code is stored with the target fragment, but the confirm handler uses only
         * the target and the command argument.
         */
        fun call(message: String, command: String, target: Fragment, requestCode: Int) = ControlApplianceConfirmDialogFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    putString(KEY_COMMAND, command)
                }
            }

        const val KEY_MESSAGE = "message"
        const val KEY_COMMAND = "command"
    }

}
