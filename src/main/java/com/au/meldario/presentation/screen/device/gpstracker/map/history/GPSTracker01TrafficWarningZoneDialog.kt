/*
 * Shows a full-window dialog explaining traffic warning zones, in one of two layouts picked by a
 * boolean in the fragment arguments. create() stores that flag in a bundle. onCreateDialog then
 * inflates the binding, themes and sizes the window, and fills the image, message and link texts
 * for the chosen case. Link taps open URLs from string resources through ACTION_VIEW intents, and
 * only the close button dismisses the dialog.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.R as AppCompatR
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.linkableTextBuilder
import com.au.meldario.util.sizeableTextBuilder
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGpsTrackerTrafficWarningZoneBinding
import com.au.gartanix.ghome.utils.UnitUtil

/**
 * GPS Tracker 01 交通警戒区域ダイアログ
 */
class GPSTracker01TrafficWarningZoneDialog : AuHomeDialogFragment() {
    /**
     * Assigned in onCreateDialog; binding unwraps it with !!, so any access before that call
     * throws.
     */
    private var _binding: DialogGpsTrackerTrafficWarningZoneBinding? = null
    private val binding get() = _binding!!
    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }
    /**
     * Read on first use; requireArguments() throws if the dialog has no arguments, so build it
     * through create(). A bundle without the key yields false.
     */
    private val gpsTrafficRisk by lazy { requireArguments().getBoolean(GPS_TRAFFIC_RISK) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerTrafficWarningZoneBinding.inflate(layoutInflater)
        // Must come before super.onCreateDialog, which builds the Dialog with the theme set here;
        // setting it afterwards would not restyle the dialog already created.
        setStyle(STYLE_NORMAL, AppCompatR.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before setContentView below, or the window rejects the
        // request.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps no longer close it, so closeBtn is the only way out.
        isCancelable = false
        dialog.setContentView(binding.root)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // true fills two explanation sections, each with its own link; false hides the second and
        // third texts and keeps only the first link.
        if (gpsTrafficRisk) {
            // layout image
            binding.explanationLayout.setImageResource(R.drawable.gps_tracker_traffic_warning_zone_dialog_explanation_image)

            // The two explanation heading strings are passed as targets with textSizeSp 9 inside
            // the base message.
            binding.messageText.text = sizeableTextBuilder(
                baseText = HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_message_text),
                    textSizeSp = 9,
                    targetTexts = listOf(
                        HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_1),
                        HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text2_1)
                    ),
                )

            binding.explanationText12.text =
                linkableTextBuilder(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2),
                    linkText = HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2_url_text),
                    linkColor = ContextCompat.getColor(requireContext(), R.color.color_blue_primary),
                ) {
                    // The trailing lambda is the link's action: it parses a separate URL string
                    // resource and starts ACTION_VIEW from the TextView's context.
                    val uri = Uri.parse(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2_url))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    binding.explanationText12.context.startActivity(intent)
                }
            // Without LinkMovementMethod, a TextView does not pass taps to clickable spans in its
            // text, so the link would show but do nothing.
            binding.explanationText12.movementMethod = LinkMovementMethod.getInstance()

            binding.explanationText22.text =
                linkableTextBuilder(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text2_2),
                    linkText = HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text2_2_url_text),
                    linkColor = ContextCompat.getColor(requireContext(), R.color.color_blue_primary),
                ) {
                    val uri = Uri.parse(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text2_2_url))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    binding.explanationText22.context.startActivity(intent)
                }
            binding.explanationText22.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // In this case only the first section is used, with the risk-false string as its
            // heading and the same link as the true case.
            binding.explanationText2.isVisible = false
            binding.explanationText3.isVisible = false
            // layout image
            binding.explanationLayout.setImageResource(R.drawable.gps_tracker_traffic_warning_zone_dialog_explanation_gps_traffic_risk_false_image)

            binding.messageText.text =
                sizeableTextBuilder(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_gps_traffic_risk_false_message_text),
                    textSizeSp = 9,
                    targetTexts = listOf(
                        HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_gps_traffic_risk_false_explanation_text),
                    ),
                )
            binding.explanationText11.text =
                HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_gps_traffic_risk_false_explanation_text)

            binding.explanationText12.text =
                linkableTextBuilder(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2),
                    linkText = HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2_url_text),
                    linkColor = ContextCompat.getColor(requireContext(), R.color.color_blue_primary),
                ) {
                    val uri = Uri.parse(HomeApp.instance.getString(R.string.gps_tracker_traffic_warning_zone_dialog_explanation_text1_2_url))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    binding.explanationText12.context.startActivity(intent)
                }
            binding.explanationText12.movementMethod = LinkMovementMethod.getInstance()
        }

        val params = dialog.window?.attributes
        // Width is the screen width in pixels minus 24dp per side run through UnitUtil, truncated
        // by toInt. For example, a 1080px screen where 48dp comes to 144px gives 936px. Height
        // keeps MATCH_PARENT from setLayout.
        params?.width = (metrics.widthPixels - UnitUtil.convertDp2Px(dp = 24f * 2, requireContext())).toInt()

        // Reassigning attributes is what applies the new width; editing params alone does not
        // update the window.
        dialog.window?.attributes = params
        return dialog
    }

    companion object {
        private const val GPS_TRAFFIC_RISK = "gps_traffic_risk"
        /**
         * Puts the flag in the arguments bundle, so it survives fragment recreation and the lazy
         * gpsTrafficRisk read can find it.
         */
        fun create(gpsTrafficRisk: Boolean) =
            GPSTracker01TrafficWarningZoneDialog().apply {
                arguments = bundleOf(GPS_TRAFFIC_RISK to gpsTrafficRisk)
            }
    }
}
