/*
 * Shows a full-window, non-cancelable guidance dialog whose image and second text depend on a
 * boolean argument. Creating it stores the current guidance version as last shown, and
 * isShowGPSTracker01UpdateGuidanceDialog compares that stored value with the constant to decide
 * whether showing is still needed. The Builder packs the flag into arguments and attaches the
 * listener, which the button runs after dismissing. The binding exists only from onCreateDialog
 * until onDismiss.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.R
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerUpdateGuidanceBinding
import com.au.gartanix.ghome.utils.UnitUtil

class GPSTracker01UpdateGuidanceDialog: AuHomeDialogFragment() {

    companion object {
        /**
         * Raising this above the stored value makes the check return true again; stored 1 against
         * constant 1 gives false.
         */
        const val GPS_TRACKER_01_UPDATE_GUIDANCE_VERSION = 1

        const val GPS_TRAFFIC_RISK_ENABLE = "gps_traffic_risk_enable"

        /**
         * The empty bundle makes gpsTrafficRisk read false, so this path always gets the
         * remove-risk image and hides the second text.
         */
        fun create() = GPSTracker01UpdateGuidanceDialog().apply { arguments = Bundle() }
    }

    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }
    /**
     * Throws if read before onCreateDialog or after onDismiss.
     */
    private val binding get() = _binding!!
    private var _binding: DialogGpsTrackerUpdateGuidanceBinding? = null
    private val gpsTrafficRisk: Boolean by lazy {
        // Needs an arguments bundle, as both create functions supply; a bundle lacking the key reads
        // as false.
        requireArguments().getBoolean(GPS_TRAFFIC_RISK_ENABLE)
    }

    /**
     * Null means the button only dismisses.
     */
    private var listener: (() -> Unit)? = null
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Written on creation, so the guidance counts as shown even if the button is never
        // pressed.
        Installation(HomeApp.getInstance().preferences()).apply {
            lastShownGPSTracker01UpdateGuidanceVersion = GPS_TRACKER_01_UPDATE_GUIDANCE_VERSION
        }
        _binding = DialogGpsTrackerUpdateGuidanceBinding.inflate(layoutInflater)
        // Set before super.onCreateDialog, which builds the dialog with the style's theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must precede setContentView below, or the window rejects the feature request.
        dialog.window?.requestFeature(STYLE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        dialog.setContentView(binding.root)

        // Dismissal happens first, so the listener runs while the dialog is already closing.
        binding.button.setOnClickListener {
            dismiss()
            listener?.invoke()
        }

        if (!gpsTrafficRisk) {
            binding.image.setImageResource(com.au.gartanix.R.drawable.gps_tracker_update_guidance_remove_risk_dialog_img)
            binding.contentSecond.visibility = View.GONE
        }

        // Replaces the MATCH_PARENT width with screen width minus 48dp; on a 1080 px screen at
        // density 3, 1080 - 144 = 936 px.
        dialog.window?.attributes?.apply {
            width = (metrics.widthPixels - UnitUtil.convertDp2Px(24f * 2, requireContext())).toInt()
        }
        // Reassigning the attributes pushes the changed width to the window.
        dialog.window?.attributes = dialog.window?.attributes

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    fun isShowGPSTracker01UpdateGuidanceDialog(): Boolean {
        return GPS_TRACKER_01_UPDATE_GUIDANCE_VERSION >
                Installation(HomeApp.getInstance().preferences()).lastShownGPSTracker01UpdateGuidanceVersion
    }

    class Builder {

        private var mListener: (() -> Unit)? = null

        fun setListener(listener: () -> Unit): Builder {
            mListener = listener
            return this@Builder
        }

        fun create(gpsTrafficRisk: Boolean): GPSTracker01UpdateGuidanceDialog {
            val args = Bundle().apply {
                putBoolean(GPS_TRAFFIC_RISK_ENABLE, gpsTrafficRisk)
            }
            return GPSTracker01UpdateGuidanceDialog().apply {
                arguments = args
                mListener?.let {
                    setListener(it)
                }
            }
        }
    }

}
