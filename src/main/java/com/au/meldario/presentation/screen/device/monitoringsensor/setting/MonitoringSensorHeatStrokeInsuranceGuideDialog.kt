/*
 * Shows a guide dialog about heat-stroke insurance that cannot be cancelled. It has one button
 * that opens an insurance web page and a close button that can save a "do not show again" choice.
 * Window setup matches the other dialogs here: theme, no title, full-screen flags, transparent
 * background and a width inset of 48dp. Both buttons go through closeDialog, which clears the
 * app-wide show flag on HomeApp before dismissing, but only the close button writes the checkbox
 * state to Installation preferences. onDismiss disposes the click subscriptions and releases the
 * binding.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorInsuranceWebViewActivity
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.DialogMonitoringSensorHeatStrokeInsuranceGuideBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorHeatStrokeInsuranceGuideDialog : AuHomeDialogFragment() {
    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    private var _binding: DialogMonitoringSensorHeatStrokeInsuranceGuideBinding? = null
    private val binding get() = _binding!!

    private val disposable = CompositeDisposable()

    companion object {
        private const val TAG = "MonitoringSensorHeatStrokeInsuranceGuideDialog"

        fun create() = MonitoringSensorHeatStrokeInsuranceGuideDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding =
            DialogMonitoringSensorHeatStrokeInsuranceGuideBinding.inflate(layoutInflater)

        setStyle(STYLE_NORMAL, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            //window背景色を透明にする
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps are ignored, so the flag handling in closeDialog runs only
        // through the two buttons.
        isCancelable = false
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.apply {
            width = (metrics.widthPixels - UnitUtil.convertDp2Px(
                24f * 2,
                requireContext()
            )).toInt()
        }
        // Assigning the attributes back pushes the width computed above to the window.
        dialog.window?.attributes = dialog.window?.attributes

        binding.apply {
            disposable.add(RxView.clicks(heatStrokeInsuranceGuidePositiveButton).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                // The dialog is closed before the web view activity is launched, and the "do not
                // show again" checkbox is not saved on this path.
                closeDialog()
                showWebView()
            })
            disposable.add(RxView.clicks(heatStrokeInsuranceGuideCloseButton).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                val installation = Installation(HomeApp.getInstance().preferences())
                // Stores the checkbox state as the persisted never-show setting; an unchecked box
                // writes false, so a later close can undo an earlier opt-out.
                installation.isMonitoringSensorInsuranceGuideDialogNeverShow = heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton.isChecked
                closeDialog()
            })
            RxView.clicks(heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton).subscribe {
                this.heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton.isChecked = this.heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton.isChecked
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        disposable.dispose()
        _binding = null
    }

    /**
     * ダイアログを閉じる
     */
    private fun closeDialog() {
        // Cleared on every close path, whichever button was used.
        HomeApp.getInstance().showMonitoringSensorInsuranceGuideDialog = false
        dismiss()
    }

    /**
     * WebView表示
     */
    private fun showWebView() {
        // Launched from the host activity with the Intent that callOn builds.
        val intent = MonitoringSensorInsuranceWebViewActivity.callOn(requireContext())
        requireActivity().startActivity(intent)
    }

}
