/*
 * Runs the remote auto-lock settings screen: an on/off switch, a choice between notification only
 * and notification plus locking, and a fixed map of the registered place with a link to change it.
 * Every change the user makes goes through updateRemoteAutoLock, which shows the progress dialog,
 * sends the change through the view model shared with the activity, then hides the dialog and
 * redraws the controls from viewModel.remoteOperationSetting. The map loads on its own; when it is
 * ready its callback stores mMap, draws the marker and circle, and fills the controls for the
 * first time. The host must be a SmartLock02BaseActivity, and remoteOperationSetting must hold a
 * latitude and longitude, or the non-null assertions throw.
 */
package com.au.meldario.presentation.screen.smartlock.setting.remoteautolock

import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02MessageDialogFragment
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationSettingFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02RemoteAutoLockSettingBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Works as one step in the settings flow; it reaches other screens only through
 * transitionFragment, popBack and the error dialog's link to MainActivity.
 */
class SmartLock02RemoteAutoLockSettingFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02RemoteAutoLockSettingFragment"
    }

    /**
     * onCreateView inflates the layout itself, and the delegate is given the generated bind
     * function, so binding is read only after a view exists.
     */
    private val binding: FragmentSmartLock02RemoteAutoLockSettingBinding by viewBinding(
        FragmentSmartLock02RemoteAutoLockSettingBinding::bind
    )

    /**
     * Scoped to the activity rather than the fragment, so remoteOperationSetting is the same
     * object the location fragments opened from here work on. NewInstanceFactory needs the view
     * model to have a no-argument constructor.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            SmartLock02SettingActivityViewModel::class.java
        )
    }

    /**
     * One instance is created on first use and reused for every request, shown by showProgress and
     * dismissed by hideProgress.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * Gets the GoogleMap once the map callback has set it up; as a BehaviorSubject it replays the
     * latest map to any later subscriber.
     */
    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()

    /**
     * Assigned in the getMapAsync callback. setMarker reads it, so it must not run before that
     * callback; updateView skips the map style until then.
     */
    private lateinit var mMap: GoogleMap

    /**
     * Holds the update requests; onDestroyView clears it so a reply that comes after the view is
     * gone does not touch the binding or the dialogs.
     */
    private val updateDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is set each time the view is created, so it comes back when this screen is
        // shown again after a pushed fragment.
        setTitle(getString(R.string.smart_lock_02_remote_auto_lock_setting_title))
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_remote_auto_lock_setting,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion makes a host that is not a SmartLock02BaseActivity fail here; the
        // reference is kept for the location checks in the change-place handler.
        val activity = (activity as? SmartLock02BaseActivity)!!

        // 遠隔オートロック設定
        binding.remoteAutoLockSetting.safeClicks().subscribe {
            // 遠隔オートロック設定押下
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockSetting(
                    listOf(
                        FirebaseCustomDimension(
                            if (binding.remoteAutoLockSetting.isChecked) {
                                "有効"
                            } else {
                                "無効"
                            }
                        )
                    )
                )
            )

            // The checked state read here is taken as the value the user asked for, and it also
            // fills the analytics dimension just above.
            if (binding.remoteAutoLockSetting.isChecked) {
                // 有効
                if (viewModel.remoteOperationSetting?.remoteAutoLockAction == SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK) {
                    // The notes dialog appears only when turning the feature on while the saved
                    // action is AUTO_LOCK. The request is sent only when the user presses its
                    // button, so closing the dialog any other way sends nothing.
                    showNotificationDialog(object :
                        SmartLock02MessageDialogFragment.ClickListener {
                        override fun onButtonClick() {
                            // ポップアップ押下
                            this@SmartLock02RemoteAutoLockSettingFragment.sendFATrackingEvent(
                                SmartLock02FAEvent.RemoteAutoLockSettingNotes
                            )
                            // Only the enabled flag is passed; the action argument stays null.
                            updateRemoteAutoLock(null, true)
                        }
                    })
                } else {
                    updateRemoteAutoLock(null, true)
                }
            } else {
                // 無効
                updateRemoteAutoLock(null, false)
            }
        }

        // 通知のみ
        binding.notifySettingNotifyOnly.safeClicks().subscribe {
            // 遠隔オートロックのアクション：通知ラジオボタン押下
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockSettingOnlyNotification
            )
            // Only the action is passed here; the enabled flag stays null.
            updateRemoteAutoLock(notifySetting = SmartLock02Data.RemoteAutoLockAction.NOTIFICATION_ONLY, null)
        }

        // 通知＋施錠
        binding.notifySettingNotifyAndLock.safeClicks().subscribe {
            // 遠隔オートロックのアクション：通知+施錠ラジオボタン押下
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockSettingAndLock
            )
            // Choosing notify and lock always goes through the notes dialog first, whatever the
            // saved action is, and sends the request only when its button is pressed.
            showNotificationDialog(object : SmartLock02MessageDialogFragment.ClickListener {
                override fun onButtonClick() {
                    // ポップアップ押下
                    this@SmartLock02RemoteAutoLockSettingFragment.sendFATrackingEvent(
                        SmartLock02FAEvent.RemoteAutoLockSettingNotes
                    )
                    updateRemoteAutoLock(
                        SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK,
                        null
                    )
                }
            })
        }

        // 位置情報変更
        binding.locationSettingItemText.safeClicks().subscribe {
            // 該当場所の変更ボタン押下
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockSettingResetting
            )
            DebugLog.d(
                TAG,
                "位置情報チェック isDeviceLocationEnabled=${activity.isDeviceLocationEnabled()}, isRemoteOperationPermissionsGranted=${activity.isRemoteOperationPermissionsGranted()}"
            )
            // Both checks must pass to go straight to the place setting screen; if either fails,
            // the permission screen opens instead. Both targets are created with UPDATE and
            // REMOTE_AUTO_LOCK_SETTING.
            if (activity.isDeviceLocationEnabled() && activity.isRemoteOperationPermissionsGranted()) {
                transitionFragment(
                    SmartLock02LocationInformationSettingFragment.create(
                        SmartLock02SettingActivity.RegisterType.UPDATE,
                        SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING
                    ),
                    TAG
                )
            } else {
                transitionFragment(
                    SmartLock02LocationInformationPermissionFragment.create(
                        SmartLock02SettingActivity.RegisterType.UPDATE,
                        SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING
                    ),
                    TAG
                )
            }
        }

        // 位置情報表示
        (childFragmentManager.findFragmentById(R.id.current_location_setting_map) as SupportMapFragment)
            .getMapAsync { map ->
                mMap = map
                map.isIndoorEnabled = false
                map.isTrafficEnabled = false
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.isIndoorLevelPickerEnabled = false
                // With all gestures off and the toolbar hidden, the map can't be panned or zoomed;
                // it is a fixed preview of the saved place.
                map.uiSettings.setAllGesturesEnabled(false)
                map.setMapColorScheme(0)

                // Throws if the setting or either coordinate is null, so this screen must only
                // open once a place has been registered.
                val latLng = viewModel.remoteOperationSetting!!.run {
                    LatLng(this.latitude!!, this.longitude!!)
                }
                // Clearing first means a second run of this callback replaces the marker and
                // circle rather than stacking copies.
                map.clear()
                setMarker(map, latLng)

                // The switch and radio buttons are filled from the setting for the first time
                // here, so until the map is ready they show the layout's defaults.
                updateView()
                this@SmartLock02RemoteAutoLockSettingFragment.map.onNext(map)
            }
    }

    /**
     * The back handler is set again on every resume, so it is restored after returning from the
     * location fragments, which may set their own.
     */
    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the container can still take new requests if the view is
        // created again.
        updateDisposables.clear()
        super.onDestroyView()
    }

    override fun back() {
        sendFATrackingEvent(
            SmartLock02FAEvent.RemoteAutoLockSettingBack
        )
        popBack()
    }

    private fun updateView() {
        DebugLog.d(TAG, "updateView")
        // Throws if the setting is null. The enabled flag treats null as false.
        val setting = viewModel.remoteOperationSetting!!
        binding.remoteAutoLockSetting.isChecked = setting.remoteAutoLockEnabled ?: false
        if (binding.remoteAutoLockSetting.isChecked) {
            binding.notifySettingNotifyOnly.isEnabled = true
            binding.notifySettingNotifyAndLock.isEnabled = true
            binding.locationSettingItemText.isEnabled = true
            binding.notifySettingNotifyOnly.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Gray2
                )
            )
            binding.notifySettingNotifyAndLock.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Gray2
                )
            )
            binding.locationSettingItemText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Gray2
                )
            )
            // Enabled: the three controls are active in Gray2 and the map uses its default style;
            // disabled: they are inactive in MidGray and the map gets the gray raw style. Either
            // way the style is applied only once mMap exists.
            if (::mMap.isInitialized) mMap.setMapStyle(null)
        } else {
            binding.notifySettingNotifyOnly.isEnabled = false
            binding.notifySettingNotifyAndLock.isEnabled = false
            binding.locationSettingItemText.isEnabled = false
            binding.notifySettingNotifyOnly.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MidGray
                )
            )
            binding.notifySettingNotifyAndLock.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MidGray
                )
            )
            binding.locationSettingItemText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MidGray
                )
            )
            val grayMapStyle =
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.gray_map_style)
            if (::mMap.isInitialized) mMap.setMapStyle(grayMapStyle)
        }

        // Any other value, including null, leaves both radio buttons as they were.
        when (setting.remoteAutoLockAction) {
            SmartLock02Data.RemoteAutoLockAction.NOTIFICATION_ONLY -> {
                binding.notifySettingNotifyOnly.isChecked = true
                binding.notifySettingNotifyAndLock.isChecked = false
            }
            SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK -> {
                binding.notifySettingNotifyOnly.isChecked = false
                binding.notifySettingNotifyAndLock.isChecked = true
            }
            else -> {}
        }
    }

    private fun setMarker(map: GoogleMap, latLng: LatLng) {
        // The drawable must have a positive intrinsic width and height, or createBitmap throws; it
        // is drawn into a bitmap of exactly that size for the marker icon.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.location_point_icon)!!
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // An anchor of 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the saved
        // point.
        map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
        )

        // The circle has a radius of 100 metres around the saved point; the 1.5 dp stroke is
        // converted to pixels because the map API takes stroke width in pixels.
        map.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(100.0)
                .strokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gps_notification_spot_radius
                    )
                )
                .strokeWidth(UnitUtil.convertDp2Px(1.5f, requireContext()))
                .fillColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gps_notification_spot_circle
                    )
                )
        )

        // The camera is centred on the saved point at zoom 17, close enough for the 100 metre
        // circle to be seen clearly.
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(17f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        mMap.moveCamera(cameraUpdate)
    }

    /**
     * Each caller passes exactly one non-null argument: the action from a radio button, or the
     * enabled flag from the switch.
     */
    private fun updateRemoteAutoLock(
        notifySetting: SmartLock02Data.RemoteAutoLockAction?,
        status: Boolean?
    ) {
        DebugLog.d(TAG, "updateRemoteAutoLock: notifySetting=$notifySetting, status=$status")
        // The progress dialog stays up until the request ends, whether it succeeds or fails.
        showProgress()
        updateDisposables.add(viewModel.updateRemoteAutoLock(notifySetting, status)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                updateView()
            }
            .subscribe({
                // HandsFreeService is started only after a successful update.
                HandsFreeService.start(requireContext())
            }, {
                DebugLog.d(TAG, "updateRemoteAutoLock: failed $it")
                // The error is mapped to a SmartLock02Error, with API_CONNECT_UNEXPECTED_ERROR
                // used when it matches no specific case.
                showErrorMessage(
                    SmartLockManager.getErrorContent(
                        it,
                        SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR
                    )
                )
            }))
    }

    /**
     * The dialog is shown in the child fragment manager; the caller's listener runs only when its
     * single button is pressed.
     */
    private fun showNotificationDialog(listener: SmartLock02MessageDialogFragment.ClickListener) {
        SmartLock02MessageDialogFragment.create(
            title = getString(R.string.smart_lock_02_note_title),
            message = getString(R.string.smart_lock_02_remote_auto_lock_note_description),
            button = getString(R.string.smart_lock_02_note_confirmed)
        ).apply {
            setClickListener(listener)
        }.also {
            it.show(childFragmentManager, TAG)
        }
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // The error event uses the category of RemoteAutoLockSettingBack, the error message as its
        // label, and the error code as its one dimension.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                actionType = FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.RemoteAutoLockSettingBack.category),
                label = error.message,
                dimension = listOf(
                    FirebaseCustomDimension(
                        dimensionValue = error.code
                    )
                )
            )
        )
        CommonBlueButtonDialog.Builder()
            .setMessage(error.message + "\n(" + error.code + ")")
            .setPositiveButton(getString(R.string.ok)) {
                // Only SERVER_ERROR_401 leads on to MainActivity, opened single-top; for every
                // other error OK just closes the dialog.
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {}
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    private fun showProgress() {
        // The same dialog instance is shown each time, with an empty tag.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Allowing state loss keeps the dismissal from throwing when a request ends after the
        // fragment's state has been saved.
        progressDialog.dismissAllowingStateLoss()
    }
}
