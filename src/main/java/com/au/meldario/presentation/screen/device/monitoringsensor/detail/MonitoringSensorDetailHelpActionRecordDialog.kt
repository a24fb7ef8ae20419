/*
 * Shows a non-cancelable, untitled help dialog whose width is the screen width minus 24dp on each
 * side. onCreateDialog inflates the binding, builds and styles the window, then wires the close
 * button to dismiss. onDismiss disposes that subscription and clears the binding, so the binding
 * is valid only between those two calls.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.DialogMonitoringSensorDetailHelpActionRecordBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

// 監視センサー詳細：ヘルプ：行動記録ダイアログ
class MonitoringSensorDetailHelpActionRecordDialog : AuHomeDialogFragment() {

    companion object {
        private const val TAG = "MonitoringSensorDetailHelpActionRecordDialog"
        fun create(): MonitoringSensorDetailHelpActionRecordDialog {
            return MonitoringSensorDetailHelpActionRecordDialog()
        }
    }

    /**
     * Non-null only from onCreateDialog until onDismiss; reading binding outside that span throws.
     */
    private var _binding: DialogMonitoringSensorDetailHelpActionRecordBinding? = null
    private val binding: DialogMonitoringSensorDetailHelpActionRecordBinding
        get() = _binding!!
    private val disposable = CompositeDisposable()

    /**
     * Lazy so resources is first read in onCreateDialog, after the fragment is attached.
     */
    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogMonitoringSensorDetailHelpActionRecordBinding.inflate(layoutInflater)
        // Must run before super.onCreateDialog so the created dialog picks up this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside touches do not dismiss; only the close button does.
        this.isCancelable = false
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.let {
            // 48dp of total horizontal margin in pixels; e.g. if that is 144px on a 1080px-wide
            // screen, the width becomes 936px.
            val totalMarginPx = UnitUtil.convertDp2Px(24F * 2F, requireContext())
            val width = (metrics.widthPixels.toFloat() - totalMarginPx).toInt()

            it.width = width
        }
        // Reassigning the attributes applies the changed width to the window.
        dialog.window?.attributes = dialog.window?.attributes

        disposable.add(
            RxView.clicks(binding.closeBtn).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                dismiss()
            },
        )

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposable.dispose()
        // Drops the view references; binding must not be used after this.
        _binding = null
    }
}
