/*
 * Shows and edits one notification spot for a GPS tracker: a name field, inside and outside
 * notification switches, the spot's SSID or geofence summary and a static map preview, plus save,
 * discard and delete flows. The spot being edited lives in an activity-scoped view model built on
 * the shared settings view model, so the same instance is found again after the user visits the
 * type-select or geofence-setting screens and comes back. View events are turned into RxJava
 * streams that call the view model, and view model streams drive the save item's enabled state and
 * the name error. Every subscription goes into one CompositeDisposable, which is cleared with the
 * view and disposed with the fragment. A BehaviorSubject gate, fed by onPause and onResume, holds
 * delete results until the fragment is resumed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerAddressUtil
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditMode
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationType
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotDetailBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapColorScheme
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

class GPSTracker01NotificationSpotDetailFragment : GPSTracker01SettingsCommonFragment() {
    private val binding by viewBinding(FragmentGpsTracker01NotificationSpotDetailBinding::bind)
    /**
     * Scoped to the activity, not this fragment, so any fragment in the same activity that asks
     * for it this way gets the same instance. Its factory receives the activity-scoped settings
     * view model, made with the no-argument factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            GPSTracker01NotificationSpotDetailViewModel.Factory(
                ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                )[GPSTracker01SettingsViewModel::class.java]
            )
        )[GPSTracker01NotificationSpotDetailViewModel::class.java]
    }
    /**
     * Assigned in the getMapAsync callback. setMarker reads it, so setMarker may only run after
     * that assignment.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Holds every subscription in this fragment, including the one made in onCreateOptionsMenu.
     */
    private val disposable = CompositeDisposable()
    /**
     * Replays the ready map to any later subscriber once the asynchronous map load has finished.
     */
    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()
    /**
     * True while the fragment is resumed. The delete stream waits on it before popping the back
     * stack, so the pop is not attempted while the fragment is paused.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_save, menu)
        // The save item's enabled state follows the view model. It updates whichever item sits at
        // index 0 of the menu after inflation.
        disposable.add(
            viewModel.saveButtonEnabled.observeOn(AndroidSchedulers.mainThread())
                .subscribe { enabled ->
                    menu.getItem(0)?.isEnabled = enabled
                }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                save()
                return true
            }
        }
        return false
    }

    /**
     * Both branches of the mode switch yield a Single of a result, so one subscriber handles both.
     * On success it logs the save event, shows a toast and pops back. A failed result goes to the
     * shared error handler. An error signalled by the Single itself is rethrown from the error
     * callback.
     */
    private fun save() {
        KeyboardManager.hideKeyboard(binding.name)
        // 保存
        when (viewModel.mode) {
            EditMode.ADD ->
                viewModel.addNotification(viewModel.spot)

            EditMode.EDIT ->
                viewModel.updateNotification(viewModel.spot)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess) {
                    // 成功したら画面を閉じる
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotSave)
                    Toast.makeText(context, "保存しました", Toast.LENGTH_SHORT).show()
                    parentFragmentManager.popBackStack()
                } else {
                    result.exceptionOrNull()?.let { throwable ->
                        GPSTrackerErrorHandler.handleError(throwable, requireActivity())
                    }
                }
            }, { throw it })
            .let { disposable.add(it) }
    }

    /**
     * Asks before discarding only when the view model reports edits to discard. Cancel just closes
     * the dialog and stays on this screen. Both exit paths log the same back event before popping.
     */
    override fun onBack() {
        KeyboardManager.hideKeyboard(binding.name)
        if (viewModel.shouldConfirmDispose) {
            GPSTrackerDialog.Builder()
                .setTitle("編集内容を破棄")
                .setMessage("本当に編集内容を破棄しますか？")
                .setPositiveButton("破棄する") { _, _ ->
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotBack)
                    parentFragmentManager.popBackStack()
                }
                .setNegativeButton("キャンセル")
                .create()
                .show(parentFragmentManager, null)
        } else {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotBack)
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title depends on the view model's mode, so the mode must already be set when this
        // view is created.
        setHasOptionsMenu(true)
        when(viewModel.mode){
            EditMode.ADD -> setActionBarTitle(
                fragment = this,
                title = "通知スポットの追加"
            )

            EditMode.EDIT -> setActionBarTitle(
                fragment = this,
                title = "通知スポットの編集"
            )
        }
        return inflater.inflate(
            R.layout.fragment_gps_tracker01_notification_spot_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the Japanese locale, so reverse-geocoded address lines come back in Japanese.
        val geocoder = Geocoder(requireContext(), Locale.JAPAN)

        // Delete is offered only when editing an existing spot.
        binding.removeSpot.visibility = when(viewModel.mode){
            EditMode.ADD -> View.GONE
            EditMode.EDIT -> View.VISIBLE
        }
        // Tapping empty space moves focus to the root layout. That takes focus off the name field,
        // and the focus observer below then hides the keyboard.
        disposable.add(
            RxView.clicks(binding.rootLayout)
                .subscribe {
                    binding.rootLayout.requestFocus()
                }
        )
        disposable.add(
            RxView.focusChanges(binding.name)
                .subscribe {
                    if (it) {
                        KeyboardManager.showKeyboard(binding.name)
                    } else {
                        KeyboardManager.hideKeyboard(binding.name)
                    }
                }
        )
        // Every editor action logs the name event. Only Done moves focus away, which closes the
        // keyboard through the focus observer.
        disposable.add(
            RxTextView.editorActionEvents(binding.name)
                .map { event ->
                    event.actionId() == EditorInfo.IME_ACTION_DONE
                }
                .subscribe { enter ->
                    if (enter) {
                        binding.rootLayout.requestFocus()
                    }
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotName)
                }
        )
        // The fields are filled before the text-change subscription below. The first value that
        // stream emits is therefore the loaded name, not an empty field.
        val spot = viewModel.spot
        binding.name.setText(spot.name)
        binding.switchInside.isChecked = spot.notificationInside
        binding.switchOutside.isChecked = spot.notificationOutside

        // SSID spots show the network name and offer position setting. Geofence spots show the
        // radius and a reverse-geocoded address, and hide position setting. Any other type,
        // including null, only hides the sub label.
        when (spot.type) {
            NotificationType.SSID -> {
                binding.spotLabel.text = spot.ssid
                binding.spotSubLabel.visibility = View.GONE
                binding.positionSetting.visibility = View.VISIBLE
            }

            NotificationType.Geofence -> {
                // Geofence spots must carry radius, latitude and longitude; if any of them is
                // null, this branch throws.
                binding.spotSubLabel.text = String.format(
                    getString(R.string.gps_spot_setting_sub_label_radius_title),
                    spot.radius!!
                )
                binding.spotSubLabel.visibility = View.VISIBLE
                binding.positionSetting.visibility = View.GONE

                reverseGeocode(
                    geocoder,
                    spot.latitude!!,
                    spot.longitude!!,
                    binding.spotLabel
                )
            }

            else -> {
                binding.spotSubLabel.visibility = View.GONE
            }
        }

        disposable.add(
            RxTextView.textChanges(binding.name)
                .subscribe { input ->
                    viewModel.onNameChanged(input.toString())
                }
        )
        // The error text appears while the view model reports the name as invalid and is cleared
        // when it becomes valid.
        disposable.add(
            viewModel.isValidSpotName().observeOn(AndroidSchedulers.mainThread())
                .subscribe { valid ->
                    binding.textInputName.error =
                        if (!valid) {
                            getString(R.string.gps_invalid_spot_name_message)
                        } else {
                            null
                        }
                }
        )
        // Replaces this screen with type selection and adds it to the back stack. When the user
        // returns, the view is rebuilt and onViewCreated runs again, reading the spot afresh from
        // the shared view model.
        disposable.add(
            RxView.clicks(binding.spotItem)
                .subscribe {
                    sendFATrackingEvent(
                        GPSTracker01FAEvent.TrackerNotificationSpotChangeMethod
                    )
                    KeyboardManager.hideKeyboard(binding.name)
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            GPSTracker01NotificationSpotTypeSelectFragment.create()
                        )
                        .addToBackStack(null)
                        .commit()
                }
        )
        disposable.add(
            RxView.clicks(binding.positionSetting)
                .subscribe {
                    KeyboardManager.hideKeyboard(binding.name)
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotPosition)
                    // This row is visible only for SSID spots, whose label holds the SSID, so the
                    // label text is passed on as the SSID. Latitude and longitude are passed as
                    // they are and may be null for a spot that has no position yet.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            GPSTracker01NotificationSpotGeofenceSettingFragment.create(
                                ssid = binding.spotLabel.text.toString(),
                                fromSsid = true,
                                latitude = viewModel.spot.latitude,
                                longitude = viewModel.spot.longitude
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                }
        )
        // By the time the click arrives the switch has already toggled, so isChecked is the new
        // state. It is sent both as an ON or OFF analytics dimension and to the view model.
        disposable.add(
            RxView.clicks(binding.switchInside)
                .subscribe {
                    val enable = binding.switchInside.isChecked
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotInside(
                        dimension = listOf(
                            FirebaseCustomDimension(if(enable) "ON" else "OFF")
                        )
                    ))
                    KeyboardManager.hideKeyboard(binding.name)
                    viewModel.onNotificationInsideSwitchChanged(enable)
                }
        )
        disposable.add(
            RxView.clicks(binding.switchOutside)
                .subscribe {
                    val enable = binding.switchOutside.isChecked
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotOutside(
                        dimension = listOf(
                            FirebaseCustomDimension(if(enable) "ON" else "OFF")
                        )
                    ))
                    KeyboardManager.hideKeyboard(binding.name)
                    viewModel.onNotificationOutsideSwitchChanged(enable)
                }
        )
        // Each tap opens a confirmation dialog. False answers are filtered out and true ones start
        // removal. The result is delayed until the gate emits true, so a removal that finishes
        // while the fragment is paused is delivered after onResume. The toast uses the initial
        // spot name, not the edited one.
        disposable.add(
            RxView.clicks(binding.removeSpot)
                .flatMapSingle {
                    confirmRemoveSpot()
                }
                .filter { it }
                .flatMap {
                    viewModel.removeNotification(viewModel.spot)
                }
                .delay {
                    canCommitFragmentTransaction.filter { it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotDelete)
                        KeyboardManager.hideKeyboard(binding.name)
                        Toast.makeText(
                            context,
                            "${viewModel.initialSpot.name}を削除しました",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        parentFragmentManager.popBackStack()
                    } else {
                        result.exceptionOrNull()?.let { throwable ->
                            GPSTrackerErrorHandler.handleError(throwable, requireActivity())
                        }
                    }
                }, { throw it })
        )
        // The map is only a preview: gestures, the toolbar, indoor maps and traffic are all
        // switched off.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.location_setting_map) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            googleMap = map
            map.isIndoorEnabled = false
            map.isTrafficEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isIndoorLevelPickerEnabled = false
            map.uiSettings.setAllGesturesEnabled(false)
            map.setMapColorScheme(MapColorScheme.LIGHT)

            // With latitude, longitude and radius all present, the map is cleared and the spot is
            // drawn. Otherwise the map is hidden. In add mode the whole location section is
            // hidden; in edit mode the not-set layout is shown instead.
            if (viewModel.spot.latitude != null &&
                viewModel.spot.longitude != null &&
                viewModel.spot.radius != null
            ) {
                val currentSpot = viewModel.spot
                val currentSpotLatLng =
                    LatLng(currentSpot.latitude!!, currentSpot.longitude!!)
                map.clear()
                setMarker(map, currentSpotLatLng, currentSpot.radius!!, currentSpot.type)
            } else {
                binding.locationSettingMap.visibility = View.GONE
                when (viewModel.mode) {
                    EditMode.ADD -> {
                        binding.locationSettingLayout.visibility = View.GONE
                    }
                    EditMode.EDIT -> {
                        binding.locationSettingNotSetLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Published only after setup, so subscribers receive a map that already shows the
            // spot.
            this.map.onNext(map)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate so pending delete results wait.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Reopens the gate; a delete result held while paused is released now.
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose, so the container stays usable when the view is recreated
        // from the back stack; only the subscriptions tied to the old view stop here.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the container for good once the fragment itself is destroyed.
        disposable.dispose()
    }

    /**
     * Wraps the dialog in a Single that emits true for delete and false for cancel. The title uses
     * the initial spot name.
     */
    private fun confirmRemoveSpot(): Single<Boolean> {
        return Single.create { emitter ->
            GPSTrackerDialog.Builder()
                .setTitle(viewModel.initialSpot.name + "を削除しますか？")
                .setPositiveButton("削除する") { _, _ -> emitter.onSuccess(true) }
                .setNegativeButton("キャンセル") { _, _ -> emitter.onSuccess(false) }
                .create()
                .show(parentFragmentManager, null)
        }
    }

    /**
     * Runs the lookup on the io scheduler and writes to textView on the main thread. A null list,
     * an empty list, a null first line or any geocoder exception all fail inside runCatching, and
     * each of these shows the could-not-get-address string instead. A found line is shortened by
     * the address util before it is shown.
     */
    private fun reverseGeocode(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        textView: TextView
    ) {
        Single.create { emitter ->
            runCatching {
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1
                )?.first()?.getAddressLine(0)!!
            }
                .let { result ->
                    if (result.isSuccess) {
                        val address = result.getOrNull()
                        emitter.onSuccess(
                            GPSTrackerAddressUtil.stripAddress(
                                address!!
                            )
                        )
                    } else {
                        emitter.onSuccess(getString(R.string.gps_could_not_get_address))
                    }
                }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { address ->
                textView.text = address
            }
            .let {
                disposable.add(it)
            }
    }


    /**
     * Draws the drawable into an ARGB bitmap at its intrinsic size and uses it as the marker icon.
     * It then adds a radius circle and centres the camera on the point at zoom 14.5.
     */
    private fun setMarker(
        map: GoogleMap,
        latLng: LatLng,
        radius: Int,
        type: NotificationType?
    ) {
        val isSsidSpot = type == NotificationType.SSID
        val icon = ContextCompat.getDrawable(
            requireContext(),
            if (isSsidSpot) {
                R.drawable.gps_ssid_spot_setting_icon
            } else {
                R.drawable.location_point_icon
            }
        )!!
        // The SSID icon is anchored at its bottom centre, so its tip sits on the point. The
        // location icon is centred. For a 48-pixel-tall icon, the SSID version has its bottom row
        // at latLng, while the location version has row 24 there.
        val anchorY = if (isSsidSpot) 1f else 0.5f
        val bitmap = Bitmap.createBitmap(
            icon.intrinsicWidth,
            icon.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, canvas.width, canvas.height)
        icon.draw(canvas)
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))

        map.addMarker(
            markerOptions
                .anchorCenter()
                .anchor(0.5f, anchorY)
        )
        // The circle radius is in metres. For SSID spots the circle is still added, but made
        // invisible below.
        val circleOptions = CircleOptions()
            .center(latLng)
            .radius(radius.toDouble())
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_radius))
        map.addCircle(
            circleOptions
                .strokeWidth(UnitUtil.convertDp2Px(1.5f, requireContext()))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.gps_notification_spot_circle))
                .visible(!isSsidSpot)
        )
        val position = CameraPosition.Builder()
            .target(latLng)
            .zoom(14.5f)
            .build()
        // Uses the field rather than the map parameter. Both refer to the same object, because the
        // map callback assigns the field before it calls this method.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    companion object {
        @JvmStatic
        fun create(): GPSTracker01NotificationSpotDetailFragment {
            // Takes no arguments; the spot and mode come from the activity-scoped view model.
            return GPSTracker01NotificationSpotDetailFragment()
        }
    }
}
