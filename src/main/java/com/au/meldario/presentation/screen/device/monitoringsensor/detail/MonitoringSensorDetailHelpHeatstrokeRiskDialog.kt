/*
 * Shows a non-cancelable, untitled help dialog inset 24dp from every screen edge, with a close
 * button and a link that opens a URL from string resources in a browser. onCreateDialog inflates
 * the binding, themes and sizes the window, and subscribes both clicks into one
 * CompositeDisposable. onDismiss disposes both subscriptions and clears the binding, so views are
 * only reachable while the dialog is showing.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.databinding.DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

// 監視センサー詳細：ヘルプアラート：熱中症リスク判定ダイアログ
class MonitoringSensorDetailHelpHeatstrokeRiskDialog :
    AuHomeDialogFragment() {

    companion object {
        private const val TAG = "MonitoringSensorDetailHelpHeatstrokeRiskDialog"
        fun create(): MonitoringSensorDetailHelpHeatstrokeRiskDialog {
            return MonitoringSensorDetailHelpHeatstrokeRiskDialog()
        }
    }

    /**
     * Set in onCreateDialog and cleared in onDismiss; binding throws when it is null.
     */
    private var _binding: DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding? = null
    private val binding: DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding
        get() = _binding!!
    private val disposable = CompositeDisposable()

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding.inflate(layoutInflater)
        // Theme is applied only if set before super.onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before content is set, or Android throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isCancelable = false
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.let {
            // The same 48dp total serves both axes; e.g. with 144px of margin on a 1080x2340
            // screen, the window is 936x2196.
            val totalMarginPx = UnitUtil.convertDp2Px(24F * 2F, requireContext())
            val width = (metrics.widthPixels.toFloat() - totalMarginPx).toInt()

            it.width = width
            val height = (metrics.heightPixels.toFloat() - totalMarginPx).toInt()

            // Replaces the MATCH_PARENT height from setLayout above, as width does.
            it.height = height
        }
        // Writing the attributes back makes the window use the new size.
        dialog.window?.attributes = dialog.window?.attributes

        disposable.add(
            RxView.clicks(binding.closeBtn).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                dismiss()
            },
        )

        disposable.add(
            RxView.clicks(binding.meteorologicalSocietyHpLink).subscribe {
                // The target URL comes from a string resource, so it can change without touching
                // this code.
                executeBrowser(this, Uri.parse(getString(com.au.gartanix.R.string.meteorological_society_hp_link)))
            },
        )

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes both click subscriptions together.
        disposable.dispose()
        _binding = null
    }
}
