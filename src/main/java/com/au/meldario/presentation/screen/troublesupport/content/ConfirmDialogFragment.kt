/*
 * Asks the user to confirm a phone call to a given number and reports the choice back. call
 * creates the fragment and stores the number in its arguments. onCreate reads the number back, and
 * onCreateDialog puts it into the message of an AlertDialog. Pressing OK or Cancel passes POSITIVE
 * or NEGATIVE to the block registered with setOnDismissEvent.
 */
package com.au.meldario.presentation.screen.troublesupport.content

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.DialogButtonType

class ConfirmDialogFragment : AuHomeDialogFragment() {

    /**
     * This field is not stored in the arguments, so a recreated fragment has a null block and
     * button presses report nothing until the block is set again.
     */
    private var mDismissBlock: ((DialogButtonType) -> Unit)? = null
    /**
     * onCreate replaces this empty start value with the argument, which is null when call was
     * given null.
     */
    private var stringTelephoneNumber: String? = ""

    /**
     * Returns this so the call can be chained, e.g.
     * ConfirmDialogFragment.call(number).setOnDismissEvent { ... }.
     */
    fun setOnDismissEvent(block: (DialogButtonType) -> Unit): ConfirmDialogFragment {
        this.mDismissBlock = block
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stringTelephoneNumber = arguments?.getString(KEY_TEL_NUMBER)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, R.style.BlueButtonDialog)
        val title = "電話をかけますか？"
        builder.setTitle(title)
        // The number comes before the fixed question. For example, "123" gives "123に電話をかけます。"
        // followed by the confirmation line.
        val message = "$stringTelephoneNumber" + "に電話をかけます。\nよろしいですか？"
        builder.setMessage(message).apply {

            setPositiveButton("OK") { _, _ ->
                mDismissBlock?.invoke(DialogButtonType.POSITIVE)
            }
            setNegativeButton("キャンセル") { _, _ ->
                mDismissBlock?.invoke(DialogButtonType.NEGATIVE)
            }
        }
        return builder.create()
    }

    companion object {
        const val KEY_TEL_NUMBER = "KEY_TEL_NUMBER"

        /**
         * The nullable number is stored under KEY_TEL_NUMBER, the same key that onCreate reads.
         */
        fun call(telephoneNumber: String?): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TEL_NUMBER, telephoneNumber)
                }
            }
        }
    }
}
