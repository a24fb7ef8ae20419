/*
 * Shows a dialog describing usage scenes that cannot be cancelled and is closed only by its close
 * button. Unlike the other dialogs here, it sets its theme in onCreate and insets the window by
 * the 48dp pixel value on both width and height. onCreateDialog inflates the binding and
 * subscribes the close click into the CompositeDisposable. onDismiss disposes that subscription
 * and releases the binding.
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

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.DialogMonitoringSensorSettingUsageScenesBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorSettingUsageScenesDialog : AuHomeDialogFragment() {
    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    private var _binding: DialogMonitoringSensorSettingUsageScenesBinding? = null
    private val binding get() = _binding!!

    val disposable = CompositeDisposable()

    companion object {
        private const val TAG = "MonitoringSensorSettingUsageScenesDialog"

        fun create() = MonitoringSensorSettingUsageScenesDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate")
        // Set in onCreate, which runs before onCreateDialog, so the dialog built there uses this
        // theme.
        setStyle(STYLE_NORMAL, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding =
            DialogMonitoringSensorSettingUsageScenesBinding.inflate(layoutInflater)

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Requested before setContentView, as the window requires.
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        isCancelable = false
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.apply {
            width = (metrics.widthPixels - UnitUtil.convertDp2Px(
                24f * 2,
                requireContext()
            )).toInt()
        }
        dialog.window?.attributes?.apply {
            // Height follows the width rule; for example, 1920 px tall with a 144 px inset result
            // gives 1776 px.
            height = (metrics.heightPixels - UnitUtil.convertDp2Px(
                24f * 2,
                requireContext()
            )).toInt()
        }
        // Assigning the attributes back applies both the width and the height changes to the
        // window.
        dialog.window?.attributes = dialog.window?.attributes

        binding.apply {
            disposable.add(RxView.clicks(closeBtn).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                dismiss()
            })
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Ends the close-button subscription so that it cannot fire after dismissal.
        disposable.dispose()
        // From here on, binding throws until onCreateDialog inflates a new one.
        _binding = null
    }
}
