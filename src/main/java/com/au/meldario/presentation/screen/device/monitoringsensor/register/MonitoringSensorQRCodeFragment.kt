/*
 * Runs the QR scan step of sensor registration. A tap asks for camera permission and, once it is
 * granted, opens the reader. The result is then split on underscores into exactly two parts,
 * stored on an activity-scoped view model as imei and iccid, and sent to register. Success
 * replaces this screen with the plug-in step. A malformed code replaces it with the QR error
 * screen, and a failed call goes to MonitoringSensorErrorHandler. A scan with no contents but an
 * intent overlays a read-failure screen on the back stack. If both are null, nothing happens.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.qrcode.FailedToReadQRFragment
import com.au.meldario.presentation.screen.qrcode.QrCodeReaderActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorQrCodeBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorQRCodeFragment : Fragment() {

    companion object {
        private const val TAG = "MonitoringSensorQRCodeFragment"

        fun create(): MonitoringSensorQRCodeFragment {
            return MonitoringSensorQRCodeFragment()
        }
    }

    private val binding by viewBinding(FragmentMonitoringSensorQrCodeBinding::bind)

    private val disposable = CompositeDisposable()

    /**
     * Using the activity as owner means every fragment that asks the same way gets one shared
     * instance, so imei and iccid outlive this fragment.
     */
    private val viewModel: MonitoringSensorRegisterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(MonitoringSensorRegisterViewModel::class.java)
    }

    // QRコード読み取り結果の取得
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // For example "A_B" gives ["A", "B"], while "A_B_C" gives three parts and "AB" gives
            // one, and both of those fail isValid.
            val deviceId: List<String> = result.contents.split("_")

            if (!deviceId.isValid()) {
                // QR読み取りエラー
                Transits.slide(parentFragmentManager)
                    .replace(R.id.monitoring_sensor_register_container, MonitoringSensorQRCodeErrorFragment.create())
                    .commit()
                // Leaving here keeps the view model untouched and skips registration for a bad
                // code.
                return@registerForActivityResult
            }

            // isValid guarantees exactly two parts, so indexes 0 and 1 exist.
            viewModel.imei = deviceId[0]
            viewModel.iccid = deviceId[1]

            // かんたん見守り情報登録
            disposable.add(
                viewModel.register(MonitoringSensorData.DeviceId(viewModel.imei, viewModel.iccid))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DebugLog.d(TAG, "register success")

                        // replace, not add, so the registration flow moves forward without
                        // returning to the scanner on back.
                        Transits.slide(parentFragmentManager)
                            .replace(R.id.monitoring_sensor_register_container, MonitoringSensorPluginAndProceedFragment.create())
                            .commit()
                    }, { err ->
                        DebugLog.d(TAG, "register failed err=$err")
                        // requireActivity throws if the fragment is detached by the time the error
                        // arrives.
                        MonitoringSensorErrorHandler.handleError(err, requireActivity())
                    })
            )
        } else if (result.originalIntent != null) {
            // add plus addToBackStack keeps this fragment underneath, so popping the stack, as the
            // up handler below does, brings the scanner back.
            Transits.slide(parentFragmentManager)
                .add(R.id.monitoring_sensor_register_container, FailedToReadQRFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call, onOptionsItemSelected would not receive the up arrow's
        // android.R.id.home.
        setHasOptionsMenu(true)

        this.setActionBarTitle(getString(R.string.monitoring_sensor_register_title))

        val activity = (activity as AppCompatActivity)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        return inflater.inflate(R.layout.fragment_monitoring_sensor_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // QR読み取りボタン
        disposable.add(
            RxView.clicks(binding.nextBtn)
                .flatMap {
                    activity?.let {
                        RxPermissions(it)
                            .request(Manifest.permission.CAMERA)
                    }
                }
                .subscribe({ granted ->
                    if (granted) {
                        // The analytics event uses fixed category, action and label strings and is
                        // sent only when permission was granted.
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            "かんたん見守りプラグ登録",
                            "タップ",
                            "QRコード読み取りボタン"
                        )

                        // The outcome comes back through barcodeLauncher, which was registered
                        // when the fragment was constructed, as the result API requires.
                        QrCodeReaderActivity.launch(barcodeLauncher)
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.need_to_grant_camera_taking_when_qr_code),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, {
                    // This handler runs on any error in the click, permission or toast chain, and
                    // it shows a generic message.
                    Toast.makeText(activity, "想定外のエラーです", Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With an empty back stack, for example when no read-failure screen was pushed, up
                // closes the activity. Otherwise it removes the top entry.
                if (parentFragmentManager.backStackEntryCount < 1) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        // Returning true for every item marks all menu selections as handled here.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops subscriptions tied to the view, including a pending register call.
        // dispose in onDestroy then makes the container reject any later additions.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun List<String>.isValid(): Boolean {
        // Only a split of exactly two parts counts as valid. Empty parts are not checked.
        return this.size == 2
    }
}
