/*
 * A confirmation dialog for deleting one button from a learning remote. call() first dismisses any
 * instance still held in the companion that is added, then stores the remote detail and the button
 * as arguments. The caller chains setOnDismissEvent() to receive the outcome. Pressing OK sends
 * the delete request to the IR01 or IR02 web API, chosen by the remote's type. Success reports
 * POSITIVE with no error, a failed request reports NEGATIVE with its Throwable, and Cancel reports
 * NEGATIVE with null. The view binding exists from onCreateDialog until onDismiss.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeLearningRemoconRemoveButtonBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ghome.domain.entity.IrRemoconType
import com.au.gartanix.ghome.domain.entity.LearningRemoconButton
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 学習リモコンボタン削除ダイアログ
 *
 */
class RemoveLearningRemoconButtonDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeLearningRemoconRemoveButtonBinding? = null
    /**
     * This getter throws if it is used outside the window from onCreateDialog to onDismiss, while
     * _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        private const val KEY_LEARNING_REMOCON = "id"
        private const val KEY_BUTTON = "button"

        /**
         * This holds the instance most recently made by call(), so the next call() can dismiss it
         * if it is still added before replacing it. The override of dismiss() resets it to null.
         */
        var fragment: RemoveLearningRemoconButtonDialogFragment? = null

        /**
         * onCreateDialog dereferences remoconButton with !! when it fills the view, so a non-null
         * button is required before the dialog is built.
         */
        fun call(learningRemocon: LearningRemoconDetail, remoconButton: LearningRemoconButton?): RemoveLearningRemoconButtonDialogFragment {
            fragment?.takeIf { it.isAdded }?.dismiss()
            fragment = RemoveLearningRemoconButtonDialogFragment()
            fragment?.arguments = Bundle()
            fragment?.arguments?.putParcelable(KEY_LEARNING_REMOCON, learningRemocon)
            fragment?.arguments?.putParcelable(KEY_BUTTON, remoconButton)
            return fragment!!
        }

    }

    /**
     * If setOnDismissEvent is never called, this stays null and every result of the dialog is
     * dropped without notice.
     */
    private var dismissBlock: ((DialogButtonType, Throwable?) -> Unit)? = null // ダイアログを閉じる処理

    /**
     * ダイアログを閉じる処理を設定する
     */
    fun setOnDismissEvent(block: (DialogButtonType, Throwable?) -> Unit) : RemoveLearningRemoconButtonDialogFragment {
        dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeLearningRemoconRemoveButtonBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        builder.setView(binding.root)

        val learningRemocon = requireArguments().getParcelable<LearningRemoconDetail>(KEY_LEARNING_REMOCON)!!
        val remoconButton = requireArguments().getParcelable<LearningRemoconButton>(KEY_BUTTON)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            remoconButton?.let { button ->
                when (learningRemocon.remoconType) {
                    IrRemoconType.IR01 -> {
                        Ir01Apis().web.removeLearningRemoconButton(learningRemocon.id, button.id)
                    }
                    IrRemoconType.IR02 -> {
                        Ir02Apis().web.removeLearningRemoconButton(learningRemocon.id, button.id)
                    }
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dismissBlock?.invoke(DialogButtonType.POSITIVE, null)
                    }, {
                        // A request failure is reported as NEGATIVE with its error, so the caller
                        // tells it apart from Cancel, which reports a null error.
                        dismissBlock?.invoke(DialogButtonType.NEGATIVE, it)
                    })
            }
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dismissBlock?.invoke(DialogButtonType.NEGATIVE, null)
        }
        val dialog = builder.create()

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // The views are filled from the button's normal image resource, its buttonName and name,
        // and the remote's name.
        binding.image.setImageResource(remoconButton!!.buttonImageNormal)
        binding.imageName.text = remoconButton.buttonName
        binding.remoconName.text = learningRemocon.name
        binding.buttonName.text = remoconButton.name
        return dialog
    }

    override fun dismiss() {
        // Clearing the companion reference stops a later call() from trying to dismiss this
        // instance again.
        super.dismiss()
        fragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The binding is dropped as the dialog closes, so it does not keep the inflated views
        // alive after dismissal.
        _binding = null
    }

}
