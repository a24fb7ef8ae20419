/*
 * Shows the hands-free unlock settings for a smart lock: an on/off toggle, a position entry, an
 * unlock-distance entry and a static map of the registered location. All displayed values come
 * from the activity-scoped view model's remoteOperationSetting, which must be non-null before the
 * view is created, since several places force-unwrap it. Turning hands-free on first checks device
 * location and permissions through the host SmartLock02BaseActivity, and opens the permission
 * screen if either is missing. onResume retries the update once the view model's
 * isTransitionFromPermissionScreen flag is set and both checks pass. updateHandsFree sends the
 * change, stamped with a time when the user is more than 200 m away, then refreshes the view.
 */
package com.au.meldario.presentation.screen.smartlock.setting.handsfree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockLocationManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationSettingFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.meldario.util.safeClicks
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HandsFreeSettingBinding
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import kotlin.collections.listOf

class SmartLock02HandsFreeSettingFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentSmartLock02HandsFreeSettingBinding::bind)

    /**
     * Scoped to the activity rather than the fragment, so remoteOperationSetting and
     * isTransitionFromPermissionScreen are shared with other fragments in the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * One dialog instance is reused for every update; showProgress and hideProgress show and
     * dismiss it on childFragmentManager.
     */
    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment()
    }

    private lateinit var smartLock02BaseActivity: SmartLock02BaseActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(getString(R.string.smart_lock_02_hands_free_setting_title))
        // The !! makes creation fail at once if the fragment is hosted by any activity that is not
        // a SmartLock02BaseActivity, so later calls can rely on this field.
        smartLock02BaseActivity = (activity as? SmartLock02BaseActivity)!!
        return inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handsfree setting - Enable/disable
        binding.handsFreeSetting.safeClicks().subscribe {
            // Tracking is sent before any check, with a dimension taken from the toggle's current
            // isChecked ("有効" when checked, "無効" when not), so a turn-on that is redirected to the
            // permission screen is still recorded.
            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSetting(
                    listOf(
                        FirebaseCustomDimension(if (binding.handsFreeSetting.isChecked) "有効" else "無効")
                    )
                ))
            // Only enabling needs the location checks; disabling goes straight to the API update
            // below.
            if (binding.handsFreeSetting.isChecked) {
                // 位置情報のチェックを行う
                if (!smartLock02BaseActivity.isDeviceLocationEnabled()) {
                    // Returning here skips updateHandsFree; the update is sent later from
                    // onResume, once both checks pass.
                    transitionFragment(
                        SmartLock02LocationInformationPermissionFragment.create(
                            registerType = SmartLock02SettingActivity.RegisterType.UPDATE,
                            displayType = SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON
                        ),
                        TAG
                    )
                    return@subscribe
                }

                // Same destination and display type as the device-location branch, so either
                // missing condition leads to the same permission screen.
                if (!smartLock02BaseActivity.isRemoteOperationPermissionsGranted()) {
                    transitionFragment(
                        SmartLock02LocationInformationPermissionFragment.create(
                            registerType = SmartLock02SettingActivity.RegisterType.UPDATE,
                            displayType = SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON
                        ),
                        TAG
                    )
                    return@subscribe
                }
            }

            // API側を更新
            updateHandsFree(binding.handsFreeSetting.isChecked)
        }

        // Location setting (position adjustment)
        binding.locationSettingItemText.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingRePosition)

            // 位置情報のチェックを行う
            DebugLog.d(TAG, "位置情報チェック isDeviceLocationEnabled=${smartLock02BaseActivity.isDeviceLocationEnabled()}, isRemoteOperationPermissionsGranted=${smartLock02BaseActivity.isRemoteOperationPermissionsGranted()}")
            // Unlike the toggle, repositioning checks both conditions in one test and opens the
            // permission screen with the HANDS_FREE_SETTING display type instead of
            // HANDS_FREE_SETTING_TURN_ON.
            if (!smartLock02BaseActivity.isDeviceLocationEnabled() || !smartLock02BaseActivity.isRemoteOperationPermissionsGranted()) {
                transitionFragment(
                    SmartLock02LocationInformationPermissionFragment.create(
                        registerType = SmartLock02SettingActivity.RegisterType.UPDATE,
                        displayType = SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING
                    ),
                    TAG
                )
                return@subscribe
            }

            // 位置情報の設定画面(位置調整)に遷移する
            transitionFragment(
                SmartLock02LocationInformationSettingFragment.create(
                    type = SmartLock02SettingActivity.RegisterType.UPDATE,
                    displayType = SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING
                ),
                TAG
            )
        }

        // 解錠距離の調整ボタン
        binding.handsFreeDistanceSetting.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingReAdjust)
            DebugLog.d(TAG, "解錠距離の調整タップ")
            // No permission check here, unlike the two handlers above; the distance screen is
            // pushed directly.
            transitionFragment(SmartLock02HandsFreeSettingDistanceFragment())
        }

        // GoogleMapにRemoteOperationSetting.latitude/longitudeを設定する
        (childFragmentManager.findFragmentById(R.id.current_location_setting_map) as SupportMapFragment)
            .getMapAsync { googleMap ->
                mMap = googleMap
                // Indoor, traffic, toolbar and all gestures are turned off, so the map is only a
                // preview; the location itself is changed through the position setting screen.
                mMap.isIndoorEnabled = false
                mMap.isTrafficEnabled = false
                mMap.uiSettings.isMapToolbarEnabled = false
                mMap.uiSettings.isIndoorLevelPickerEnabled = false
                mMap.uiSettings.setAllGesturesEnabled(false)
                mMap.setMapColorScheme(0)

                // 設定位置にマーカーを追加
                viewModel.remoteOperationSetting!!.apply {
                    // Both coordinates are force-unwrapped, so a setting without latitude or
                    // longitude throws inside the map callback.
                    val location = LatLng(this.latitude!!, this.longitude!!)
                    // 一旦全てクリアして追加する
                    mMap.clear()
                    setMarker(mMap, location)
                }

                // 画面を更新する
                updateView()

                // The subject keeps this map as its latest value and replays it to any later
                // subscriber.
                map.onNext(googleMap)
            }
    }

    override fun onResume() {
        super.onResume()

        DebugLog.d(TAG, "onResume: isTransitionFromPermissionScreen=${viewModel.isTransitionFromPermissionScreen}, isDeviceLocationEnabled=${smartLock02BaseActivity.isDeviceLocationEnabled()}, isRemoteOperationPermissionsGranted=${smartLock02BaseActivity.isRemoteOperationPermissionsGranted()}")

        (activity as? GHomeActivity)?.setBackFunction { back() }

        // The flag is cleared only when both checks pass, so after a denied permission each later
        // resume keeps waiting and sends nothing; when it does fire, it sends the toggle's current
        // isChecked value.
        if (viewModel.isTransitionFromPermissionScreen) {
            if (smartLock02BaseActivity.isDeviceLocationEnabled() && smartLock02BaseActivity.isRemoteOperationPermissionsGranted()) {
                // API更新
                updateHandsFree(binding.handsFreeSetting.isChecked)

                // 画面遷移状態をリセット
                viewModel.isTransitionFromPermissionScreen = false
            }
        }
    }

    override fun onDestroyView() {
        // Disposing an in-flight update stops doOnTerminate from running, so the progress dialog
        // is hidden here instead; an update that has already finished needs nothing.
        updateDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                hideProgress()
            }
        }
        super.onDestroyView()
    }

    /**
     * Registered as the activity's back handler in onResume; it records the event, then pops this
     * screen.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingBack)
        popBack()
    }

    /**
     * 画面を更新する
     */
    private fun updateView() {
        DebugLog.d(TAG, "updateView")
        // updateView also uses mMap; until getMapAsync has assigned it the map style is skipped,
        // and the map callback runs updateView again.
        val setting = viewModel.remoteOperationSetting!!
            // Handsfree setting
            binding.handsFreeSetting.isChecked = setting.handsFreeEnabled ?: false
            // The toggle is set from handsFreeEnabled, with null counting as off. The distance
            // item, position item, their text colours and the map style are then switched together
            // from that one value.
            if (binding.handsFreeSetting.isChecked) {
                // ハンズフリーがONの場合は、各項目を有効
                binding.handsFreeDistanceSetting.isEnabled = true
                binding.locationSettingItemText.isEnabled = true
                binding.handsFreeDistanceSettingTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))
                binding.locationSettingItemText.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))
                binding.handsFreeDistanceSettingValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_text))
                // マップもカラーに変更する
                if (::mMap.isInitialized) mMap.setMapStyle(null)
            } else {
                // ハンズフリーがOFFの場合は、各項目を無効
                binding.handsFreeDistanceSetting.isEnabled = false
                binding.locationSettingItemText.isEnabled = false
                binding.handsFreeDistanceSettingTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.MidGray))
                binding.locationSettingItemText.setTextColor(ContextCompat.getColor(requireContext(), R.color.MidGray))
                binding.handsFreeDistanceSettingValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.MidGray))
                // マップもグレーにする
                if (::mMap.isInitialized) mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.gray_map_style))
            }

            // 解錠距離
            binding.handsFreeDistanceSettingValue.text = when (setting.unlockPosition) {
                // NEAR and MORE_NEAR get their own labels; any other value, including null, shows
                // the default text.
                SmartLock02Data.HandsFreeUnlockPosition.NEAR -> getString(R.string.smart_lock_02_hands_free_setting_distance_near)
                SmartLock02Data.HandsFreeUnlockPosition.MORE_NEAR -> getString(R.string.smart_lock_02_hands_free_setting_distance_more_near)
                else -> getString(R.string.smart_lock_02_hands_free_setting_distance_default)
            }
    }

    /**
     * マーカーを設置する
     */
    private fun setMarker(googleMap: GoogleMap, location: LatLng) {
        // Marker icons take a BitmapDescriptor, so the drawable is drawn into an ARGB_8888 bitmap
        // at its intrinsic size; anchor 0.5, 0.5 centres the icon on the location.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.location_point_icon)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        googleMap.addMarker(
                MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f)
            )
        // Draws a 100 m circle around the marker; the stroke width is converted by UnitUtil from
        // 1.5 dp so it matches the screen density.
        val circleOptions = CircleOptions()
                .center(location)
                .radius(100.0) // In meters
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_radius))
            googleMap.addCircle(circleOptions
                    .strokeWidth(UnitUtil.convertDp2Px(1.5f, requireContext()).toFloat())
                    .fillColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_circle))
            )

        // Centres on the location at zoom 17 and moves without animation.
        val cameraPosition = CameraPosition.Builder()
                .target(location)
                .zoom(17f)
                .build()

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
            mMap.moveCamera(cameraUpdate)
    }

    /**
     * ハンズフリーの設定を行う
     */
    private fun updateHandsFree(enable: Boolean) {
        DebugLog.d(TAG, "updateHandsFree: enable=${enable}")
        // API更新
        showProgress()

        // When enabling, the update waits for the area check. Being outside adds a Unix time in
        // seconds, e.g. 1,700,000,000,000 ms becomes 1,700,000,000. Being inside sends null.
        // Disabling always sends null there, and the second argument is null in both cases.
        val observable = if (enable) {
            // エリア外からハンズフリーを設定するのかの判定を行う
            isOutsideHandsFreeArea().flatMap { isOutSide ->
                // エリア外から設定する時は、現在時刻をタイムスタンプで保持する
                viewModel.updateHandsFree(true, null, if (isOutSide) (System.currentTimeMillis() / 1000).toInt() else null)
            }
        } else {
            // 無効にする場合は、現在時刻をnullにする
            viewModel.updateHandsFree(false, null, null)
        }
        // Kept so that onDestroyView can cancel it. Results are observed on the main thread
        // because they touch views and dialogs. doOnTerminate runs on both success and error, so
        // the progress dialog is hidden and the view refreshed either way.
        updateDisposable = observable.observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                updateView()
            }.subscribe({
                // ハンズフリーサービスを開始する
                HandsFreeService.start(requireContext())
            },{ e ->
                DebugLog.d(
                    TAG,
                    "updateHandsFree: failed $e"
                )
                // Turns the throwable into a SmartLock02Error, passing
                // API_CONNECT_UNEXPECTED_ERROR as the unexpected-error value; a location failure
                // from isOutsideHandsFreeArea also lands here.
                val error = SmartLockManager.getErrorContent(
                    th = e,
                    unexpectedError = SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR
                )
                showErrorMessage(error)
            })
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error): Unit {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(
                    SmartLock02FAEvent.HandsFreeSettingRePosition.category
                ),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )

        // The message shows the error text with its code in brackets on a second line. OK does
        // something only for SERVER_ERROR_401, which opens MainActivity via callSingleTop; any
        // other error just closes the dialog.
        CommonBlueButtonDialog.Builder().apply {
            setMessage(error.message + "\n" + "(" + error.code + ")")
            setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> startActivity(MainActivity.callSingleTop(requireContext()))
                    else -> {
                        // 何もしない
                    }
                }
            }
            create().show(parentFragmentManager, TAG)
        }
    }


    /**
     * Shown on childFragmentManager with an empty tag.
     */
    private fun showProgress() = progressDialog.show(childFragmentManager, "")
    /**
     * dismissAllowingStateLoss lets this run from onDestroyView and from late callbacks without
     * failing on saved state.
     */
    private fun hideProgress() = progressDialog.dismissAllowingStateLoss()

    /**
     * エリア外から設定するかを判定する
     * @return true: エリア外　false: エリア内
     */
    private fun isOutsideHandsFreeArea(): Observable<Boolean> {
        DebugLog.d(
            TAG,
            "isOutsideHandsFreeArea"
        )

        // 現在地を使って判断する
        val smartLockLocationManager = SmartLockLocationManager(null)
        // The result waits for a forced last-location lookup, so the whole enable request depends
        // on it; an error here propagates to the error handler in updateHandsFree.
        return smartLockLocationManager.getLastLocation(force = true).flatMap { currentPosition ->
            val baseLocation = viewModel.remoteOperationSetting!!

            // GPSの許容範囲
            val gpsRange = 200f

            // Only a distance strictly above 200 counts as outside, e.g. 250 gives true while 200
            // or 150 give false; both setting coordinates are force-unwrapped.
            if(smartLockLocationManager.getDistance(currentPosition.latitude, currentPosition.longitude, baseLocation.latitude!!, baseLocation.longitude!!) > gpsRange) {
                // 現在地からスマートロックまでの距離が200mを超えていたらエリア外で設定
                    DebugLog.d(
                        TAG,
                        "isOutsideHandsFreeArea: エリア外でハンズフリーを設定"
                    )
                    Observable.just(true)
            } else {
                DebugLog.d(
                    TAG,
                    "isOutsideHandsFreeArea: エリア内でハンズフリーを設定"
                )
                Observable.just(false)
            }
        }

    }

    companion object {
        /**
         * Used both as the log tag and as the tag for fragment transitions and the error dialog.
         */
        private val TAG = "SmartLock02HandsFreeSettingFragment"
    }

    /**
     * Assigned only inside the getMapAsync callback, so other code checks isInitialized before
     * using it.
     */
    private lateinit var mMap: GoogleMap

    /**
     * Holds the latest update subscription; each updateHandsFree call replaces it.
     */
    private var updateDisposable: Disposable? = null

    /**
     * Receives the GoogleMap once getMapAsync delivers it.
     */
    private val map = BehaviorSubject.create<GoogleMap>()
}
