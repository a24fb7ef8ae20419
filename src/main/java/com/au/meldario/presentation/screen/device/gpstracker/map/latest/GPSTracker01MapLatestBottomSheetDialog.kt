/*
 * Bottom sheet with three actions for the latest tracker position: Street View, a walking route,
 * and cancel. Each action logs an analytics event first. Street View checks a stored preference:
 * if it is set, Google Maps opens at once; otherwise it hands off to
 * GPSTracker01MapLatestShowStreetViewDialog. Positions come from a view model scoped to the
 * activity, so this sheet and that dialog read the same locations. The binding exists only from
 * onCreateDialog until onDismiss.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.latest

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.gartanix.databinding.DialogGpsTrackerBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 現在地アイコンを選択したときのボトムシート
 */
class GPSTracker01MapLatestBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {

        const val GOOGLE_MAPS_URL = "https://www.google.com/maps"

        fun create(): GPSTracker01MapLatestBottomSheetDialog {
            return GPSTracker01MapLatestBottomSheetDialog()
        }
    }

    /**
     * Scoped to the activity, so every fragment in it gets the same instance and the same
     * locations; NewInstanceFactory needs a no-argument constructor.
     */
    val viewModel: GPSTracker01MapViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01MapViewModel::class.java]
    }

    private var _binding: DialogGpsTrackerBottomSheetBinding? = null
    /**
     * Throws if read before onCreateDialog sets _binding or after onDismiss clears it.
     */
    private val binding: DialogGpsTrackerBottomSheetBinding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerBottomSheetBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)

        binding.streetViewItem.setOnClickListener {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailViewOnStreetView)
            // The preference is read again on each tap, so a choice saved by the confirmation
            // dialog applies on the next tap.
            when (Installation(HomeApp.getInstance().preferences()).isGPSStreetViewConfirmNeverShow) {
                true -> {
                    // Requires that locations already has a value; a null value throws here.
                    val locations = viewModel.locations.value!!
                    openGoogleMapStreetView(locations)
                    dismiss()
                }
                false -> {
                    // Shown through the parent manager because this sheet dismisses itself
                    // straight away.
                    GPSTracker01MapLatestShowStreetViewDialog.create().show(parentFragmentManager, null)
                    dismiss()
                }
            }
        }

        binding.routeFromItem.setOnClickListener {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailViewOnRoute)
            val locations = viewModel.locations.value!!
            openGoogleMapRouteFrom(locations)
            dismiss()
        }

        binding.cancelItem.setOnClickListener {
            // This label marks the cancel button; onCancel logs a different label for back presses
            // and outside taps.
            sendFATrackingEvent(
                GPSTracker01FAEvent.TrackerDetailIconChooseCancel(
                    listOf(FirebaseCustomDimension("通常キャンセル"))
                )
            )
            dismiss()
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    /**
     * Runs for back presses and taps outside the sheet, not for dismiss(), so the cancel button's
     * event is not logged twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendFATrackingEvent(
            GPSTracker01FAEvent.TrackerDetailIconChooseCancel(
                listOf(FirebaseCustomDimension("枠外キャンセル"))
            )
        )
    }

    /**
     * Google Maps を開き、現在地のストリートビューを表示する.
     *
     * @param locations GPS情報
     */
    private fun openGoogleMapStreetView(locations: GPSTracker01Data.Locations) {
        // With latest at lat 35.1, lon 139.2 this builds
        // .../maps/@?api=1&map_action=pano&viewpoint=35.1,139.2; a null latest turns into the text
        // null,null.
        val uri = Uri.parse("${GOOGLE_MAPS_URL}/@?api=1&map_action=pano&viewpoint=${locations.latest?.lat},${locations.latest?.lon}")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Google Maps を開き、現在地までの経路を表示する.
     *
     * @param locations GPS情報
     */
    private fun openGoogleMapRouteFrom(locations: GPSTracker01Data.Locations) {
        // Only the destination and walking mode are passed; no origin parameter is given.
        val uri =
            Uri.parse("${GOOGLE_MAPS_URL}/dir/?api=1&destination=${locations.latest?.lat},${locations.latest?.lon}&travelmode=walking")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
