/*
 * Third step of the smart plug 03 registration. Before it moves on to the form, it checks that the
 * app holds a location permission, that the device location service is on, and the Wi-Fi
 * connection. A tap on next runs these checks in order: it asks for permissions, offers the
 * location settings, or shows a progress dialog while the Wi-Fi band check runs.
 * onRequestPermissionsResult handles the permission answer and repeats the later checks. Every
 * successful path ends in segueNextFragment, which stores the connected SSID in the
 * activity-scoped view model and opens the form; isSegued stops this from happening twice.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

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
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03FlowStep3Binding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RegisterSmartplug03FlowStep3Fragment: GHomeFragment() {

    private val binding by viewBinding(FragmentRegisterSmartplug03FlowStep3Binding::bind)
    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val customConnectivityManager by lazy { CustomConnectivityManager(requireContext(), WifiDevice.Smartplug03) }
    private val customWifiManager by lazy { CustomWifiManager(requireContext(), WifiDevice.Smartplug03) }

    /**
     * Scoped to the activity, so the SSID written here is shared with the other fragments of the
     * same activity.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterSmartplug03ActivityViewModel::class.java
        )
    }

    /**
     * Held so onDestroyView can dispose the running Wi-Fi check, which also dismisses its progress
     * dialog.
     */
    private var wifiCheckDisposable: Disposable? = null
    /**
     * Reset in onViewCreated, so when the user comes back to this screen from the back stack with
     * a new view, the flow can move forward again.
     */
    private var isSegued = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_smartplug03_flow_step3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSegued = false
        setTitle(getString(R.string.sp03_step3_title))

        RxView.clicks(binding.nextButton).observeOn(AndroidSchedulers.mainThread()).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("スマートプラグ 03の登録2","タップ","次へ")
            // With no permission, the request is sent and this tap ends; the flow then continues
            // in onRequestPermissionsResult.
            if (!checkLocationAppPermission()) {
                requestPermissions(
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    } else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    },
                    REQUEST_SCAN
                )
                return@subscribe
            }

            // The app permission alone is not enough: a network or GPS location provider must also
            // be enabled.
            if (!checkLocationDevicePermission()) {
                showSegueSettingDialog()
                return@subscribe
            }
            if (!customWifiManager.isSupported) {
                // Observable.using opens a non-cancelable progress dialog, runs checkWifiGHz, and
                // calls the dismiss step on completion, error or disposal, so the dialog never
                // outlives the check.
                wifiCheckDisposable = Observable
                    .using(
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
                        })
                    .subscribe({
                        // isStateSaved guards both callbacks, because a fragment transaction
                        // committed or a dialog shown after the state is saved would throw.
                        if (!isStateSaved) segueNextFragment()
                    }, {
                        if (!isStateSaved) showDialog()
                    })
                return@subscribe
            }
            segueNextFragment()
        }
    }

    override fun onDestroyView() {
        wifiCheckDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * 端末のForeground位置情報アクセス許可チェック
     */
    private fun checkLocationAppPermission(): Boolean {
        // Below API 23 there are no runtime permissions, so the manifest grant is taken as given.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // ハードウェア位置情報アクセス権限が取得されている前提
            return true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 up, either fine or background location passes. The `or` evaluates both
            // checks. On API 23 to 28 only fine location counts.
            if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) or (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                // 位置情報が許可を受けている前提
                return true
            }
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            return true
        }
        return false
    }

    /**
     * 位置情報ハードウェア許可を取得しているかチェック
     */
    private fun checkLocationDevicePermission(): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // true when either the network or the GPS provider is enabled.
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) or manager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

    /**
     * 接続中のSSIDを保存して入力フォームへ進む
     */
    private fun segueNextFragment() {
        // Guards against a second navigation, for example from the Wi-Fi check result and then the
        // dialog's continue button.
        if (isSegued) return
        isSegued = true
        viewModel.ssid = customWifiManager.connectedSSID
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, RegisterSmartplug03FormFragment())
            .addToBackStack(STEP03_TAG)
            .commit()
    }

    /**
     * ハードウェア位置情報アクセス要求ダイアログ
     */
    private fun showSegueSettingDialog() {
        // Negative only closes the dialog. Positive opens the system location source settings, and
        // the user must tap next again afterwards.
        BlueButtonDialogFragment
            .call(
                title = getString(R.string.device_location_permissions_dialog_title),
                message = getString(R.string.device_location_permissions_dialog_message),
                buttons = arrayOf(
                    BlueButton(getString(R.string.device_location_permissions_dialog_negative_button), ButtonType.NEGATIVE),
                    BlueButton(getString(R.string.device_location_permissions_dialog_positive_button), ButtonType.POSITIVE),
                )
            )
            .setOnDismissEvent {
                when (it) {
                    ButtonType.NEGATIVE -> {}
                    ButtonType.POSITIVE -> {
                        // Android端末のデバイス設定画面を開く
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }
                }
            }
            .show(parentFragmentManager, "")
    }

    // SSID取得要求
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Answers to other request codes are ignored.
        if (requestCode != REQUEST_SCAN) {
            return
        }
        // An empty result array means the request was interrupted, so it is treated as a denial.
        if (!grantResults.isNotEmpty()) {
            Toast.makeText(requireContext(), R.string.disable_location, Toast.LENGTH_LONG).show()
            return
        }
        var fineLocation = false
        var backgroundLocation = false
        // Results are matched to permissions by index. Example on API 29: permissions [BACKGROUND,
        // FINE] with results [DENIED, GRANTED] gives fineLocation true, so the flow goes on.
        permissions.forEachIndexed { index, permission ->
            when {
                permission == Manifest.permission.ACCESS_FINE_LOCATION -> {
                    fineLocation = grantResults[index] == PackageManager.PERMISSION_GRANTED
                }

                permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    backgroundLocation = grantResults[index] == PackageManager.PERMISSION_GRANTED
                }
            }
        }
        if (!backgroundLocation && !fineLocation) {
            Toast.makeText(requireContext(), R.string.disable_location, Toast.LENGTH_LONG).show()
            return
        }

        // Same order as the tap handler: device location first, then the Wi-Fi state.
        if (!checkLocationDevicePermission()) {
            showSegueSettingDialog()
            return
        }

        // Here only a connected Wi-Fi with isSupported true leads straight on. A missing
        // connection or an unsupported manager falls to showDialog, without the progress-dialog
        // check that the tap handler runs.
        if (customConnectivityManager.isWifiConnected()) {
            if (customWifiManager.isSupported) {
                segueNextFragment()
                return
            }
        }
        showDialog()
    }

    /**
     * 5GHz接続確認ダイアログ
     */
    private fun showDialog() {
        // When is5GHzConnecting is true, a continue-anyway button is added beside the
        // check-connection button. Otherwise only the check-connection button is shown.
        val buttons = when (customWifiManager.is5GHzConnecting) {
            true -> {
                arrayOf(
                    BlueButton("このまま登録を続ける", ButtonType.NEGATIVE),
                    BlueButton("接続を確認する", ButtonType.POSITIVE)
                )
            }
            false -> {
                arrayOf(
                    BlueButton("接続を確認する", ButtonType.POSITIVE)
                )
            }
        }

        BlueButtonDialogFragment
            .call(
                title = getString(R.string.sp03_step3_dialog_title),
                message = getString(R.string.sp03_step3_dialog_descrition),
                imageResourceId = R.drawable.incomplete_icon,
                buttons = buttons,
                orientation = 1
            )
            .setOnDismissEvent {
                // Only the continue button (NEGATIVE) moves forward, after logging the tap. The
                // check-connection button just closes the dialog.
                when (it) {
                    ButtonType.NEGATIVE -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("スマートプラグ 03の登録2","タップ","このまま登録を続ける")
                        segueNextFragment()
                    }
                    else -> {}
                }
            }
            .show(parentFragmentManager, "")
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to recognise this screen's location
         * request.
         */
        private const val REQUEST_SCAN = 1
        /**
         * Back stack name given to the form transaction. It is public, so it can be referenced
         * outside this class.
         */
        const val STEP03_TAG = "STEP03_TAG"
    }
}
