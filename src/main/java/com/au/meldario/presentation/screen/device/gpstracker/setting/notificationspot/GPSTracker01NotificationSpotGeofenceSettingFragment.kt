/*
 * Lets the user choose a location and radius on a Google map for a GPS tracker notification spot
 * or safe zone, then saves it. Fragment arguments and the view model's target pick one of three
 * ShowParameter presets, which fix the title, radius range and step, marker icon and circle
 * colours. Map taps, seek bar moves and Places autocomplete results go to the screen's view model,
 * and its geofence and camera streams redraw the marker, circle, radius text and camera. The
 * screen's view model wraps the activity-scoped settings view model, and the decide menu action
 * writes the geofence through it before popping back.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditTarget
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationType
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotGeofenceSettingBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

/**
 * Arguments must be set through create, because the lazy fields below read them with
 * requireArguments.
 */
class GPSTracker01NotificationSpotGeofenceSettingFragment :
    GPSTracker01SettingsCommonFragment() {

    private val binding by viewBinding(FragmentGpsTracker01NotificationSpotGeofenceSettingBinding::bind)
    /**
     * Scoped to the activity, so the other settings screens of the same activity share this
     * instance.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[GPSTracker01SettingsViewModel::class.java]
    }
    /**
     * Scoped to this fragment but built over the shared settings view model, so edits made here
     * reach that shared state.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            GPSTracker01NotificationSpotGeofenceSettingViewModel.Factory(settingsViewModel)
        )[GPSTracker01NotificationSpotGeofenceSettingViewModel::class.java]
    }
    /**
     * Holds every subscription made in onViewCreated, including the two added inside the map
     * callback; it is cleared per view and disposed with the fragment.
     */
    private val disposable = CompositeDisposable()
    private val menuDisposable = SerialDisposable()
    /**
     * Keeps the latest GoogleMap once getMapAsync delivers it.
     */
    private val map = BehaviorSubject.create<GoogleMap>()
    /**
     * Bundle.getString with a default returns "" both when the key is absent and when create
     * stored a null ssid.
     */
    private val ssid by lazy { requireArguments().getString(SSID, "") }
    private val fromSsid by lazy { requireArguments().getBoolean(FROM_SSID) }
    /**
     * NaN means no starting location was given, because create stores NaN for a null latitude or
     * longitude; callers test with isNaN.
     */
    private val latitude by lazy { requireArguments().getDouble(LATITUDE) }
    private val longitude by lazy { requireArguments().getDouble(LONGITUDE) }
    /**
     * The two EditTarget cases map onto three presets: a notification spot opened from SSID uses
     * its own preset, and SAFE_ZONE has one preset only.
     */
    private val showParameter by lazy {
        when (viewModel.target) {
            EditTarget.NOTIFICATION_SPOT ->
                if (fromSsid) ShowParameter.NOTIFICATION_SSID_SPOT else ShowParameter.NOTIFICATION_SPOT

            EditTarget.SAFE_ZONE -> ShowParameter.SAFE_ZONE
        }
    }

    /**
     * Created on the first setMarker call for a view and moved on later calls; reset in
     * onDestroyView.
     */
    private var marker: Marker? = null
    private var circle: Circle? = null
    private lateinit var geocoder: Geocoder

    /**
     * Radii are in metres. radiusMin, radiusMax and radiusStep set the seek bar range, markerIcon
     * and the colours are resource ids, and anchorW and anchorH set the marker anchor as fractions
     * of the icon's width and height.
     */
    enum class ShowParameter(
        val title: String,
        val radiusMin: Int,
        val radiusMax: Int,
        val radiusStep: Int,
        val markerIcon: Int,
        val anchorW: Float,
        val anchorH: Float,
        val strokeColor: Int,
        val fillColor: Int,
    ) {
        /**
         * Seek bar max is (500 - 100) / 10 = 40 steps.
         */
        NOTIFICATION_SPOT(
            "スポットの設定",
            100,
            500,
            10,
            R.drawable.gps_spot_setting_icon,
            0.5F,
            0.85F,
            R.color.color_blue_primary,
            R.color.gps_notification_spot_circle
        ),
        /**
         * Min and max are both 0, so the seek bar max is 0; the radius row and the circle are
         * hidden for this preset anyway.
         */
        NOTIFICATION_SSID_SPOT(
            "スポットの設定",
            0,
            0,
            10,
            R.drawable.gps_ssid_spot_setting_icon,
            0.5F,
            1F,
            R.color.color_blue_primary,
            R.color.gps_notification_spot_circle
        ),
        /**
         * Seek bar max is (20000 - 1000) / 100 = 190 steps.
         */
        SAFE_ZONE(
            "行動範囲の設定",
            1000,
            20000,
            100,
            R.drawable.gps_safe_zone_setting_icon,
            0.5F,
            0.5F,
            R.color.positive_green,
            R.color.gps_accuracy_circle_green
        ),
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Publishes the SSID flag to the shared settings view model before any other setup.
        settingsViewModel.fromSsid.onNext(fromSsid)

        setHasOptionsMenu(true)
        setActionBarTitle(showParameter.title)

        // Reverse geocoding returns addresses in Japanese.
        geocoder = Geocoder(requireContext(), Locale.JAPAN)
        // Hands the view model a way to turn coordinates into an address Single, so it can resolve
        // an address for its starting location.
        viewModel.initData { latitude, longitude -> reverseGeocode(latitude, longitude) }

        return inflater.inflate(
                R.layout.fragment_gps_tracker01_notification_spot_geofence_setting,
                container,
                false
            )
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view exists from here on, so the view binding can be used.
        super.onViewCreated(view, savedInstanceState)

        // Seekbar progress counts radius steps above radiusMin
        binding.radiusSeekbar.max =
            (showParameter.radiusMax - showParameter.radiusMin) / showParameter.radiusStep

        // An SSID spot has no adjustable radius, so the radius controls are hidden.
        if (fromSsid) {
            binding.radiusLayout.visibility = View.GONE
        }

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        val applicationInfo =
            requireActivity().packageManager
                .getApplicationInfo(
                    requireActivity().packageName,
                    PackageManager.GET_META_DATA,
                )
        // Reads the Maps API key from manifest metadata; Places must be initialised with it before
        // the autocomplete intent is built below.
        val apiKey = applicationInfo.metaData.getString("com.google.android.geo.API_KEY")
        Places.initializeWithNewPlacesApiEnabled(requireActivity().applicationContext, apiKey!!)
        // Everything below that needs the map is set up only once the map is ready, so geofence
        // and camera updates are never applied to a null map.
        mapFragment.getMapAsync { googleMap ->
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.setMapColorScheme(0)
            // A tap and a long press both resolve the point to an address and move the geofence
            // there.
            val onTap = { position: LatLng ->
                val address = reverseGeocode(position.latitude, position.longitude)
                viewModel.onMapTapped(address, position.latitude, position.longitude)
            }
            googleMap.setOnMapClickListener { onTap(it) }
            googleMap.setOnMapLongClickListener { onTap(it) }
            map.onNext(googleMap)

            // Each geofence emission refreshes the radius label, the seek bar position and the
            // marker and circle.
            viewModel.geofence
                .subscribe { geofence ->
                    binding.radiusTextview.text =
                        when (viewModel.target) {
                            EditTarget.NOTIFICATION_SPOT -> "半径${geofence.radius}m"
                            // Safe zone radii are shown in kilometres, so 2500 becomes 2.5km.
                            EditTarget.SAFE_ZONE -> "半径${geofence.radius / 1000.0}km"
                        }

                    // Inverse of the seek bar mapping: a 2500 m safe zone gives (2500 - 1000) /
                    // 100 = 15.
                    binding.radiusSeekbar.progress =
                        (geofence.radius - showParameter.radiusMin) / showParameter.radiusStep

                    // A geofence with coordinates wins; otherwise the starting location from the
                    // arguments is drawn, and with neither no marker is drawn.
                    if (geofence.latitude != null && geofence.longitude != null) {
                        val geofenceLatlng = LatLng(geofence.latitude!!, geofence.longitude!!)
                        setMarker(googleMap, geofenceLatlng, geofence.radius)
                    } else if (!latitude.isNaN() && !longitude.isNaN()) {
                        setMarker(googleMap, LatLng(latitude, longitude), geofence.radius)
                    }
                }
                .let(disposable::add)

            // When the update carries a zoom, a starting location from the arguments takes
            // priority over the update's coordinates; without a zoom the camera only pans to the
            // update's coordinates.
            viewModel.camera.observeOn(AndroidSchedulers.mainThread())
                .subscribe { cameraUpdate ->
                    val cu =
                        when {
                            cameraUpdate.zoom != null ->
                                if (!latitude.isNaN() && !longitude.isNaN()) {
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            latitude,
                                            longitude
                                        ), cameraUpdate.zoom!!.toFloat()
                                    )
                                } else {
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            cameraUpdate.latitude,
                                            cameraUpdate.longitude
                                        ), cameraUpdate.zoom!!.toFloat()
                                    )
                                }

                            else ->
                                CameraUpdateFactory.newLatLng(
                                    LatLng(
                                        cameraUpdate.latitude,
                                        cameraUpdate.longitude
                                    )
                                )
                        }
                    // The update's animate flag chooses between an animated and an instant camera
                    // move.
                    if (cameraUpdate.animate) {
                        googleMap.animateCamera(cu)
                    } else {
                        googleMap.moveCamera(cu)
                    }
                }
                .let(disposable::add)
        }

        // userChanges emits the current progress on subscribe, and skip(1) drops it so only user
        // drags count. Progress maps back to metres, for example progress 15 on a notification
        // spot gives 10 * 15 + 100 = 250.
        disposable.add(
            RxSeekBar.userChanges(binding.radiusSeekbar)
                .skip(1)
                .map { progress ->
                    (showParameter.radiusStep * progress + showParameter.radiusMin)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { radius ->
                    viewModel.onRadiusChanged(radius)
                }
        )

        // Mirrors the view model's search text into the search bar.
        disposable.add(
            viewModel.searchBarText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    binding.searchBar.text = text
                }
        )

        // Tapping the search bar logs an analytics event and opens Places autocomplete, seeded
        // with the current search text.
        disposable.add(
            RxView.clicks(binding.searchBarContainer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerSpotLocationSettingSearchBar)

                    // LOCATION is requested because the result handler needs the place's
                    // coordinates.
                    val fields =
                        listOf(
                            Place.Field.ID,
                            Place.Field.DISPLAY_NAME,
                            Place.Field.FORMATTED_ADDRESS,
                            Place.Field.LOCATION,
                        )

                    val intent =
                        Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                            .setInitialQuery(viewModel.searchBarText.value)
                            .build(requireContext())
                            .also {
                                it.putExtra(
                                    "primary_color",
                                    ContextCompat.getColor(requireContext(), R.color.White)
                                )
                                it.putExtra(
                                    "primary_color_dark",
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorPrimary
                                    )
                                )
                            }

                    // The result arrives in startAutoCompleteForResult.
                    startAutoCompleteForResult.launch(intent)
                }
        )
    }

    /**
     * Runs because setHasOptionsMenu(true) was called in onCreateView.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_decide, menu)

        // This assumes the decide action is the first item in menu_decide. Each menu creation
        // replaces the previous subscription; it is cleared together with the view's subscriptions.
        viewModel.decideButtonEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                menu.getItem(0)?.isEnabled = enabled
            }
            .let(menuDisposable::set)
    }

    /**
     * Only the decide action is handled here; other items return false so they are handled
     * elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
                R.id.action_decide -> {
                    decide()
                    true
                }

                else -> false
            }
    }

    /**
     * Logs the decide event, saves the current geofence through the view model, then returns to
     * the SpotDetail back stack entry.
     */
    private fun decide() {
        sendClickOnLocationDecideFAEvent()
        // Expects the geofence to already have coordinates when decide is pressed.
        viewModel.geofence.value!!.also {
            viewModel.setGeofence(
                it.latitude!!,
                it.longitude!!,
                it.radius,
                ssid,
                if (fromSsid) NotificationType.SSID else NotificationType.Geofence
            )
        }

        // Flag 0 pops the entries above SpotDetail and keeps SpotDetail itself.
        parentFragmentManager.popBackStack("SpotDetail", 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, leaves the composite usable for a view created again later.
        disposable.clear()
        menuDisposable.set(null)
        // The marker and circle belong to this view's map; a recreated view draws new ones.
        marker = null
        circle = null
    }

    /**
     * Disposing here makes the composite refuse further subscriptions, which fits because the
     * fragment is finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Reuses the existing marker and circle when both exist; otherwise adds new ones with the
     * preset's icon, anchor and colours.
     */
    private fun setMarker(
        googleMap: GoogleMap,
        latLng: LatLng,
        radius: Int,
    ) {
        if (marker != null && circle != null) {
            marker!!.position = latLng
            circle?.radius = radius.toDouble()
            circle?.center = latLng
        } else {
            marker =
                googleMap.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(showParameter.markerIcon))
                        .anchor(showParameter.anchorW, showParameter.anchorH),
                )

            circle =
                googleMap.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(radius.toDouble())
                        .apply {
                            strokeWidth(
                                UnitUtil.convertDp2Px(CIRCLE_STROKE_WIDTH, requireContext())
                            )
                            strokeColor(
                                ContextCompat.getColor(requireContext(), showParameter.strokeColor)
                            )
                            fillColor(
                                ContextCompat.getColor(requireContext(), showParameter.fillColor)
                            )
                            // The circle is added but kept invisible for SSID spots, which have no
                            // radius to show.
                            visible(!fromSsid)
                        },
                )
        }
    }

    /**
     * Returns a lazy Single that runs the geocoder on the io scheduler only when subscribed, and
     * emits the first address line of the first match.
     */
    private fun reverseGeocode(
        latitude: Double,
        longitude: Double,
    ) = Single
        .create<String> { emitter ->
            val address =
                geocoder.getFromLocation(latitude, longitude, 1)
                    ?.first()
                    ?.getAddressLine(0)

            emitter.onSuccess(address!!)
        }.subscribeOn(Schedulers.io())

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, as registerForActivityResult requires.
     */
    private val startAutoCompleteForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val intent = result.data!!
                val place = Autocomplete.getPlaceFromIntent(intent)
                // A result is used only when it has both an address and a location; the address
                // shown comes from reverse geocoding the place's location, not from the place's
                // formatted address.
                if (place.formattedAddress != null && place.location != null) {
                    viewModel.onSearchResultSelected(
                        reverseGeocode(
                            place.location!!.latitude,
                            place.location!!.longitude
                        ),
                        place.location!!.latitude,
                        place.location!!.longitude
                    )
                }
            }
        }

    /**
     * Sends the same decide event with a custom dimension string chosen by the current preset.
     */
    private fun sendClickOnLocationDecideFAEvent() {
        when (showParameter) {
            ShowParameter.NOTIFICATION_SPOT -> {
                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerSpotLocationSettingDecide(listOf(FirebaseCustomDimension("地図設定")))
                )
            }
            ShowParameter.NOTIFICATION_SSID_SPOT -> {
                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerSpotLocationSettingDecide(listOf(FirebaseCustomDimension("ピンポイント設定")))
                )
            }
            ShowParameter.SAFE_ZONE -> {
                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerSpotLocationSettingDecide(listOf(FirebaseCustomDimension("行動範囲")))
                )
            }
        }
    }

    /**
     * Runs the base back handling first, then logs the back event.
     */
    override fun onBack() {
        super.onBack()
        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSpotLocationSettingBack)
    }

    companion object {
        private const val SSID = "ssid"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val FROM_SSID = "from_ssid"

        private const val CIRCLE_STROKE_WIDTH = 1.5F

        /**
         * Builds the fragment with its arguments; every parameter has a default, so create() alone
         * opens a geofence screen with no SSID and no starting location.
         */
        fun create(
            ssid: String? = null,
            fromSsid: Boolean = false,
            latitude: Double? = null,
            longitude: Double? = null,
        ): GPSTracker01NotificationSpotGeofenceSettingFragment {
            val args =
                Bundle().apply {
                    putString(SSID, ssid)
                    putBoolean(FROM_SSID, fromSsid)
                    // A missing coordinate is stored as NaN, which the isNaN checks read as no
                    // starting location.
                    putDouble(LATITUDE, latitude ?: Double.NaN)
                    putDouble(LONGITUDE, longitude ?: Double.NaN)
                }
            val fragment = GPSTracker01NotificationSpotGeofenceSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
