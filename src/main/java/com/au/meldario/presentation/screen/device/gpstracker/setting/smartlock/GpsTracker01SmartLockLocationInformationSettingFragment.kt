/*
 * Shows the user's last known location on a Google map so it can be set as the smart lock's
 * location, then lets them move on to the SSID guidance step. Once the map is ready,
 * getLatestLocation asks the activity-scoped view model for a location, draws a marker with a 200
 * m circle and centres the camera there. It also stores the point in the view model's
 * lockLocation. The Retry button repeats that request with a forced update, and each new request
 * disposes the previous subscription. The Register button stays disabled until some location, new
 * or previously stored, is shown on the map.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SmartLockLocationInformationSettingBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class GpsTracker01SmartLockLocationInformationSettingFragment : GPSTracker01SettingsCommonFragment() {
    private val binding by viewBinding(FragmentGpsTracker01SmartLockLocationInformationSettingBinding::bind)
    /**
     * Scoped to the activity rather than this fragment, so lockLocation set here stays readable by
     * the other settings fragments in the same activity and is still there when the user returns
     * to this screen.
     */
    private val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(GPSTracker01SettingsViewModel::class.java)
    }
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }
    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()

    /**
     * Null until the getMapAsync callback runs, so a Retry tap before the map is ready does
     * nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Holds the in-flight location request so that a new request or onDestroyView can dispose it.
     */
    private var locationDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        setActionBarTitle(getString(R.string.gps_tracker_smart_lock_unlock_setting_title))
        return inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_location_information_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener {
            DebugLog.d(TAG, "再取得タップ")
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingLocationReload)

            googleMap?.let {
                getLatestLocation(googleMap = it, isForceUpdate = true)
            }
        }

        // Only getLatestLocation enables this again, and only once a location is on the map.
        binding.btnRegister.isEnabled = false

        binding.btnRegister.setOnClickListener {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingLocationRegister)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GpsTracker01SmartLockUnlockRegisterSsidGuidanceFragment.create())
        }

        // マップに現在地を表示する
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Order matters here: googleMap is stored first so that Retry and setMarker's camera move
        // can use it. The first, non-forced fetch starts next, and only after that is the map
        // pushed to the subject, which replays the latest map to any later subscriber.
        mapFragment.getMapAsync { googleMap ->
            // GoogleMap操作用のインスタンス
            this.googleMap = googleMap
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.mapColorScheme = 0

            // 現在地をマップに表示する
            getLatestLocation(googleMap, false)

            // Map表示完了
            this.map.onNext(googleMap)
        }
    }

    /**
     * Clears the map and shows the progress dialog before asking for a location. On success the
     * new point replaces lockLocation and enables Register. On failure an error dialog is shown;
     * because clear removed the old marker, a stored lockLocation is redrawn and Register stays
     * enabled, otherwise Register is disabled. isForceUpdate is passed straight to the view model:
     * false for the first load, true for Retry.
     */
    private fun getLatestLocation(googleMap: GoogleMap, isForceUpdate: Boolean) {
        DebugLog.d(TAG, "getLatestLocation")

        googleMap.clear()

        showProgress()

        // Disposes the previous request so that two results cannot both draw on the cleared map.
        locationDisposable?.dispose()
        locationDisposable = viewModel.getLastLocation(isForceUpdate).observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
            }.subscribe({
                DebugLog.d(TAG, "getLatestLocation: 位置情報を取得成功")
                LatLng(it.latitude, it.longitude).also { location ->
                    viewModel.lockLocation = location
                    setMarker(googleMap, location)
                }

                binding.btnRegister.isEnabled = true
            }, {
                DebugLog.d(TAG, "getLatestLocation: 位置情報を取得失敗 ${viewModel.lockLocation}, エラー：$it")
                // A missing Bluetooth permission gets its own message. Any other error is mapped
                // by SmartLockManager, which falls back to the unexpected-error entry.
                if (it is BluetoothLowEnergyPermissionNotGrantedException) {
                    showErrorMessage(SmartLock02Error.GET_LOCATION_PERMISSION_FOR_GPS_TRACKER_EXCEPTION)
                } else {
                    showErrorMessage(SmartLockManager.getErrorContent(it, SmartLock02Error.GET_LOCATION_UNEXPECTED_ERROR))
                }

                viewModel.lockLocation?.let { location ->
                    setMarker(googleMap, location)
                    binding.btnRegister.isEnabled = true
                } ?: kotlin.run {
                    binding.btnRegister.isEnabled = false
                }
            })
    }

    override fun onDestroyView() {
        locationDisposable?.dispose()
        locationDisposable = null
        super.onDestroyView()
    }

    /**
     * Draws the spot icon with a circle of radius 200 metres around the location, then moves the
     * camera there at zoom 15.5 without animation. The anchor 0.5, 0.85 places the point at the
     * icon's horizontal centre, 85 percent of the way down. The 1.5 dp stroke is converted to
     * pixels because CircleOptions takes its width in pixels.
     */
    private fun setMarker(
        googleMap: GoogleMap,
        location: LatLng
    ) {
        googleMap.addMarker(
            MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_spot_setting_icon))
                .anchor(0.5f, 0.85f)
        )
        googleMap.addCircle(
            CircleOptions()
                .center(location)
                .radius(200.0)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_radius))
                .strokeWidth(UnitUtil.convertDp2Px(1.5F, requireContext()))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_circle))
        )

        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(15.5f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        this.googleMap?.moveCamera(cameraUpdate)
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        // Allowing state loss lets the dismiss run even when the result arrives after the
        // fragment's state was saved, where a plain dismiss would throw.
        progressDialog.dismissAllowingStateLoss()
    }

    /**
     * Puts the error's code in parentheses on the line below its message, with a single OK button.
     */
    private fun showErrorMessage(error: SmartLock02Error) {
        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok))
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * Runs the common back handling first, then logs the back event for this screen.
     */
    override fun onBack() {
        super.onBack()

        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingLocationBack)
    }

    companion object {
        /**
         * Used as the log tag and as the fragment tag of both the progress dialog and the error
         * dialog.
         */
        private const val TAG = "GpsTracker01SmartLockLocationInformationSettingFragment"

        @JvmStatic
        fun create(): GpsTracker01SmartLockLocationInformationSettingFragment {
            return GpsTracker01SmartLockLocationInformationSettingFragment()
        }
    }
}
