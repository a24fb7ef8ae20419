/*
 * Shows a dialog that asks for one of two options for a photo, with a description chosen by the
 * PhotoType passed through call. Radio clicks store the choice in a one-item list. The positive
 * button dismisses the dialog and hands the choice to the block set by setOnDismissEvent, and the
 * negative button hands null. The binding lives from onCreateDialog until onDismiss.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.upload

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.au.meldario.presentation.screen.denka.PhotoType
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCustomDialogWithBackgroundBinding
import com.jakewharton.rxbinding2.view.RxView

class CaptureSelectDialog : AuHomeDialogFragment() {

    private var _binding: FragmentCustomDialogWithBackgroundBinding? = null
    private val binding: FragmentCustomDialogWithBackgroundBinding
        get() = _binding!!

    /**
     * Called only from the two button clicks, with 0 or 1 for the chosen option or null for
     * cancel. Closing the dialog any other way does not call it.
     */
    private var mDismissBlock: ((type: Int?) -> Unit)? = null

    fun setOnDismissEvent(block : (type: Int?) -> Unit): CaptureSelectDialog {
        this.mDismissBlock = block
        return this
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentCustomDialogWithBackgroundBinding.inflate(layoutInflater)

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
        // A one-item list lets the click lambdas change the choice. It starts at 0, so confirming
        // without touching a radio button gives 0.
        val type = arrayListOf(0)

        requireActivity()
            .layoutInflater
            .inflate(
                R.layout.fragment_custom_dialog_with_background, null
            ).also {
                // The binding is rebound to the view given to the builder, so later lookups reach
                // the views the dialog shows.
                _binding = FragmentCustomDialogWithBackgroundBinding.bind(it)
                //カスタムdialogレイアウトをセット
                builder.setView(it)
            }

        binding.description.text =
            when (arguments?.getSerializable(PHOTO_TYPE) as PhotoType) {
                PhotoType.ENTIRE -> { "故障機器の全体が写るように撮影してください" }
                PhotoType.POINT1, PhotoType.POINT2 -> { "故障箇所を撮影してください" }
                PhotoType.WARRANTY -> { getString(R.string.denka_dialog_warranty_description) }
                PhotoType.RECEIPT -> { getString(R.string.denka_dialog_receipt_description) }
                PhotoType.OTHER -> { getString(R.string.denka_product_upload_image_camera_header_description_other) }
                PhotoType.RESEND -> {
                    binding.description.visibility = View.GONE
                    ""
                }
            }

        RxView.clicks(binding.radioButton).subscribe {
            type.clear()
            type.add(0)
        }
        RxView.clicks(binding.radioButton2).subscribe {
            type.clear()
            type.add(1)
        }

        RxView.clicks(binding.positiveButton).subscribe {
            dismiss()
            mDismissBlock?.invoke(type.first())
        }

        RxView.clicks(binding.negativeButton).subscribe {
            dismiss()
            mDismissBlock?.invoke(null)
        }

        return builder.create().apply {
            window?.setBackgroundDrawableResource(R.drawable.capture_dialog_bg)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // binding throws once this runs, so nothing may read it after dismissal.
        _binding = null
    }

    companion object {
        const val PHOTO_TYPE = "type"

        fun call(type: PhotoType): CaptureSelectDialog {
            return CaptureSelectDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(PHOTO_TYPE, type)
                }
            }
        }
    }
}
