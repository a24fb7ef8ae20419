/*
 * Gates the next step of a registration flow: a tap on the next button passes only once location
 * permission is granted, a location provider is on and the Wi-Fi check passes. Otherwise it asks
 * for permission, offers the system location settings, or shows a Wi-Fi dialog. On success it
 * stores the connected SSID in the activity-scoped view model and replaces the container with
 * Ir02RegisterFormFragment under the POP_BACK_STEP_4_KEY back-stack entry. The permission callback
 * runs the same checks again, and isSegueing keeps repeated taps from navigating twice.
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
import com.au.gartanix.databinding.FragmentIr02RegisterFlowStep4Binding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class Ir02RegisterFlowStep4Fragment : GHomeFragment() {
    private val binding by viewBinding(FragmentIr02RegisterFlowStep4Binding::bind)

    /**
     * Both managers are lazy and call requireContext, so they must first be touched while the
     * fragment is attached, which holds for the click and permission callbacks that use them.
     */
    private val customConnectivityManager by lazy { CustomConnectivityManager(requireContext(), WifiDevice.Ir02) }
    private val customWifiManager by lazy { CustomWifiManager(requireContext(), WifiDevice.Ir02) }

    /**
     * Scoped to the activity, not the fragment, so the ssid written here is held by the same model
     * instance any fragment of that activity gets.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RegisterRemoconActivityViewModel::class.java)
    }

    /**
     * Set once a navigation starts, so a second tap or a late callback cannot add the form
     * fragment twice.
     */
    private var isSegueing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setTitle(getString(R.string.ghome_title_fragment_register_station))
        return inflater.inflate(R.layout.fragment_ir02_register_flow_step4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset whenever the view is rebuilt, such as on return from the back stack, so the button
        // works again.
        isSegueing = false
        // Checks run in a fixed order and each failing check returns early: app permission, then
        // device location providers, then Wi-Fi support.
        RxView.clicks(binding.nextButton)
            .subscribe {
                if (!checkLocationAppPermission()) {
                    HomeApp.instance.analyticsSender.sendEventTracking("赤外線リモコン 02の登録4", "タップ", "無線LAN未接続")
                    requestPermissions(
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        } else {
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                        REQUEST_SCAN
                    )
                    return@subscribe
                }

                if (!checkLocationDevicePermission()) {
                    HomeApp.instance.analyticsSender.sendEventTracking("赤外線リモコン 02の登録4", "タップ", "無線LANルータ2.4GHzの接続方法について")
                    showSegueSettingDialog()
                    return@subscribe
                }

                // When isSupported is false, checkWifiGHz decides the outcome: success navigates
                // and an error shows the Wi-Fi dialog.
                if (!customWifiManager.isSupported()) {
                    // Shows a progress dialog while the Wi-Fi band is checked
                    val observable = Observable.using(
                        {
                            // Observable.using ties this non-cancelable dialog to the check, and
                            // the disposer dismisses it when the check ends either way.
                            ProgressDialog(context).apply {
                                setCancelable(false)
                                setMessage("無線LANルータ情報取得中")
                                show()
                            }
                        },
                        { customWifiManager.checkWifiGHz() },
                        {
                            it.dismiss()
                        }
                    )
                    observable.subscribe(
                        {
                            segueNextFragment()
                        },
                        {
                            showDialog()
                        }
                    )
                } else {
                    segueNextFragment()
                }
            }
    }
    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun checkLocationAppPermission(): Boolean {
        // Below Marshmallow, permissions are granted at install, so nothing needs checking at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        // On Q and later, either fine or background location counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        } else {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun checkLocationDevicePermission(): Boolean {
        // Location services count as on if either the network or the GPS provider is enabled.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun segueNextFragment() {
        if (isSegueing) return
        isSegueing = true
        // The SSID is captured just before the transaction, so the form step sees the network that
        // was connected at tap time.
        viewModel.ssid = customWifiManager.getConnectedSSID()
        HomeApp.instance.analyticsSender.sendEventTracking("赤外線リモコン 02の登録4", "タップ", "次へ")
        // Naming the back-stack entry lets a later step pop back to this screen by key.
        Transits.slide(parentFragmentManager)
            .addToBackStack(POP_BACK_STEP_4_KEY)
            .replace(R.id.container, Ir02RegisterFormFragment())
            .commit()
    }

    private fun showSegueSettingDialog() {
        val title = getString(R.string.device_location_permissions_dialog_title)
        val content = getString(R.string.device_location_permissions_dialog_message)
        val button = arrayOf(
            BlueButton(
                title = getString(R.string.device_location_permissions_dialog_negative_button),
                type = ButtonType.NEGATIVE
            ),
            BlueButton(
                title = getString(R.string.device_location_permissions_dialog_positive_button),
                type = ButtonType.POSITIVE
            )
        )
        val dialog = BlueButtonDialogFragment.call(
            title,
            content,
            buttons = button
        )
        // Positive opens the system location-source settings; negative only closes the dialog, and
        // the user must tap next again.
        dialog.setOnDismissEvent {
            when (it) {
                ButtonType.POSITIVE -> {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                ButtonType.NEGATIVE -> {}
            }
        }
        dialog.show(parentFragmentManager, "")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_SCAN) {
            // An empty result array comes back when the permission request is interrupted, which
            // is treated as a denial.
            if (grantResults.isEmpty()) {
                Toast.makeText(requireContext(), R.string.disable_location, Toast.LENGTH_LONG).show()
                return
            }
            // coarse holds the result for ACCESS_FINE_LOCATION, and back holds the result for
            // background location.
            var coarse = false
            var back = false
            var index = 0
            // index stays in step with permissions because grantResults is parallel to it. For
            // example, on Q the request [BACKGROUND, FINE] answered with [DENIED, GRANTED] gives
            // back=false and coarse=true, so the flow goes on.
            permissions.forEach { permission ->
                when (permission) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        coarse = (grantResults[index] == PackageManager.PERMISSION_GRANTED)
                    }
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                        back = (grantResults[index] == PackageManager.PERMISSION_GRANTED)
                    }
                }
                index++
            }
            // Either grant is enough to go on, which matches checkLocationAppPermission on Q and
            // later.
            if (!back && !coarse) {
                Toast.makeText(requireContext(), R.string.disable_location, Toast.LENGTH_LONG).show()
                return
            }
            if (!checkLocationDevicePermission()) {
                showSegueSettingDialog()
                return
            }
            // This path needs an active Wi-Fi connection and isSupported to be true, and it runs
            // no checkWifiGHz. Failing that, it shows the Wi-Fi dialog.
            if (customConnectivityManager.isWifiConnected() && customWifiManager.isSupported()) {
                segueNextFragment()
            } else {
                showDialog()
            }
        }
    }

    private fun showDialog() {
        // While on a 5 GHz network the user may continue anyway, so a negative button is added.
        // Otherwise only the positive button is offered.
        val buttons = if (customWifiManager.is5GHzConnecting()) {
            arrayOf(
                BlueButton(
                    title = "このまま登録を続ける",
                    type = ButtonType.NEGATIVE
                ),
                BlueButton(
                    title = "接続を確認する",
                    type = ButtonType.POSITIVE
                )
            )
        }else {
            arrayOf(
                BlueButton(
                    title = "接続を確認する",
                    type = ButtonType.POSITIVE
                )
            )
        }
        val dialog = BlueButtonDialogFragment.call(
            title = getString(R.string.disable_wifi_title),
            message = getString(R.string.disable_wifi_descrition),
            buttons = buttons,
            imageResourceId = R.drawable.incomplete_icon,
            orientation = 1
        )
        // Only NEGATIVE navigates, storing the current SSID first as segueNextFragment does; the
        // positive button just closes the dialog.
        dialog.setOnDismissEvent {
            when (it) {
                ButtonType.NEGATIVE -> {
                    viewModel.ssid = customWifiManager.getConnectedSSID()
                    HomeApp.instance.analyticsSender.sendEventTracking("赤外線リモコン 02の登録4", "タップ", "このまま登録を続ける")
                    Transits.slide(parentFragmentManager)
                        .addToBackStack(POP_BACK_STEP_4_KEY)
                        .replace(R.id.container, Ir02RegisterFormFragment())
                        .commit()
                }
                else -> {}
            }
        }
        dialog.show(parentFragmentManager, javaClass.simpleName)
    }

    companion object {
        /**
         * Public so other code can pop the back stack to this step by name.
         */
        const val POP_BACK_STEP_4_KEY = "popBackStep4Key"
        /**
         * Matched in onRequestPermissionsResult to pick out the location request made by the next
         * button.
         */
        private const val REQUEST_SCAN = 1
    }
}
