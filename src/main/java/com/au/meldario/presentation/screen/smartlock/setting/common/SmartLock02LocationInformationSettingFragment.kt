/*
 * Shows the device's current position on a Google map so the user can register it as the lock's
 * location, then moves on to a confirmation screen picked by the display type. Once the map is
 * ready asynchronously, getLatestLocation asks SmartLockLocationManager for the last location and
 * stores it as lockLocation in the activity-scoped view model. It then draws a marker and a 100 m
 * circle and enables the register button. On failure it shows an error dialog and falls back to
 * any lockLocation already stored. The location subscription lives in locationDisposable and is
 * disposed when the view is destroyed.
 */
package com.au.meldario.presentation.screen.smartlock.setting.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.manager.SmartLockLocationManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.handsfree.SmartLock02HandsFreeSettingConfirmationFragment
import com.au.meldario.presentation.screen.smartlock.setting.remoteautolock.SmartLock02RemoteAutoLockSettingConfirmationFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.getSerialize
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02LocationInformationSettingBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment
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

class SmartLock02LocationInformationSettingFragment : GHomeFragment() {

    companion object {

        private val TAG = "SmartLock02LocationInformationSettingFragment"

        /**
         * Bundle keys that create writes and that the lazy registerType and displayType properties
         * read back.
         */
        private var REGISTER_TYPE = "register_type"

        private var DISPLAY_TYPE = "display_type"

        /**
         * Instances need these arguments, because the register click unwraps registerType with !!
         * and throws if it was never stored.
         */
        fun create(
            type: SmartLock02SettingActivity.RegisterType,
            displayType: SmartLock02SettingActivity.DisplayType
        ): SmartLock02LocationInformationSettingFragment {
            return SmartLock02LocationInformationSettingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REGISTER_TYPE, type)
                    putSerializable(DISPLAY_TYPE, displayType)
                }
            }
        }
    }

    private val binding by viewBinding {
        FragmentSmartLock02LocationInformationSettingBinding.bind(it)
    }

    /**
     * Scoped to the hosting activity through requireActivity, so other fragments of the same
     * activity that ask for this class get the same instance and the same lockLocation; first
     * access must happen after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * Null when arguments or the key are absent; displayType behaves the same, and a null
     * displayType falls into the non-hands-free branches everywhere.
     */
    private val registerType: SmartLock02SettingActivity.RegisterType? by lazy {
        arguments?.getSerialize(REGISTER_TYPE, SmartLock02SettingActivity.RegisterType::class.java)
    }

    private val displayType: SmartLock02SettingActivity.DisplayType? by lazy {
        arguments?.getSerialize(DISPLAY_TYPE, SmartLock02SettingActivity.DisplayType::class.java)
    }

    /**
     * Set once getMapAsync delivers the map; until then a retry tap does nothing.
     */
    private var mMap: GoogleMap? = null

    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }

    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()

    private var locationDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_setting_location_information_title))
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_location_information_setting,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A retry passes true so the manager is asked for a fresh location update, while the first
        // load after the map appears passes false.
        binding.btnRetry.setOnClickListener {
            if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING) {
                sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterLocationSettingReSearch)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterLocationSettingReSearch)
            }
            DebugLog.d(TAG, "再取得タップ")
            mMap?.let {
                getLatestLocation(it, true)
            }
        }
        // Stays disabled until some location, fresh or stored in the view model, is on the map.
        binding.btnRegister.isEnabled = false
        binding.btnRegister.setOnClickListener {
            if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING) {
                sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterLocationSettingPosition)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterLocationSetting)
            }
            DebugLog.d(
                TAG,
                "この位置で登録タップ ${requireArguments().getSerializable(REGISTER_TYPE)}")
            // Any display type other than the two handled here, including null, only logs the tap
            // and stays on this screen.
            when (displayType) {
                SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING -> {
                    transitionFragment(
                        SmartLock02HandsFreeSettingConfirmationFragment.create(registerType!!)
                    )
                }
                SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING -> {
                    transitionFragment(
                        SmartLock02RemoteAutoLockSettingConfirmationFragment.create(registerType!!)
                    )
                }
                else -> {
                    // Non op
                }
            }
        }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { mMap ->
            this.mMap = mMap
            // Indoor, traffic, toolbar and level-picker features are switched off, and the first
            // fetch starts only after this setup.
            mMap.isIndoorEnabled = false
            mMap.isTrafficEnabled = false
            mMap.uiSettings.isMapToolbarEnabled = false
            mMap.uiSettings.isIndoorLevelPickerEnabled = false
            mMap.setMapColorScheme(0)
            getLatestLocation(mMap, false)
            map.onNext(mMap)
        }
    }

    /**
     * Disposing before super drops a pending location callback, which would otherwise touch the
     * binding and the map after the view is gone.
     */
    override fun onDestroyView() {
        locationDisposable?.dispose()
        locationDisposable = null
        super.onDestroyView()
    }

    /**
     * Reinstalled on every resume so the activity's back action goes through back() and logs the
     * matching event.
     */
    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING) {
            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterLocationSettingBack)
        } else {
            sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterLocationSettingBack)
        }
        popBack()
    }

    private fun getLatestLocation(mMap: GoogleMap, isNeedRequestLocationUpdate: Boolean) {
        DebugLog.d(TAG, "getLatestLocation")
        // Clearing first means a retry does not stack a second marker and circle on the old ones.
        mMap.clear()
        showProgress()
        locationDisposable = SmartLockLocationManager(null)
            .getLastLocation(isNeedRequestLocationUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideProgress()
            }
            .subscribe({
                DebugLog.d(TAG, "getLatestLocation: 位置情報を取得成功")
                val latLng = LatLng(it.latitude, it.longitude)
                // Kept in the shared view model so a later failed retry can fall back to this
                // value.
                viewModel.lockLocation = latLng
                mMap.setMarker(latLng)
                binding.btnRegister.isEnabled = true
            }, {
                DebugLog.d(TAG, "getLatestLocation: 位置情報を取得失敗 ${viewModel.lockLocation}, エラー：${it}")
                // A missing permission maps to its own error; anything else goes through
                // getErrorContent with the unexpected-location error as the default.
                when (it) {
                    is BluetoothLowEnergyPermissionNotGrantedException -> {
                        showErrorMessage(SmartLock02Error.GET_LOCATION_PERMISSION_EXCEPTION)
                    }
                    else -> showErrorMessage(SmartLockManager.getErrorContent(
                        it,
                        SmartLock02Error.GET_LOCATION_UNEXPECTED_ERROR
                    ))
                }
                // For example, a first fetch succeeds and a retry then fails: the dialog appears,
                // the stored point is redrawn and register stays enabled. If nothing was ever
                // stored, register is disabled.
                viewModel.lockLocation?.let {
                    mMap.setMarker(it)
                    binding.btnRegister.isEnabled = true
                } ?: run {
                    binding.btnRegister.isEnabled = false
                }
            })
    }

    /**
     * The anchor puts the icon's point at 50% of its width and 85% of its height on the
     * coordinate. The circle radius is in metres, and the 1.5 dp stroke is converted to pixels.
     */
    private fun GoogleMap.setMarker(latLng: LatLng) {
        addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.gps_spot_setting_icon)
                )
                .anchor(
                    0.5f, // 指定された座標の水平位置を、座標系の左端からの比率で指定します（左端から50%の位置）。
                    0.85f // 指定された座標の垂直位置を、座標系の上端からの比率で指定します（下端から15%の位置）。
                )
        )
        addCircle(
            CircleOptions()
                .center(latLng)
                .radius(100.0)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_radius)).strokeWidth(
                    UnitUtil.convertDp2Px(1.5f, requireContext()))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_circle))
        )

        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(17f)
            .build()

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        // Here mMap is the fragment's stored map, set in getMapAsync before any fetch starts. The
        // camera jumps to zoom 17 without animation.
        mMap?.moveCamera(cameraUpdate)
    }

    private fun showProgress() {
        // The same lazily created dialog instance is reused for every fetch, under the tag TAG in
        // the child fragment manager.
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        // Allowing state loss lets the dismiss from doFinally run even after the fragment's state
        // has been saved.
        progressDialog.dismissAllowingStateLoss()
    }

    /**
     * The analytics category comes from the display type: the hands-free re-search event or the
     * remote auto-lock register event. The error's message and code are sent, with the code as a
     * custom dimension.
     */
    private fun showErrorMessage(error: SmartLock02Error) {
        val category = if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING) {
            SmartLock02FAEvent.HandsFreeRegisterLocationSettingReSearch
        } else {
            SmartLock02FAEvent.RemoteAutoLockRegisterLocationSetting
        }
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(category.category),
                error.message,
                listOf(
                    FirebaseCustomDimension(error.code)
                )
            )
        )
        // The message reads as the error text followed by its code in parentheses on a new line.
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok))
            .create()
        // Committed with state loss allowed, because this runs from the asynchronous error
        // callback, possibly after the state has been saved.
        parentFragmentManager.beginTransaction()
            .add(dialog, TAG)
            .commitAllowingStateLoss()
    }
}
