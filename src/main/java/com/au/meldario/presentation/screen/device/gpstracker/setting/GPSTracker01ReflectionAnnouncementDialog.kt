/*
 * Shows a full-screen dialog that cannot be cancelled, with an image, a close button and a "never
 * show again" checkbox saved through Installation. onCreateDialog builds the binding and sets up
 * the window. onDismiss releases the binding, so binding is usable only between those two calls.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.R

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerReflectionAnnouncementBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GPSTracker01ReflectionAnnouncementDialog : AuHomeDialogFragment() {

    private var _binding: DialogGpsTrackerReflectionAnnouncementBinding? = null
    /**
     * Reading this before onCreateDialog or after onDismiss throws, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    companion object {
        fun create() = GPSTracker01ReflectionAnnouncementDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerReflectionAnnouncementBinding.inflate(layoutInflater)
        // Runs before super.onCreateDialog so that the base class builds the dialog with this
        // theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Must come before setContentView below, because requesting a window feature after content
        // is added throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside do not close the dialog, so the button is the way to close
        // it.
        isCancelable = false
        dialog.setContentView(binding.root)

        // 説明画像を表示
        Glide.with(requireContext())
            .load(com.au.gartanix.R.raw.gpstracker01_update_setting_description)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(binding.image)

        // ボタンで閉じる
        binding.button.setOnClickListener {
            dismiss()
        }

        // 「次回から表示しない」チェックボックス
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            val installation = Installation(HomeApp.getInstance().preferences())
            installation.isGPSReflectionAnnouncementNeverShow = isChecked
        }

        // 横幅をピッタリ設定する
        val maxWidth = UnitUtil.convertDp2Px(400F, requireContext()).toInt()
        val windowParams: WindowManager.LayoutParams? = dialog.window?.attributes
        if (windowParams != null) {
            val marginWidth = UnitUtil.convertDp2Px(48F, requireContext())
            // Example at density 3: a 1080px-wide screen gives 1080 − 144 = 936px, which is under
            // the 1200px cap, so the width is 936px.
            windowParams.width = (metrics.widthPixels.toFloat() - marginWidth).toInt().coerceAtMost(maxWidth)
        }
        dialog.window?.setAttributes(windowParams)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the binding so the fragment no longer holds the dismissed dialog's views.
        _binding = null
    }
}
