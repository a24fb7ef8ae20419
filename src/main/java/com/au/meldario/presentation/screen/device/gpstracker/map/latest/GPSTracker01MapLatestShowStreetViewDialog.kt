/*
 * Confirmation dialog shown before opening Street View when the user has not chosen to skip it.
 * The dialog cannot be cancelled, so only its two buttons close it. Show saves the checkbox state
 * to the Installation preference, reads the shared activity-scoped view model's locations, and
 * opens Google Maps. The bottom sheet reads that same preference to decide whether to skip this
 * dialog. The window is sized after the content is set, with its width capped by both the screen
 * and a maximum.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.latest

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.R
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerShowStreetviewBinding
import com.au.gartanix.ghome.utils.UnitUtil

/**
 * GPS情報のストリートビューを表示するダイアログ.
 */
class GPSTracker01MapLatestShowStreetViewDialog : AuHomeDialogFragment() {

    companion object {

        const val GOOGLE_MAPS_URL = "https://www.google.com/maps"

        fun create(): GPSTracker01MapLatestShowStreetViewDialog {
            return GPSTracker01MapLatestShowStreetViewDialog()
        }
    }

    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }

    private val viewModel: GPSTracker01MapViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01MapViewModel::class.java]
    }

    private var _binding: DialogGpsTrackerShowStreetviewBinding? = null
    private val binding: DialogGpsTrackerShowStreetviewBinding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerShowStreetviewBinding.inflate(layoutInflater)
        // Must run before super.onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Must come before setContentView below, because a window feature cannot be requested once
        // content is added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do nothing; only the cancel and show buttons close it.
        isCancelable = false
        dialog.setContentView(binding.root)

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.show.setOnClickListener {
            // Writes the box state on every Show tap, so leaving it unchecked stores false and the
            // dialog keeps appearing.
            Installation(HomeApp.getInstance().preferences()).isGPSStreetViewConfirmNeverShow = binding.checkbox.isChecked
            val locations = viewModel.locations.value!!
            openGoogleMapStreetView(locations)
            dismiss()
        }

        // ダイアログサイズ調整
        val maxWidth = UnitUtil.convertDp2Px(320F, requireContext()).toInt()
        val attr: WindowManager.LayoutParams? = dialog.window?.attributes
        // If 48dp converts to 144px and 320dp to 960px, a 1080px-wide screen gives 936px, and a
        // 1440px screen gives 1296px, which is capped to 960px.
        attr?.width = (metrics.widthPixels - UnitUtil.convertDp2Px(48F, requireContext())).toInt().coerceAtMost(maxWidth)
        // Assigning the attributes back applies the new width, replacing the MATCH_PARENT width
        // set above.
        dialog.window?.attributes = attr
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the binding so the view is not held after the dialog closes; binding throws after
        // this.
        _binding = null
    }

    /**
     * Google Maps を開き、現在地のストリートビューを表示する.
     *
     * @param locations GPS情報
     */
    private fun openGoogleMapStreetView(locations: GPSTracker01Data.Locations) {
        // Builds the same Street View URL as the bottom sheet, with the latest latitude and
        // longitude as the viewpoint.
        val uri = Uri.parse("$GOOGLE_MAPS_URL/@?api=1&map_action=pano&viewpoint=${locations.latest?.lat},${locations.latest?.lon}")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
