/*
 * Gates the "next" tap of this update step behind three checks in a fixed order: the app's
 * fine-location permission, then the device's location services, then a Wi-Fi check. A failed
 * check leads to a permission request, a settings dialog or an error dialog instead of moving on.
 * When every check passes, the connected SSID is written into the activity-scoped view model and
 * the form fragment replaces this one. The permission callback repeats the device-location and
 * Wi-Fi checks, so a grant can move straight on to the next screen.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.manager.CustomConnectivityManager
import com.au.meldario.manager.CustomWifiManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02UpdateFlowStep3Binding
import com.au.gartanix.ghome.presentation.activity.station.setting.UpdateRemoconActivityViewModel
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class Ir02UpdateFlowStep3Fragment : GHomeFragment() {

    private val binding by viewBinding(FragmentIr02UpdateFlowStep3Binding::bind)

    /**
     * Scoped to the host activity rather than this fragment, so the next fragment gets the same
     * instance and can read the SSID stored here.
     */
    private val viewModel: UpdateRemoconActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(UpdateRemoconActivityViewModel::class.java)
    }

    private val customWifiManager: CustomWifiManager by lazy {
        CustomWifiManager(requireContext(), WifiDevice.Ir02)
    }

    private val customConnectivityManager: CustomConnectivityManager by lazy {
        CustomConnectivityManager(requireContext(), WifiDevice.Ir02)
    }

    companion object {
        /**
         * Tags the request made on tap so that onRequestPermissionsResult ignores results for any
         * other code.
         */
        private const val REQUEST_SCAN = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return inflater.inflate(R.layout.fragment_ir02_update_flow_step3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_update_ir_remocon))

        // Only the first tap in each 500 ms window is handled, so a double tap cannot start two
        // scans or push the form fragment twice.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each branch sends its own analytics label, so the label shows which check
                // stopped the user.
                if (!checkLocationAppPermission()) {
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        "赤外線リモコン 02の無線LAN設定変更3",
                        "タップ",
                        "無線LAN未接続",
                    )
                    requestPermissions(
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                            arrayOf(
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            )
                        else
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_SCAN,
                    )
                } else if (!checkLocationDevicePermission()) {
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        "赤外線リモコン 02の無線LAN設定変更3",
                        "タップ",
                        "無線LANルータ2.4GHzの接続方法について",
                    )
                    showSegueSettingDialog()
                } else {
                    // The Wi-Fi scan runs only when isSupported() returns false; otherwise the tap
                    // moves straight on. The permission callback uses the opposite condition.
                    if (!customWifiManager.isSupported()) {
                        scanWifiInfo()
                            .subscribe({
                                segueNextFragment()
                            }, {
                                BlueButtonDialogFragment.call(
                                    title = getString(R.string.disable_wifi_title),
                                    message = getString(R.string.disable_wifi_descrition),
                                    imageResourceId = R.drawable.incomplete_icon,
                                ).show(parentFragmentManager, "")
                            })
                    } else {
                        segueNextFragment()
                    }
                }
            }
    }

    private fun checkLocationAppPermission(): Boolean {
        // Below Android 6, location permission is granted at install time, so there is no runtime
        // permission to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // 許可されていないことがある
        return false
    }

    private fun checkLocationDevicePermission(): Boolean {
        val lm = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on counts as enabled, so a device with GPS off but network
        // location on passes this check.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

    private fun segueNextFragment() {
        HomeApp.instance.analyticsSender.sendEventTracking(
            "赤外線リモコン 02の無線LAN設定変更3",
            "タップ",
            "次へ",
        )
        // Must run before the transaction so that the SSID is already in the view model when
        // Ir02UpdateFormFragment starts.
        viewModel.connectedSSID = customWifiManager.getConnectedSSID()
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, Ir02UpdateFormFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun showSegueSettingDialog() {
        BlueButtonDialogFragment.call(
            title = getString(R.string.device_location_permissions_dialog_title),
            message = getString(R.string.device_location_permissions_dialog_message),
            buttons = arrayOf(
                BlueButton(getString(R.string.device_location_permissions_dialog_negative_button), ButtonType.NEGATIVE),
                BlueButton(getString(R.string.device_location_permissions_dialog_positive_button), ButtonType.POSITIVE),
            )
        ).setOnDismissEvent { button ->
            when (button) {
                ButtonType.POSITIVE -> {
                    // Only opens the system location settings. Once the user comes back, the next
                    // button has to be tapped again to re-run the checks.
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
                ButtonType.NEGATIVE -> {
                    /* nop */
                }
            }
        }.show(parentFragmentManager, "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_SCAN) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED) {
                if (!checkLocationDevicePermission()) {
                    showSegueSettingDialog()
                } else if (customConnectivityManager.isWifiConnected() && customWifiManager.isSupported()) {
                    segueNextFragment()
                } else {
                    BlueButtonDialogFragment.call(
                        title = getString(R.string.disable_wifi_title),
                        message = getString(R.string.disable_wifi_descrition),
                        imageResourceId = R.drawable.incomplete_icon
                    ).show(parentFragmentManager, "")
                }
            } else {
                Toast.makeText(requireContext(), R.string.disable_location, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun scanWifiInfo(): Observable<Unit> {
        // The dialog is the resource of Observable.using. It is created before checkWifiGHz is
        // subscribed to and dismissed when that stream completes, fails or is disposed. This keeps
        // the non-cancelable dialog from staying on screen.
        return Observable.using(
            {
                ProgressDialog(context).apply {
                    setCancelable(false)
                    setMessage("無線LANルータ情報取得中")
                    show()
                }
            },
            {
                customWifiManager.checkWifiGHz()
            },
            {
                it.dismiss()
            }
        )
    }
}
