/*
 * Draws a GPS tracker's location history on a Google Map and keeps one point selected. update()
 * replaces the clustered points, chooses the point to select and emits the new list, while
 * select() swaps marker icons, opens the info window and publishes the chosen index through
 * selectedIndex. The same items list feeds the route polyline, the initial camera bounds and the
 * traffic warning query, so update() has to run before setPolylineOptions,
 * initializeCameraPosition or the traffic zones can show anything. Traffic warning rectangles are
 * loaded from a local database in a coroutine each time the camera stops. Notification spots and
 * safe zones are drawn as separate markers and circles.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.gpstracker.GPSTracker01Data.AreaType
import com.au.meldario.data.api.gpstracker.GPSTracker01Data.MovingType
import com.au.meldario.data.api.gpstracker.GPSTracker01Data.Notification
import com.au.meldario.data.api.gpstracker.GPSTracker01Data.NotificationType
import com.au.meldario.data.api.gpstracker.GPSTracker01Data.PushNotification
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningDatabaseException
import com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDao
import com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDatabase
import com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.anchorCenter
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutGpsHistoryInfoWindowBinding
import com.au.gartanix.databinding.LayoutGpsLatestInfoWindowBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapColorScheme
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.android.gms.maps.model.TextureStyle
import com.google.maps.android.clustering.ClusterManager
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the map, its clustering and every overlay it adds, and the callers drive it only through
 * its public methods. isLoadingProgress is called with true when a traffic zone query starts and
 * with false when it ends or is cancelled.
 */
class GPSTracker01MapHistoryGoogleMapManager(
    val map: GoogleMap,
    val fragment: SupportMapFragment,
    val icon: Bitmap,
    private val iconHasBadge: Bitmap,
    private val defaultTimestamp: Long?,
    private val pushNotification: PushNotification?,
    private val lifecycleScope: CoroutineScope,
    private val isLoadingProgress: (Boolean) -> Unit,
) {
    private val infoAdapter =
        object : GoogleMap.InfoWindowAdapter {
            // Both info window views are inflated once and then re-bound on every call, so only
            // the title text changes between markers.
            val notificationInfoWindow: View = fragment.layoutInflater.inflate(R.layout.layout_gps_latest_info_window, null, false)
            val historyInfoWindow: View = fragment.layoutInflater.inflate(R.layout.layout_gps_history_info_window, null, false)

            // A marker from the notification spot list gets the latest-info layout, and any other
            // marker gets the history layout. notificationSpotMarkers is read when this method
            // runs, not when the object is built, so the declaration order of the fields does not
            // matter here.
            override fun getInfoWindow(marker: Marker): View? {
                // Check if marker is in the icons list
                val icons = notificationSpotMarkers.map { it.icon }
                // contains compares the clicked marker with each stored spot marker. Safe zone
                // entries hold a null icon, so they never match.
                return if (icons.contains(marker)) {
                    LayoutGpsLatestInfoWindowBinding.bind(notificationInfoWindow).apply {
                        tvTime.text = marker.title ?: ""
                    }.root
                } else {
                    LayoutGpsHistoryInfoWindowBinding.bind(historyInfoWindow).apply {
                        tvTime.text = marker.title ?: ""
                    }.root
                }
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        }

    /**
     * BehaviorSubject replays the last index to each new subscriber. The value is -1 when the
     * selected item is no longer in items.
     */
    val selectedIndex: BehaviorSubject<Int> = BehaviorSubject.create()
    private var items: List<HistoryClusterItem> = emptyList()
    /**
     * On the first update the caller's defaultTimestamp chooses the selection. After that, the
     * timestamp of the previous selection is used.
     */
    private var isFirstUpdate = true

    /**
     * Emits the whole item list after each update(), once the selection has been applied.
     */
    val mapUpdated: PublishSubject<List<HistoryClusterItem>> = PublishSubject.create()

    private var selected: HistoryClusterItem? = null

    private var polyline: Polyline? = null

    /**
     * Starts from the stored preference and is replaced on every setTrafficWarningZonePolygon
     * call, so later camera-idle redraws use the last value passed in.
     */
    private var isGpsTrafficRiskEnable =
        Installation(HomeApp.instance.preferences()).gpsTrafficRiskEnable

    //============Traffic Warning Zone Polygon Begin============
    private var isTrafficWarningEnable = false
    /**
     * Owns every traffic polygon currently on the map, so they can be removed before each redraw.
     */
    private val trafficWarningPolygonList = mutableListOf<Polygon>()
    private var trafficWarningZoneJob: Job? = null

    /**
     * Starts as false and becomes true when a zone query throws TrafficWarningDatabaseException.
     */
    val onDatabaseErrorHandler: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The DAO is created on first use, which happens inside the IO block of a traffic query.
     * requireContext throws if the fragment is not attached at that moment.
     */
    private val trafficDatabaseDao:TrafficWarningZoneDao by lazy {
        val context = fragment.requireContext()
        TrafficWarningZoneDatabase.getInstance(context).trafficWarningZoneDao()
    }
    //============Traffic Warning Zone Polygon End============

    private var clusterManager: ClusterManager<HistoryClusterItem>
    private var renderer: HistoryLocationRenderer

    /**
     * Initialise the renderers.
     */
    init {
        val context = fragment.requireContext()

        map.apply {
            isIndoorEnabled = false
            isTrafficEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isIndoorLevelPickerEnabled = false
            uiSettings.isCompassEnabled = false
            setMapColorScheme(MapColorScheme.LIGHT)
        }

        // Info windows for clustered item markers use the same adapter as the notification spot
        // markers.
        clusterManager = ClusterManager<HistoryClusterItem>(context, map).apply {
            markerCollection.setInfoWindowAdapter(infoAdapter)
        }
        renderer = HistoryLocationRenderer(
            context = context,
            map = map,
            manager = clusterManager,
            icon = icon,
            iconHasBadge = iconHasBadge,
            pushNotification = pushNotification
        )
        clusterManager.renderer = renderer
        // Returning true consumes the click, so the map's default marker handling does not run and
        // select() alone decides the icons and the info window.
        clusterManager.setOnClusterItemClickListener {
            select(it)
            true
        }
        // Point the map's listeners at the listeners implemented by the cluster manager.
        map.apply {
            // The next call replaces this listener. The lambda forwards to
            // clusterManager.onCameraIdle so clustering still refreshes, and then it redraws the
            // traffic zones with the last flags each time the camera stops.
            setOnCameraIdleListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
            setOnCameraIdleListener {
                clusterManager.onCameraIdle()
                setTrafficWarningZonePolygon(isTrafficWarningEnable, isGpsTrafficRiskEnable)
            }
        }
    }

    /**
     * Marker objects are removed from both collections before clearItems, so no old marker stays
     * on the map while the new items are clustered.
     */
    fun update(items: List<HistoryClusterItem>) {
        this.items = items
        clusterManager.clusterMarkerCollection.markers.forEach { it.remove() }
        clusterManager.markerCollection.markers.forEach { it.remove() }
        clusterManager.clearItems()
        clusterManager.addItems(items)
        clusterManager.cluster()

        // Example: defaultTimestamp is 1000 and the item timestamps are 900, 1005 and 1010. The
        // filter keeps 1005 and 1010, and minByOrNull picks 1005, which is the earliest point at
        // or after the target. If no point is at or after the target, the result is null and the
        // first item is used instead.
        val selectedTimestamp: Long? = if (isFirstUpdate) defaultTimestamp else selected?.timestamp
        val selected: HistoryClusterItem? = if (selectedTimestamp != null) {
            items.filter { it.timestamp >= selectedTimestamp }.minByOrNull { it.timestamp }
        } else null

        DebugLog.d(
            TAG,
            "update: isFirstUpdate=$isFirstUpdate, defaultTimestamp=$defaultTimestamp, this.selected=${this.selected?.timestamp}, selected=${selected?.timestamp}"
        )

        // Always select point on the map
        val myFinalSelected = if (selected == null) items.firstOrNull() else selected
        // With an empty list nothing is selected, and selected keeps its previous item.
        if (myFinalSelected != null) {
            select(item = myFinalSelected)
        }

        mapUpdated.onNext(items)
        // This is cleared even when items is empty, so defaultTimestamp is used at most once.
        isFirstUpdate = false
    }

    /**
     * Returns null for an empty list. Otherwise it returns bounds that span the smallest and
     * largest latitude and longitude, so every point fits inside the padding.
     */
    private fun createInitialCameraUpdate(items: List<HistoryClusterItem>, padding: Int): CameraUpdate? {
        if (items.isEmpty()) {
            return null
        }
        val latitudes = items.map { it.position.latitude }
        val longitudes = items.map { it.position.longitude }
        return CameraUpdateFactory.newLatLngBounds(
            LatLngBounds(
                LatLng(latitudes.minOrNull() ?: 0.0, longitudes.minOrNull() ?: 0.0),
                LatLng(latitudes.maxOrNull() ?: 0.0, longitudes.maxOrNull() ?: 0.0)
            ),
            padding
        )
    }

    /**
     * The renderer is told the new item before the icons change. The previous marker goes back to
     * the plain point icon only when the timestamp differs, so selecting the same point again
     * keeps its device icon.
     */
    private fun select(item: HistoryClusterItem, animateCamera: Boolean = false) {
        renderer.selectedItem = item

        if (selected == null || item.timestamp != selected?.timestamp) {
            renderer.getMarker(selected)?.apply {
                try {
                    setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_history_location_icon))
                    setAnchorCenter()
                } catch (ignore: IllegalArgumentException) {
                    // The previous marker's icon could not be changed; leave it as it is.
                }
            }
        }

        // Set current item
        renderer.getMarker(item)?.apply {
            // The device icon carries the badge when getDeviceIcon finds an unconfirmed
            // notification at or before this timestamp.
            setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    getDeviceIcon(pushNotification, item.timestamp, icon, iconHasBadge)
                )
            )
            setAnchorCenter()
            // Opening the info window here shows the point's title through infoAdapter without any
            // tap.
            showInfoWindow()
        }

        // Move camera to the item if it is required
        if (animateCamera) {
            val cameraUpdate = CameraUpdateFactory.newLatLng(item.position)
            map.animateCamera(cameraUpdate)
        }
        // selected is set only after both markers are updated, because the reset above reads the
        // old value.
        selected = item
        onNextSelectedItemIndex(item)
    }

    private fun Marker.setAnchorCenter() {
        // Both values are fractions of the icon's size, so 0.5 and 0.5 put the icon's middle on
        // the coordinate.
        setAnchor(0.5F, 0.5F) // Center of the icon
    }

    private fun onNextSelectedItemIndex(item: HistoryClusterItem) {
        selectedIndex.onNext(
            // -1 when the item is not in the list
            items.indexOfFirst { it.timestamp == item.timestamp }
        )
    }

    fun selectByIndex(index: Int) {
        // Any index outside items, including -1, is ignored.
        if (index in items.indices) {
            val item = this.items[index]
            // Not move the camera when the current position is visible on the map
            val moveCamera = !map.projection.visibleRegion.latLngBounds.contains(item.position)
            // The camera animates only when the point lies outside the currently visible bounds.
            select(item, moveCamera)
        }
    }

    //============Traffic Warning Zone Polygon Begin============

    private fun removeTrafficWarningZonePolygon() {
        trafficWarningPolygonList.forEach { it.remove() }
        trafficWarningPolygonList.clear()
    }

    /**
     * Stores both flags for later camera-idle redraws, stops any running query and clears the old
     * polygons before deciding whether to query again.
     */
    fun setTrafficWarningZonePolygon(isTrafficWarningBtn: Boolean, gpsTrafficRiskEnable: Boolean) {
        isTrafficWarningEnable = isTrafficWarningBtn
        isGpsTrafficRiskEnable = gpsTrafficRiskEnable
        // The progress indicator is switched off for a job that is about to be cancelled, because
        // that job will never reach its own isLoadingProgress(false).
        if (trafficWarningZoneJob?.isActive == true) isLoadingProgress(false)
        trafficWarningZoneJob?.cancel()
        removeTrafficWarningZonePolygon()

        val cameraPosZoomLevel = map.cameraPosition.zoom
        // Zones are drawn only when zoomed in past 14, strictly greater. At zoom 14.0 the map
        // stays empty, and at 14.5 a query runs.
        if (isTrafficWarningBtn
            && items.isNotEmpty()
            && cameraPosZoomLevel > TRAFFIC_WARNING_ZONE_VISIBLE_CAMERA_ZOOM_LEVEL
        ) {
            isLoadingProgress(true)
            trafficWarningZoneJob = lifecycleScope.launch {
                // The visible region is read before the switch to Dispatchers.IO, so the map
                // projection is never touched inside the IO block.
                val visibleRegion = map.projection.visibleRegion
                //location for northEast which is a topRight position in the map.
                val northEast = visibleRegion.latLngBounds.northeast
                //location for southwest which is a bottom left position in the map.
                val southWest = visibleRegion.latLngBounds.southwest
                // Call the DAO function to perform the query with fetching
                val trafficWarningZone = withContext(Dispatchers.IO){
                    try {
                        getTrafficWarningZoneData(
                            southWest,
                            northEast,
                            gpsTrafficRiskEnable
                        )
                    } catch (ex: TrafficWarningDatabaseException) {
                        // Handle loading failure
                        onDatabaseErrorHandler.onNext(true)
                        emptyList()
                    }
                }

                val context = fragment.requireContext()
                // Each entity becomes one rectangle whose corners are added southwest, northwest,
                // northeast, southeast. Its fill and stroke colours come from the zone's type.
                trafficWarningZone.forEach { country ->

                    val gpsTracker01TrafficData =
                        country.convertGPSTracker01TrafficData()

                    val options = PolygonOptions()
                    options.add(
                        gpsTracker01TrafficData.trafficAccidentLatLngSouthwest,
                        gpsTracker01TrafficData.trafficAccidentLatLngNorthwest,
                        gpsTracker01TrafficData.trafficAccidentLatLngNortheast,
                        gpsTracker01TrafficData.trafficAccidentLatLngSoutheast
                    ).let {
                        it.fillColor(
                            ContextCompat.getColor(
                                context,
                                gpsTracker01TrafficData.type.fillColor
                            )
                        )
                        it.strokeColor(
                            ContextCompat.getColor(
                                context,
                                gpsTracker01TrafficData.type.strokeColor
                            )
                        )
                        it.strokeWidth(TRAFFIC_ZONE_STROKE_WIDTH)
                        // z-index 5 sets the drawing order of these polygons against overlays with
                        // a lower z-index, such as the default.
                        it.zIndex(TRAFFIC_ZONE_Z_INDEX)
                    }
                    this@GPSTracker01MapHistoryGoogleMapManager.map.addPolygon(options)
                        .apply {
                            trafficWarningPolygonList.add(this)
                        }
                }
                isLoadingProgress(false)
            }
        }
    }

    private suspend fun getTrafficWarningZoneData(
        southWest: LatLng,
        northEast: LatLng,
        gpsTrafficRiskEnable: Boolean
    ): List<TrafficWarningZoneEntity> {
        // The bounds are rounded through BigDecimal with HALF_UP before the margins are applied.
        val minLat = southWest.latitude.roundTo6DecimalPlaces()
        val maxLat = northEast.latitude.roundTo6DecimalPlaces()

        val minLng = southWest.longitude.roundTo6DecimalPlaces()
        val maxLng = northEast.longitude.roundTo6DecimalPlaces()
        DebugLog.d(
            TAG,
            "QueryBounds: NE/Lat:$maxLat, SW/Lat:$minLat, SW/Lng:$minLng, NE/Lng:$maxLng"
        )
        try {
            // Each side is widened by 0.001 degrees. For example, a visible latitude range of
            // 35.000 to 35.010 is queried as 34.999 to 35.011, so zones that only touch the edge
            // are still returned. When the flag is true every zone type is queried, and otherwise
            // the DAO's accident-only query is used.
            return if (gpsTrafficRiskEnable) {
                trafficDatabaseDao.getTrafficWarningZoneInBounds(
                    (minLat - TRAFFIC_ZONE_MARGIN_LAT_VALUE),
                    (maxLat + TRAFFIC_ZONE_MARGIN_LAT_VALUE),
                    (minLng - TRAFFIC_ZONE_MARGIN_LON_VALUE),
                    (maxLng + TRAFFIC_ZONE_MARGIN_LON_VALUE),
                )
            } else {
                trafficDatabaseDao.getTrafficWarningZoneInBoundsOnAccidentOnly(
                    (minLat - TRAFFIC_ZONE_MARGIN_LAT_VALUE),
                    (maxLat + TRAFFIC_ZONE_MARGIN_LAT_VALUE),
                    (minLng - TRAFFIC_ZONE_MARGIN_LON_VALUE),
                    (maxLng + TRAFFIC_ZONE_MARGIN_LON_VALUE),
                )
            }
        } catch (ex: TrafficWarningDatabaseException) {
            throw TrafficWarningDatabaseException()
        }
    }

    private fun Double.roundTo6DecimalPlaces(): Double {
        return BigDecimal(this).setScale(7, RoundingMode.HALF_UP).toDouble()
    }

    //============Traffic Warning Zone Polygon End============

    private val notificationSpotMarkers = arrayListOf<NotificationMarker>()

    /**
     * icon is null for safe zones, which are drawn only as a circle. The circle is always present.
     */
    private data class NotificationMarker(
        val icon: Marker?,
        val circle: Circle,
    )

    /**
     * Builds one polyline through items in list order and appends one span per point. Each span
     * has a transparent colour, so only the stamped texture shows. A point counts as a vehicle
     * point only when its movingType is VEHICLE and isVehicleBtn is true. With direction on,
     * vehicle points get the arrow line and other points get the dot with arrow. With direction
     * off, they get the plain line and the plain dot.
     */
    fun setPolylineOptions(isDirectionBtn: Boolean, isVehicleBtn: Boolean) {
        // The old polyline is removed first, even when the method returns early below for lack of
        // a context.
        polyline?.remove()

        val context = fragment.context ?: return
        val polylineDotWithArrow = createTextureStyle(context, R.drawable.ic_gps_tracker01_dot_with_arrow_icon)
        val polylineDot = createTextureStyle(context, R.drawable.ic_gps_tracker01_dot_icon)
        val polylineWithArrow = createTextureStyle(context, R.drawable.ic_gps_tracker01_with_arrow_icon)
        val polylineLine = createTextureStyle(context, R.drawable.ic_gps_tracker01_line_icon)

        val polylineOptions = PolylineOptions()
        for (item in items) {
            val isVehicle = item.movingType == MovingType.VEHICLE && isVehicleBtn

            // Transparent stroke so that only the stamp texture is drawn.
            polylineOptions.add(item.position)
                .width(55f)
                .addSpan(
                    StyleSpan(
                        StrokeStyle.colorBuilder(Color.TRANSPARENT)
                            .stamp(
                                if (isDirectionBtn) {
                                    if (isVehicle) polylineWithArrow else polylineDotWithArrow
                                } else {
                                    if (isVehicle) polylineLine else polylineDot
                                }
                            )
                            .build()
                    )
                )
        }
        polyline = map.addPolyline(polylineOptions)
    }

    /**
     * CAMERA_PADDING is in dp and is converted with the screen density. At a density of 2.75 it
     * becomes 176 px. Nothing moves when items is empty.
     */
    fun initializeCameraPosition(animate: Boolean) {
        val context = fragment.context ?: return
        createInitialCameraUpdate(
            items,
            (CAMERA_PADDING * context.resources.displayMetrics.density).toInt()
        )?.let {
            if (animate) {
                map.animateCamera(it)
            } else {
                map.moveCamera(it)
            }
        }
    }

    /**
     * Replaces all notification overlays. Entries without a latitude, longitude or radius are
     * dropped, which makes the non-null assertions below hold.
     */
    fun setUpNotificationMarkers(notifications: List<Notification>) {
        val context = fragment.context ?: return

        //Setting up the info window adapter
        map.setInfoWindowAdapter(infoAdapter)

        //Remove existed circle and markers
        notificationSpotMarkers.forEach {
            it.icon?.remove()
            it.circle.remove()
        }
        notificationSpotMarkers.clear()

        notifications.filter {
            it.latitude != null
                    && it.longitude != null
                    && it.radius != null
        }.map { notification ->
            val isIntelligentConsole = notification.type == NotificationType.SSID
            val center = LatLng(
                notification.latitude!!,
                notification.longitude!!
            )
            val radius = notification.radius!!.toDouble()
            val iconResource =
                if (isIntelligentConsole) R.drawable.gps_ssid_spot_setting_icon else R.drawable.gps_notification_spot_center_icon
            val anchorHeight =
                if (isIntelligentConsole) 1.0F else 0.5F

            val areaType = notification.areaType
            return@map NotificationMarker(
                when (areaType) {
                    AreaType.SPOT -> {
                        map.addMarker(
                            MarkerOptions()
                                .position(center)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        iconResource
                                    )
                                )
                                .title(notification.name)
                                .anchorCenter()
                                .anchor(0.5F, anchorHeight)
                        )
                    }

                    AreaType.SAFE_ZONE -> {
                        null
                    }
                },
                when (areaType) {
                    AreaType.SPOT -> {
                        map.addCircle(
                            CircleOptions()
                                .center(center)
                                .radius(radius)
                                .strokeWidth(
                                    UnitUtil.convertDp2Px(
                                        NOTIFICATION_SPOT_CIRCLE_STROKE_WIDTH,
                                        context
                                    )
                                )
                                .strokeColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gps_notification_spot_radius
                                    )
                                )
                                .fillColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gps_notification_spot_circle
                                    )
                                )
                                .visible(!isIntelligentConsole)
                        )
                    }

                    // Safe zones get only a 3 dp stroked circle with no fill colour, and no
                    // marker.
                    AreaType.SAFE_ZONE -> {
                        map.addCircle(
                            CircleOptions()
                                .center(center)
                                .radius(radius)
                                .strokeWidth(
                                    UnitUtil.convertDp2Px(
                                        SAFE_ZONE_CIRCLE_STROKE_WIDTH,
                                        context
                                    )
                                )
                                .strokeColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gps_notification_safe_zone_circle
                                    )
                                )
                        )
                    }
                }
            )
        }.apply { notificationSpotMarkers.addAll(this) }
    }

    /**
     * Inflates the vector resource, rasterises it at its intrinsic size and wraps it as a polyline
     * stamp texture. The non-null assertion throws if the resource cannot be created as a vector
     * drawable.
     */
    private fun createTextureStyle(context: Context, @DrawableRes resourceId: Int): TextureStyle {
        val vector = VectorDrawableCompat.create(
            context.resources,
            resourceId, null
        )

        val drawable: Drawable? = vector
        val drawableToBitmap = drawable!!.toBitmap()
        return TextureStyle.newBuilder(BitmapDescriptorFactory.fromBitmap(drawableToBitmap))
            .build()
    }

    companion object {

        private val TAG = "GPSTracker01MapHistoryGoogleMapManager"

        const val CAMERA_PADDING = 64
        const val NOTIFICATION_SPOT_CIRCLE_STROKE_WIDTH = 1.5F
        const val SAFE_ZONE_CIRCLE_STROKE_WIDTH = 3F
        /**
         * The camera must be zoomed in past this level before any traffic warning zone is queried
         * or drawn.
         */
        const val TRAFFIC_WARNING_ZONE_VISIBLE_CAMERA_ZOOM_LEVEL = 14f
        const val TRAFFIC_ZONE_MARGIN_LAT_VALUE = 0.001
        const val TRAFFIC_ZONE_MARGIN_LON_VALUE = 0.001
        const val TRAFFIC_ZONE_STROKE_WIDTH = 4F
        const val TRAFFIC_ZONE_Z_INDEX = 5F

        /**
         * Returns the same drawable that select() uses to reset a marker that is no longer
         * selected.
         */
        fun getPointIconResource(): Int {
            return R.drawable.gps_history_location_icon
        }

        /**
         * Example: a notification is unconfirmed with latestTimestamp 5000. Timestamp 5000 or
         * later gets iconHasBadge, and 4999 gets the plain icon. A null or zero latestTimestamp,
         * or a confirmed notification, always gives the plain icon.
         */
        fun getDeviceIcon(
            pushNotification: PushNotification?,
            timestamp: Long,
            icon: Bitmap,
            iconHasBadge: Bitmap
        ): Bitmap {
            return if (pushNotification != null
                && !pushNotification.isConfirmed
                && pushNotification.latestTimestamp != null
                && (pushNotification.latestTimestamp != 0L)
                && timestamp >= pushNotification.latestTimestamp
            ) {
                // Locations at or after an unconfirmed push notification show the badge icon
                iconHasBadge
            } else {
                icon
            }
        }

    }
}
