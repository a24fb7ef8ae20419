/*
 * Shows a tracker's latest location on a Google map, with an accuracy circle, a marker labelled
 * with the time, and the notification spots and safe zones around it. The map arrives
 * asynchronously and is pushed into a BehaviorSubject, which is combined with the view model's
 * location and notification streams so that nothing is drawn until both a map and data exist. Each
 * drawing pass first removes the objects it drew before, which are tracked in latestLocationMarker
 * and notificationSpotMarkers, and then adds fresh ones. The address lookup runs on the IO
 * scheduler and its text is posted back on the main thread. All subscriptions share one
 * CompositeDisposable that is cleared along with the view.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.latest

import android.content.Context
import android.graphics.Bitmap
import android.location.Geocoder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerAddressUtil
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.anchorCenter
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01MapLatestBinding
import com.au.gartanix.databinding.LayoutGpsLatestInfoWindowBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapColorScheme
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class GPSTracker01MapLatestFragment : Fragment() {

    /**
     * Bound to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentGpsTracker01MapLatestBinding::bind)
    /**
     * Pairs a marker with its circle so both are removed together on redraw; the marker is null
     * for safe zones or when addMarker returns null.
     */
    private data class DisplayedMarker(val icon: Marker?, val circle: Circle)

    /**
     * The location marker currently on the map, removed by setUpMarker before the next one is
     * drawn; null until the first plot.
     */
    private var latestLocationMarker: DisplayedMarker? = null
    /**
     * Cleared in onDestroyView so a recreated view can reuse it, and disposed for good in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Replaced in onViewCreated for every new view, so the streams built for one view never
     * receive a GoogleMap from an earlier one.
     */
    private var map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()
    /**
     * Scoped to the activity, so every fragment that requests this view model from the same
     * activity shares its streams and flags.
     */
    private val viewModel: GPSTracker01MapViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(GPSTracker01MapViewModel::class.java)
    }
    /**
     * Markers and circles for the current notification configuration; emptied and refilled on
     * every configuration update.
     */
    private val notificationSpotMarkers = arrayListOf<DisplayedMarker>()
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gps_tracker01_map_latest, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A BehaviorSubject replays its last value, so creating a fresh one here makes the
        // subscriptions below wait for this view's map.
        map = BehaviorSubject.create()

        // Hide mapview until first location is depicted
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.gps_map_current) as SupportMapFragment
        // Stays hidden until step 2-1 or step 4 makes it visible again.
        mapFragment.view?.visibility = View.GONE

        // GeoCoder will be used to get the human-readable address from the Location object
        val geocoder = Geocoder(requireContext(), Locale.JAPAN)

        val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {
            // Inflated once per adapter and reused for every marker; only the time text changes
            // between calls.
            val infoWindowView = layoutInflater.inflate(R.layout.layout_gps_latest_info_window, null, false)
            val infoWindowBinding: LayoutGpsLatestInfoWindowBinding = LayoutGpsLatestInfoWindowBinding.bind(infoWindowView)

            // Because this returns a non-null view, the Maps SDK uses it as the whole window and
            // does not ask getInfoContents.
            override fun getInfoWindow(marker: Marker): View {
                // Location markers carry the formatted timestamp as their title, and notification
                // spot markers carry their name, so this window shows either one.
                infoWindowBinding.tvTime.text = marker.title ?: ""
                return infoWindowView
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }

        }

        // 1. Initialize GoogleMap
        mapFragment.getMapAsync { googleMap ->
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.mapColorScheme = MapColorScheme.LIGHT
            googleMap.setInfoWindowAdapter(infoWindowAdapter)
            // The map is published only after it is configured, so every subscriber receives a map
            // that is already set up.
            map.onNext(googleMap)
        }
        // combineLatest emits only after both sources have produced a value, and again whenever
        // either one emits, paired with the latest value of the other.
        val mapAndLocations = Observable.combineLatest(
            map,
            viewModel.locations,
            BiFunction { googleMap: GoogleMap, locations: GPSTracker01Data.Locations -> googleMap to locations }
        )
        val mapAndNotifications = Observable.combineLatest(
            map,
            viewModel.notificationConfigs,
            BiFunction { googleMap: GoogleMap, notifications: List<GPSTracker01Data.Notification> -> googleMap to notifications }
        )

        // 2-1. On first location, move the camera, listen for taps on the user icon & show the map
        disposable.add(mapAndLocations
            .filter { (_, locations) -> locations.latest != null }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (googleMap, locations) ->
                val latlng = locations.latest!!.let { LatLng(it.lat, it.lon) }
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latlng,
                        DEFAULT_CAMERA_ZOOM
                    )
                )
                // Only the latest-location icon opens the bottom sheet and logs the event.
                // Returning false keeps the SDK's default click behaviour for every marker.
                googleMap.setOnMarkerClickListener { marker ->
                    if (marker == latestLocationMarker?.icon) {
                        GPSTracker01MapLatestBottomSheetDialog.create()
                            .show(parentFragmentManager, null)
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailTapUserIcon)
                    }
                    false
                }
                // Revealed only after the camera has moved, so the map never appears at its
                // default position first.
                mapFragment.view?.visibility = View.VISIBLE
            })

        // 2-2. On user location update, plot marker and animate google map camera
        disposable.add(mapAndLocations
            .filter { (_, locations) -> locations.latest != null }
            .distinctUntilChanged { (_, locations) -> locations.latest }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (googleMap, locations) ->
                plotLatestLocation(googleMap, locations)
                // distinctUntilChanged compares only latest, so a new map or a change elsewhere in
                // Locations causes no redraw. The button is enabled here because step 4 disables
                // it.
                binding.moveToLatest.isEnabled = true
            })

        // 2-3. On notification config update, plot markers & radius (don't animate)
        disposable.add(
            mapAndNotifications
                .distinctUntilChanged{(_, notification) -> notification }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (googleMap, notifications) ->
                    this.setUpNotificationMarkers(googleMap, requireContext(), notifications)
                }
        )

        // 3. Display current address
        disposable.add(viewModel.locations
            .observeOn(Schedulers.io())
            .map { locations ->
                kotlin.runCatching {
                    // Throwing when latest is missing sends the flow to onFailure, which shows the
                    // could-not-get-address text without a lookup.
                    val latest = locations.latest ?: throw IllegalArgumentException()
                    // Asks for at most one result. An empty list makes first() throw, which also
                    // ends in onFailure. The lookup blocks, which is why it runs after
                    // observeOn(Schedulers.io()).
                    geocoder.getFromLocation(latest.lat, latest.lon, 1)?.first()
                }.fold(
                    onSuccess = { geoLocation ->
                        geoLocation?.getAddressLine(0)
                            ?.let { GPSTrackerAddressUtil.stripAddress(it, " 付近") }
                            ?: getString(R.string.gps_could_not_get_address)
                    },
                    onFailure = { getString(R.string.gps_could_not_get_address) }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addressLine ->
                binding.tvLatestAddress.text = addressLine
                // Applied together with the text so that both the address and the fallback message
                // are vertically centred.
                binding.tvLatestAddress.gravity = Gravity.CENTER_VERTICAL
            })

        // 4. If there is no location available, show the map without a location
        disposable.add(viewModel.isLatestNull
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Shows the map at its default camera position, because step 2-1 filters out
                // emissions that have no latest location.
                mapFragment.view?.visibility = View.VISIBLE
                binding.tvLatestAddress.text = getString(R.string.gps_could_not_get_address)
                // Disabled so step 5 cannot run with nothing to move to; step 2-2 enables it again
                // when a location arrives.
                binding.moveToLatest.isEnabled = false
            })

        // 5. When 最新ボタン is tapped, animate camera to last live location
        disposable.add(RxView.clicks(binding.moveToLatest)
            .withLatestFrom(map, viewModel.locations, { _, googleMap, locations -> googleMap to locations })
            .filter { it.second.latest != null }
            .subscribe { (googleMap, locations) ->
                val latlng = locations.latest!!.let { LatLng(it.lat, it.lon) }
                // Taps made before both the map and locations have emitted are dropped by
                // withLatestFrom. Unlike step 2-2, this move also resets bearing and tilt to zero.
                val position = CameraPosition.Builder()
                    .target(latlng)
                    .zoom(17f)
                    .bearing(0f)
                    .tilt(0f)
                    .build()

                googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(position)
                )
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailAllViewing)
            })

        // 6. Check if map camera position needs to be initialized
        disposable.add(viewModel.isInitializeCameraPosition
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isInitialize ->
                if (isInitialize) {
                    // This inner subscription takes one emission with a latest location, so it
                    // moves the camera to that location once.
                    disposable.add(mapAndLocations
                        .filter { (_, locations) -> locations.latest != null }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { (googleMap, locations) ->
                            val latlng = locations.latest!!.let { LatLng(it.lat, it.lon) }
                            // Jumps to the latest location at the default zoom without animation,
                            // the same move step 2-1 makes on the first location.
                            googleMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    latlng,
                                    DEFAULT_CAMERA_ZOOM
                                )
                            )
                        })
                    // Publishing false means the next value this subscriber sees starts no further
                    // one-shot move until true is published again.
                    viewModel.isInitializeCameraPosition.onNext(false)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the container stays usable if this fragment instance
        // creates a new view.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Set back to true in onResume, so the subject reflects whether the fragment is between
        // onResume and onPause.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    private fun plotLatestLocation(
        map: GoogleMap,
        locations: GPSTracker01Data.Locations
    ) {
        // Both callers filter out a null latest first, so the non-null assertion holds.
        val latest = locations.latest!!
        val latlng = LatLng(latest.lat, latest.lon)
        // The marker is added only when the icon stream emits, so it may appear later than the
        // camera animation below.
        setUpMarker(map, requireContext(), latlng, latest.accuracy, latest.timestamp)
        val update = CameraUpdateFactory.newLatLng(latlng)
        // newLatLng keeps the current zoom, whereas the first-location move also sets the zoom to
        // DEFAULT_CAMERA_ZOOM.
        map.animateCamera(update)
    }

    /**
     * Takes exactly one bitmap, from the badge icon stream when viewModel.showNotification is set
     * and from the plain icon stream otherwise, then draws it. The subscription is added to
     * disposable so it ends with the view.
     */
    private fun setUpMarker(map: GoogleMap,
                            context: Context,
                            position: LatLng,
                            accuracy: Double,
                            timestamp: Long) {
        // The old marker and circle are removed right away, before the new icon arrives, so two
        // location markers are never shown at once.
        latestLocationMarker?.run {
            icon?.remove()
            circle.remove()
        }

        (if (viewModel.showNotification)
            viewModel.iconHasBadge.take(1)
        else viewModel.icon.take(1))
            .subscribe { icon -> setIconAndInfoWindow(map, context, position, accuracy, timestamp, icon) }
            .let(disposable::add)
    }

    private fun setIconAndInfoWindow(
        map: GoogleMap,
        context: Context,
        position: LatLng,
        accuracy: Double,
        timestamp: Long,
        icon: Bitmap
    ) {
        // Circle radius is in metres, so an accuracy of 25.0 draws a filled disc 25 m across from
        // the centre, with no outline.
        val circle =
            map.addCircle(
                CircleOptions()
                    .center(position)
                    .radius(accuracy)
                    .strokeWidth(0f)
                    .fillColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gps_accuracy_circle
                        )
                    )
            )

        val markerOptions = MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(icon))

        // Formats the month and day without padding, then the short weekday name in the default
        // locale, then the time on a 24-hour clock.
        val formatter = DateTimeFormatter.ofPattern("M/d E HH:mm")

        val marker = map.addMarker(
            markerOptions
                .title(GPSTracker01MapViewModel.fromUnixTimeToFormattedString(timestamp, formatter))
                .anchorCenter()
        )
        // The window is opened right away, so the time label is visible without a tap.
        marker?.showInfoWindow()
        // Stored so that the next setUpMarker call can remove it and the click listener in step
        // 2-1 can recognise it.
        latestLocationMarker = DisplayedMarker(marker, circle)
    }

    private fun setUpNotificationMarkers(
        map: GoogleMap,
        context: Context,
        notifications: List<GPSTracker01Data.Notification>
    ) {
        // Everything from the previous configuration is removed first, so repeated updates never
        // stack duplicate markers.
        notificationSpotMarkers.forEach { (icon, circle) ->
            icon?.remove()
            circle.remove()
        }
        notificationSpotMarkers.clear()

        // Entries that lack a latitude, longitude or radius are skipped, drawing neither a marker
        // nor a circle.
        notifications
            .filter { notification ->
                notification.latitude != null &&
                        notification.longitude != null &&
                        notification.radius != null
            }
            .forEach { notification ->
                val spotLatLng = LatLng(notification.latitude!!, notification.longitude!!)
                val radius = notification.radius?.toDouble() ?: 0.0
                // SSID spots get their own icon, a bottom-anchored marker and a hidden circle.
                val isSsidType = notification.type == GPSTracker01Data.NotificationType.SSID
                val iconResId = when (isSsidType) {
                    true -> R.drawable.gps_ssid_spot_setting_icon
                    false -> R.drawable.gps_notification_spot_center_icon
                }
                val marker = when (notification.areaType) {
                    GPSTracker01Data.AreaType.SPOT -> {
                        val markerOptions = MarkerOptions()
                            .position(spotLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(iconResId))
                            .title(notification.name)
                        // The explicit anchor is applied last, so it decides the final position:
                        // SSID icons rest their bottom centre on the point (0.5, 1), and other
                        // icons are centred (0.5, 0.5).
                        map.addMarker(markerOptions.anchorCenter().anchor(0.5f, if (isSsidType) 1f else 0.5f))
                    }
                    GPSTracker01Data.AreaType.SAFE_ZONE -> {
                        // Safe zones are drawn as an outlined circle only, so their
                        // DisplayedMarker has a null icon.
                        null
                    }
                }
                val circle = when (notification.areaType) {
                    GPSTracker01Data.AreaType.SPOT -> {
                        val circleOptions = CircleOptions()
                            .center(spotLatLng)
                            .radius(radius)
                        // The outline is 1.5 dp, converted to pixels for the current screen
                        // density.
                        map.addCircle(circleOptions.strokeWidth(UnitUtil.convertDp2Px(context = requireContext(),
                            dp = NOTIFICATION_SPOT_CIRCLE_STROKE_WIDTH))
                            .strokeColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gps_notification_spot_radius
                                )
                            )
                            .fillColor(
                                ContextCompat.getColor(context, R.color.gps_notification_spot_circle)
                            )
                            .visible(!isSsidType)
                        )
                    }
                    // A thicker 3 dp outline with no fill colour set marks the zone's boundary.
                    GPSTracker01Data.AreaType.SAFE_ZONE -> {
                        val circleOptions = CircleOptions()
                            .center(spotLatLng)
                            .radius(radius)
                        map.addCircle(circleOptions.strokeWidth(UnitUtil.convertDp2Px(context = requireContext(),
                            dp = SAFE_ZONE_CIRCLE_STROKE_WIDTH))
                            .strokeColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gps_notification_safe_zone_circle
                                )
                            )
                        )
                    }
                }
                // Recorded so the next configuration update can remove it.
                notificationSpotMarkers.add(DisplayedMarker(marker, circle))
            }
    }

    companion object {
        /**
         * The zoom used for the first-location move and for reinitialising the camera; step 5 uses
         * the same value as a literal.
         */
        const val DEFAULT_CAMERA_ZOOM = 17f
        const val NOTIFICATION_SPOT_CIRCLE_STROKE_WIDTH = 1.5f
        const val SAFE_ZONE_CIRCLE_STROKE_WIDTH = 3f

        fun create(): GPSTracker01MapLatestFragment =
            GPSTracker01MapLatestFragment()
    }

}
