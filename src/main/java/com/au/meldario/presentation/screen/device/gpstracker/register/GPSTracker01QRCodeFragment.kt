/*
 * Lets the user scan a tracker's QR code once camera permission is granted. The scanned text is
 * split on underscores into two parts that are stored on a view model shared with the host
 * activity, and then the serial check screen replaces this one. Each tap on the next button goes
 * through an Rx permission request: if granted, the scanner starts through barcodeLauncher; if
 * denied, a toast appears. A scan with the wrong number of parts opens an error dialog, and a scan
 * that returns no contents but a result intent pushes a failure screen.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.qrcode.FailedToReadQRFragment
import com.au.meldario.presentation.screen.qrcode.QrCodeReaderActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01QrCodeBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01QRCodeFragment : Fragment() {
    companion object {
        fun create() = GPSTracker01QRCodeFragment()
    }

    /**
     * The view model is scoped to the activity, so the imei and iccid set here are the same
     * instance the host activity and sibling fragments read. NewInstanceFactory needs a
     * no-argument constructor.
     */
    private val viewModel: GPSTracker01RegisterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(
            GPSTracker01RegisterViewModel::class.java
        )
    }

    /**
     * Cleared in onDestroyView so it can take new subscriptions when the view is recreated, and
     * disposed for good in onDestroy.
     */
    private val disposable = CompositeDisposable()

    private val bindingDelegate = viewBinding { FragmentGpsTracker01QrCodeBinding.bind(it) }

    private val binding by bindingDelegate

    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // For example, "A_B" gives two parts and passes, "A_B_C" gives three and "AB" gives
            // one, and both fail. "_" gives two empty strings, which still pass the size check.
            val deviceId = result.contents.split("_")
            if (!deviceId.isValid()) {
                QrCodeErrorDialog(requireActivity()).show(parentFragmentManager, null)
                return@registerForActivityResult
            }
            viewModel.imei = deviceId[0]
            viewModel.iccid = deviceId[1]
            // A replace with no back stack entry, so Back does not return to this screen.
            Transits.slide(parentFragmentManager)
                .replace(R.id.gps_register_container, GPSTracker01SerialCheckFragment.create())
                .commit()
        } else if (result.originalIntent != null) {
            // This screen is added on top of the current one and put on the back stack, so Back
            // returns here.
            Transits.slide(parentFragmentManager)
                .add(R.id.container, FailedToReadQRFragment.create())
                .addToBackStack(null).commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without this call, the home button press would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        setActionBarTitle(this, getString(R.string.add_device))
        return inflater.inflate(R.layout.fragment_gps_tracker01_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click triggers a camera permission request, and the result reaches subscribe as a
        // granted flag.
        disposable.add(RxView.clicks(binding.nextBtn).flatMap { activity?.let {
            RxPermissions(
                it
            ).request(Manifest.permission.CAMERA)
        } }.subscribe({ granted ->
            if (granted) {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerRegisterQRCodeRead)
                QrCodeReaderActivity.launch(barcodeLauncher)
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.need_to_grant_camera_taking_when_qr_code),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, {
            Toast.makeText(activity, "想定外のエラーです", Toast.LENGTH_SHORT).show()
        }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entries, home closes the whole registration activity. Otherwise
            // it pops one screen. True is returned for every item, consumed or not.
            if (parentFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun List<String>.isValid(): Boolean {
        // デバイスIDがimeiとiccidの2つに分割できればOKとする
        return this.size == 2
    }

    /**
     * Builds the dialog with the Activity passed to the constructor, not the fragment's own
     * context.
     */
    class QrCodeErrorDialog(val hostActivity: Activity) : DialogFragment(){
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(hostActivity)
                .setMessage("指定以外のQRコードが読み込まれました。本体底面にあるQRコードを読み直してください。")
                .setPositiveButton("OK", null)
                .create()
        }

        /**
         * Dismissed as soon as it pauses, so it is not showing when the user comes back.
         */
        override fun onPause() {
            super.onPause()
            dismiss()
        }
    }
}
