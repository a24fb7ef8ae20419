/*
 * Shows and edits a GPS tracker's smart-lock links inside the settings activity, with a list of
 * locks, purchase prompts and a small map. Each emission of the view model's setting stream
 * rebuilds deviceList: it holds either just the linked lock or every candidate lock, and the
 * layouts are switched to match. A tap on a row stores that lock's serial number and name in the
 * activity-scoped view model, then either confirms an unlink or moves on to a location or
 * permission screen. updateView reads deviceList when the map is ready and, for a linked lock,
 * fetches its remote-operation location to place a marker. All Rx work on the view goes into one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed when the fragment
 * is destroyed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.setting.DeviceLinkData
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsMainFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.LinkStatus
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SmartLockUnlockSettingBinding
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GpsTracker01SmartLockUnlockSettingFragment: GPSTracker01SettingsCommonFragment() {

    companion object {
        private const val TAG = "GpsTracker01SmartLockUnlockSettingFragment"
        fun create(): GpsTracker01SmartLockUnlockSettingFragment {
            return GpsTracker01SmartLockUnlockSettingFragment()
        }
    }

    // ViewBinding
    private val binding: FragmentGpsTracker01SmartLockUnlockSettingBinding by viewBinding(FragmentGpsTracker01SmartLockUnlockSettingBinding::bind)

    /**
     * Set in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var adapter: GpsTracker01SmartLockListAdapter
    /**
     * Collects the setting subscription, the remote-config fetch and the unlink request; clear()
     * in onDestroyView lets it take new work after the view is re-created, while dispose() in
     * onDestroy is final.
     */
    private val disposable = CompositeDisposable()
    /**
     * Scoped to the activity, so any fragment that gets this class the same way from the same
     * activity shares lockSerialNo, lockName and the setting stream with this screen.
     */
    private val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01SettingsViewModel::class.java)
    }
    /**
     * One list that both the adapter and the setting subscription use; it is changed in place, so
     * every change must be followed by notifyDataSetChanged.
     */
    private val deviceList = ArrayList<DeviceLinkData>()
    /**
     * Gets the configured GoogleMap when the map is ready and replays the latest one to anyone who
     * subscribes later.
     */
    private val map = BehaviorSubject.create<GoogleMap>()
    /**
     * A single dialog instance that every show and hide call reuses.
     */
    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // タイトル設定
        setActionBarTitle(this,
            getString(R.string.gps_tracker_smart_lock_unlock_setting_title)
        )
        return inflater.inflate(
            R.layout.fragment_gps_tracker01_smart_lock_unlock_setting,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the analytics event first, then opens the set-purchase URL in a browser; the hub
        // button below does the same with its own event and URL.
        binding.purchaseSetButton.safeClicks().subscribe{
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingLockIntroduction)
            executeBrowser(Uri.parse(getString(R.string.gps_tracker_smart_lock_unlock_setting_purchase_set_url)))
        }
        binding.purchaseHubButton.safeClicks().subscribe{
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingHubIntroduction)
            executeBrowser(Uri.parse(getString(R.string.gps_tracker_smart_lock_unlock_setting_purchase_hub_url)))
        }
        // スマートロックリスト初期化
        binding.deviceList.layoutManager = LinearLayoutManager(requireContext())
        adapter = GpsTracker01SmartLockListAdapter(requireContext(), deviceList)
        // Stores the tapped lock's serial number and name in the shared view model before
        // branching, so they are set for whichever path follows.
        adapter.clickListener = { item ->
            viewModel.lockSerialNo = item.lock_serial_no
            viewModel.lockName = item.lock_name
            when (item.link_status) {
                // A lock linked to this tracker and one linked to another lock both lead to the
                // unlink confirmation.
                LinkStatus.LINKED,
                LinkStatus.LINKED_OTHER_LOCK -> {
                    // スマートロック連携解除
                    deletePairedGpsTrackerAndLockInfo()
                }
                LinkStatus.NOT_LINKED_AVAILABLE -> {
                    // スマートロック連携
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingLinkConnect)
                    viewModel.setSmartLockUnlockMode()
                    // The location screen opens only if both checks are true; for example,
                    // location on but permissions missing opens the permission screen instead.
                    if (viewModel.isDeviceLocationEnabled() && viewModel.isRegisterLockPermissionsGranted()) {
                        (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GpsTracker01SmartLockLocationInformationSettingFragment.create())
                    } else {
                        (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GpsTracker01SmartLockLocationInformationPermissionFragment.create())
                    }
                }
                // Rows that cannot be linked ignore taps.
                LinkStatus.NOT_LINKED_UNAVAILABLE -> {
                    // 処理しない
                }
            }
        }
        binding.deviceList.adapter = adapter
        // 表示切り替え
        val disposable = viewModel.setting
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { gpsSetting ->
                    deviceList.clear()
                    // Every emission rebuilds the list from scratch. If a linked lock is found,
                    // only that lock is listed and its SSID is shown; otherwise the whole
                    // smartLockLinkList is listed.
                    val lockData = viewModel.getLinkedLockData(gpsSetting)
                    if (lockData != null) {
                        binding.ssidValue.text = lockData.ssid
                        deviceList.add(lockData)
                        binding.explanation.text = getString(R.string.gps_tracker_smart_lock_unlock_setting_linked_explanation)
                        binding.smartLockInformationLayout.visibility = View.VISIBLE
                        binding.lockListLayoutTitle.text = getString(R.string.gps_tracker_smart_lock_unlock_setting_device_list_text_linked)
                    } else {
                        binding.locationSettingContainer.visibility = View.GONE
                        deviceList.addAll(gpsSetting.smartLockLinkList)
                        binding.explanation.text = getString(R.string.gps_tracker_smart_lock_unlock_setting_explanation)
                        binding.smartLockInformationLayout.visibility = View.GONE
                        binding.lockListLayoutTitle.text = getString(R.string.gps_tracker_smart_lock_unlock_setting_device_list_text)
                    }
                    // Example: no linked lock and an empty smartLockLinkList show the empty
                    // message and the set-purchase prompt and hide the hub prompt.
                    if (deviceList.isEmpty()) {
                        binding.emptyMsg.visibility = View.VISIBLE
                        binding.emptyExplanation.visibility = View.VISIBLE
                        binding.smartLockInformationLayout.visibility = View.GONE
                        binding.purchaseSetLayout.visibility = View.VISIBLE
                        binding.purchaseSetLayout.visibility = View.VISIBLE
                        binding.purchaseHubLayout.visibility = View.GONE
                    } else {
                        binding.deviceList.visibility = View.VISIBLE
                        binding.explanation.visibility = View.VISIBLE
                        binding.purchaseSetLayout.visibility = View.GONE
                        // If any listed lock has NOT_LINKED_UNAVAILABLE, the later assignment
                        // wins, so the set prompt ends up hidden and the hub prompt shown.
                        if (deviceList.any { it.link_status == LinkStatus.NOT_LINKED_UNAVAILABLE }) {
                            binding.purchaseSetLayout.visibility = View.VISIBLE
                            binding.purchaseSetLayout.visibility = View.GONE
                            binding.purchaseHubLayout.visibility = View.VISIBLE
                        }
                    }
                    // Refreshes the whole list, because the contents were replaced rather than
                    // edited.
                    adapter.notifyDataSetChanged()
                }
        // The local val shadows the field, so this.disposable is needed to reach the shared
        // CompositeDisposable.
        this.disposable.add(disposable)

        // deviceList is read inside the map callback, so the lock shown on the map depends on what
        // the setting stream has put in the list by then.
        updateView()
    }

    private fun updateView() {
        DebugLog.d(TAG, "updateView")
        // A non-null cast: the layout must hold a SupportMapFragment with this id, or this line
        // throws.
        val mapFragment = (childFragmentManager.findFragmentById(R.id.current_location_setting_map) as SupportMapFragment)
        // The map stays hidden until a location has actually been placed on it.
        mapFragment.view?.visibility = View.GONE
        // Sets up a fixed, non-interactive map and clears any marker or circle from an earlier
        // call before anything is drawn again.
        mapFragment.getMapAsync { googleMap ->
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.uiSettings.setAllGesturesEnabled(false)
            googleMap.setMapColorScheme(0)
            googleMap.clear()
            // Only the first entry with LINKED status counts; LINKED_OTHER_LOCK entries never put
            // a location on the map.
            val deviceId = deviceList.firstOrNull { it.link_status == LinkStatus.LINKED }?.lock_serial_no
            DebugLog.d(TAG, "updateView: deviceId=$deviceId")
            if (deviceId != null) {
                showProgress()
                // Fetches the config for the device first and reads its stored setting only once
                // that succeeds; doOnTerminate hides the progress dialog on both success and
                // error.
                val disposable = viewModel.getRemoteOperationConfig(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { hideProgress() }
                    .subscribe({
                        val setting = viewModel.getRemoteOperationSetting(deviceId)
                        val latitude = setting?.latitude
                        val longitude = setting?.longitude
                        // Both coordinates are needed; for example, a latitude with a null
                        // longitude hides the map layout.
                        if (latitude != null && longitude != null) {
                            val latLng = LatLng(latitude, longitude)
                            setMarker(googleMap, latLng)
                            binding.locationSettingMapLayout.visibility = View.VISIBLE
                            mapFragment.view?.visibility = View.VISIBLE
                        } else {
                            binding.locationSettingMapLayout.visibility = View.GONE
                        }
                    },
                    {
                        // On failure the map layout is hidden and the error goes to the shared
                        // tracker error handler.
                        binding.locationSettingMapLayout.visibility = View.GONE
                        GPSTrackerErrorHandler.handleError(it, requireActivity())
                    })
                this.disposable.add(disposable)
            } else {
                binding.locationSettingMapLayout.visibility = View.GONE
            }
            DebugLog.d(TAG, "updateView: finished")
            // Emits the map even when there is no linked lock or the fetch is still running.
            map.onNext(googleMap)
        }
    }
    /**
     * Draws the drawable into a bitmap at its intrinsic size, because
     * BitmapDescriptorFactory.fromBitmap needs a bitmap. The 0.5/0.5 anchor centres the icon on
     * the point, and the drawable must exist or the !! throws.
     */
    private fun setMarker(map: GoogleMap, point: LatLng) {
        val mapMarker = ContextCompat.getDrawable(requireContext(), R.drawable.location_point_icon)
        val bitmap = Bitmap.createBitmap(mapMarker!!.intrinsicWidth, mapMarker.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        mapMarker.setBounds(0, 0, canvas.width, canvas.height)
        mapMarker.draw(canvas)
        map.addMarker(
                MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .anchor(0.5f, 0.5f)
        )
        // The circle's radius is in metres, so it marks 200 m around the point; the 1.5dp stroke
        // is converted to pixels for the current screen density.
        val circle = CircleOptions()
                .center(point)
                .radius(200.0)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_radius))
                .strokeWidth(
                        UnitUtil.convertDp2Px(1.5f, requireContext())
                )
                .fillColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_circle))
        map.addCircle(circle)
        // Centres on the point at zoom 16 and moves there at once, with no animation.
        val cameraPos = CameraPosition.Builder()
                .target(point)
                .zoom(16f)
                .build()
        val update = CameraUpdateFactory.newCameraPosition(cameraPos)
        map.moveCamera(update)

    }

    /**
     * Asks for confirmation first; only the positive button sends the unlink request, and cancel
     * does nothing.
     */
    private fun deletePairedGpsTrackerAndLockInfo() {
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.gps_tracker_smart_lock_unlock_setting_delete_dialog_msg))
            .setPositiveButton(getString(R.string.release)){
                showProgress()
                disposable.add(viewModel.deletePairedGpsTrackerAndLockInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { hideProgress() }
                    .subscribe({
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingDisconnect)
                        DebugLog.d(TAG, "deletePairedGpsTrackerAndLockInfo: success")
                        Toast.makeText(
                            context,
                            R.string.gps_tracker_smart_lock_unlock_setting_unregister_success,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Runs the map refresh again, which reads deviceList as it stands at that
                        // moment.
                        updateView()
                    }, {
                        DebugLog.d(TAG, "deletePairedGpsTrackerAndLockInfo: failed $it")
                        GPSTrackerErrorHandler.handleError(it, requireActivity())
                    }))
            }
            .setNegativeButton(getString(R.string.cancel)).create()
        dialog.show(parentFragmentManager, TAG)
    }

    private fun showProgress() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Pops every back-stack entry down to and including the one tagged with the main settings
     * fragment's TAG, after logging the back event.
     */
    override fun onBack() {
        super.onBack()
        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingBack)
        parentFragmentManager.popBackStack(
            GPSTracker01SettingsMainFragment.TAG,
            POP_BACK_STACK_INCLUSIVE
        )
    }
}
