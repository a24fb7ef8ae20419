/*
 * Shows a confirmation dialog asking whether the appliance reacted. It reports the user's answer
 * to the block set by setOnDismissEvent as POSITIVE or NEGATIVE. If no block has been set, a
 * button tap only closes the dialog.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.DialogButtonType

/**
 * DialogFragment
 * 学習リモコンの接続確認で表示するダイアログ
 *
 */
class ConfirmLearningRemoconDialogFragment : AuHomeDialogFragment() {

    companion object{
        fun call() : ConfirmLearningRemoconDialogFragment {
            return ConfirmLearningRemoconDialogFragment()
        }
    }

    /**
     * Callback for the answer; it stays null until setOnDismissEvent is called, and the button
     * handlers skip it when null.
     */
    private var dismissBlock: ((DialogButtonType) -> Unit)? = null

    /**
     * ダイアログのイベントを通知するためリスナーのBlockを設定する
     */
    fun setOnDismissEvent(block: (DialogButtonType) -> Unit): ConfirmLearningRemoconDialogFragment {
        // Returning this lets the caller write call().setOnDismissEvent { }.show(...) as one
        // chain.
        dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        builder.setMessage("家電は反応しましたか？")
        builder.setPositiveButton("はい") { _, _ ->
            val block = dismissBlock ?: return@setPositiveButton
            block(DialogButtonType.POSITIVE)
        }
        builder.setNegativeButton("いいえ") { _, _ ->
            val block = dismissBlock ?: return@setNegativeButton
            block(DialogButtonType.NEGATIVE)
        }
        val dialog = builder.create()
        // A tap outside the dialog does not dismiss it, so the user has to answer with one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        return dialog
    }
}
