/*
 * Asks the user to set the device's location mode to high accuracy, offering a settings button and
 * a cancel button. Callbacks for each button and for cancelling the dialog are held in fields and
 * invoked only if set. The nested Builder collects those callbacks and copies them into a new
 * fragment in create(). The button setters are private, so the Builder is the only way to attach
 * button callbacks, and call() returns a fragment with none.
 */
package com.au.meldario.presentation.screen.scene

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R

/**
 * 位置設定モード確認
 */
open class CheckLocationModeDialogFragment : AuHomeDialogFragment() {

    /**
     * When a button's listener is null, pressing that button simply closes the dialog.
     */
    private var pos_listener: (() -> Unit)? = null
    private var neg_listener:(()-> Unit)? = null
    private var cancel_Listener: (() -> Unit)? = null

    private fun setPositiveButton(listener: (() -> Unit)? = null) {
        pos_listener = listener
    }

    private fun setNegativeButton(listener: (() -> Unit)? = null) {
        neg_listener = listener
    }

    fun setDialogCancelListener(listener: (() -> Unit)? = null) {
        cancel_Listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
            .setTitle("位置情報モード設定")
            .setMessage("位置情報設定画面でモードを「高精度」に設定して下さい。")
            .setPositiveButton("設定") { _, _ ->
                pos_listener?.invoke()
            }.setNegativeButton("キャンセル") { _, _ ->
                neg_listener?.invoke()
            }
            .create()
    }

    /**
     * Fires when the dialog is cancelled, for example by back or an outside tap, but not when a
     * button is pressed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancel_Listener?.invoke()
    }

    companion object {
        fun call(): CheckLocationModeDialogFragment {
            return CheckLocationModeDialogFragment()
        }
    }

    class Builder {
        private var mPos_listener: (() -> Unit)? = null
        private var mNeg_listener: (() -> Unit)? = null
        private var mCancel_Listener: (() -> Unit)? = null

        fun setPositiveButton(listener: (() -> Unit)? = null): Builder {
            mPos_listener = listener
            return this
        }

        fun setNegativeButton(listener: (() -> Unit)? = null): Builder {
            mNeg_listener = listener
            return this
        }

        fun setDialogCancelListener(listener: (() -> Unit)? = null): Builder {
            mCancel_Listener = listener
            return this
        }

        /**
         * Only non-null listeners are passed on, so any callback left unset stays null on the new
         * fragment.
         */
        fun create(): CheckLocationModeDialogFragment {
            val f = CheckLocationModeDialogFragment()
            mPos_listener?.let { f.setPositiveButton(it) }
            mNeg_listener?.let { f.setNegativeButton(it) }
            mCancel_Listener?.let { f.setDialogCancelListener(it) }
            return f
        }
    }
}
