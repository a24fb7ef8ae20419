/*
 * Backs the map screen where the user picks a geofence centre and radius for a notification spot
 * or a safe zone. The marker position and radius live in the local geofence subject, the map
 * viewport in camera, and the shown address in searchBarText. Taps, search selections and initData
 * all go through setMarkerAndCamera, which updates all three together. The chosen values reach the
 * shared GPSTracker01SettingsViewModel only when setGeofence is called. initData seeds the radius
 * and camera either from the spot being edited or from the latest device location.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerAddressUtil
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditTarget
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.floor

class GPSTracker01NotificationSpotGeofenceSettingViewModel(
    private val settingsViewModel: GPSTracker01SettingsViewModel
) : ViewModel() {

    val geofence: BehaviorSubject<Geofence>
    val camera: BehaviorSubject<CameraConfig>
    val decideButtonEnabled: Observable<Boolean>
    val searchBarText: BehaviorSubject<String>

    private val initialZoom: Double

    private var addressDisposable: Disposable? = null

    init {
        // With no coordinates yet, decideButtonEnabled starts false; initData replaces the radius
        // of 100.
        geofence = BehaviorSubject.createDefault(Geofence(null, null, 100))
        camera = BehaviorSubject.createDefault(CameraConfig(INITIAL_CAMERA_LAT, INITIAL_CAMERA_LON, INITIAL_CAMERA_ZOOM, false))

        decideButtonEnabled = geofence
            .map { it.latitude != null && it.longitude != null }

        searchBarText = BehaviorSubject.createDefault("")

        // Chosen once at construction from the shared target and fromSsid values: a notification
        // spot from SSID gets 17.0, other notification spots get 15.5 and a safe zone gets 13.0.
        initialZoom = when (target) {
            EditTarget.NOTIFICATION_SPOT -> {
                if (getFromSsid()) {
                    INITIAL_CAMERA_ZOOM_SSID
                } else {
                    INITIAL_CAMERA_ZOOM
                }
            }
            EditTarget.SAFE_ZONE -> INITIAL_CAMERA_SAFE_ZONE_ZOOM
        }
    }

    val target: EditTarget get() {
        return settingsViewModel.editTarget.blockingFirst()
    }

    fun getSpot(): NotificationSpot {
        return settingsViewModel.editingSpot.blockingFirst()
    }

    private fun getFromSsid(): Boolean {
        return settingsViewModel.fromSsid.blockingFirst()
    }

    fun initData(reverseGeocode: (latitude: Double, longitude: Double) -> Single<String>) {
        //ジオフェンスの初期値
        val spot = getSpot()
        // Only an existing geofence with both coordinates is restored; any other type, or missing
        // coordinates, goes to the default branch.
        if (spot.type == NotificationType.Geofence && spot.latitude != null && spot.longitude != null) {
            val address = reverseGeocode(spot.latitude!!, spot.longitude!!)
            setMarkerAndCamera(
                address = address,
                spot.latitude!!,
                spot.longitude!!,
                zoom = initialZoom,
                animate = false
            )
            // When the spot comes from an SSID, the radius is forced to 0 even if the saved spot
            // has one.
            onRadiusChanged(if (getFromSsid()) 0 else spot.radius!!)
        } else {
            //未選択の場合
            onRadiusChanged(
                when (target) {
                    EditTarget.NOTIFICATION_SPOT -> if (getFromSsid()) 0 else 200
                    EditTarget.SAFE_ZONE -> 1000
                }
            )
            // Only the camera moves to the device location; the geofence keeps null coordinates,
            // so the decide button stays disabled until the user taps or searches.
            settingsViewModel.getLatestLocation().subscribe { location ->
                if (location.latitude != null && location.longitude != null) {
                    camera.onNext(
                        CameraConfig(
                            latitude = location.latitude!!,
                            longitude = location.longitude!!,
                            zoom = initialZoom,
                            animate = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike onSearchResultSelected, a tap sends a null zoom in the camera config; both calls
     * animate.
     */
    fun onMapTapped(address: Single<String>, latitude: Double, longitude: Double) {
        setMarkerAndCamera(
            address = address,
            latitude = latitude,
            longitude = longitude,
            zoom = null,
            animate = true
        )
    }

    fun onSearchResultSelected(address: Single<String>, latitude: Double, longitude: Double) {
        setMarkerAndCamera(
            address = address,
            latitude = latitude,
            longitude = longitude,
            zoom = initialZoom,
            animate = true
        )
    }

    fun onRadiusChanged(radius: Int) {
        // The subject was created with a default, so a value is present; only the radius changes,
        // and any chosen point is kept.
        geofence.onNext(geofence.value!!.copy(radius = radius))
    }

    /**
     * The only place this class writes to editingSpot; the geofence and camera subjects are not
     * read here, so the caller supplies every value.
     */
    fun setGeofence(latitude: Double, longitude: Double, radius: Int, ssid: String?, type: NotificationType) {
        settingsViewModel.editingSpot.onNext(
            getSpot().copy(
                type = type,
                radius = radius,
                ssid = ssid,
                latitude = latitude,
                longitude = longitude
            )
        )
    }

    private fun setMarkerAndCamera(
        address: Single<String>,
        latitude: Double,
        longitude: Double,
        zoom: Double?,
        animate: Boolean
    ) {
        // Rounds toward negative infinity to six decimals: 35.1234567 becomes floor(35123456.7) /
        // 1e6 = 35.123456, and -0.0000015 becomes -0.000002. The marker and camera get the same
        // rounded point.
        val lat = floor(latitude * 1e6) / 1e6
        val lon = floor(longitude * 1e6) / 1e6

        // Disposing the previous lookup stops a slow, earlier reverse geocode from overwriting the
        // text after a newer tap or search.
        addressDisposable?.dispose()
        // The error handler keeps a failed lookup from going to RxJava's default error handler.
        addressDisposable = address.subscribe({ value ->
            searchBarText.onNext(GPSTrackerAddressUtil.stripAddress(value))
        }, {
            // No address for the point (or no geocoder): the search text stays as it was.
        })

        geofence.onNext(
            geofence.value!!.copy(
                latitude = lat,
                longitude = lon
            )
        )
        camera.onNext(
            camera.value!!.copy(
                latitude = lat,
                longitude = lon,
                zoom = zoom,
                animate = animate
            )
        )
    }

    /**
     * Drops any pending address lookup so that it cannot emit into searchBarText after the view
     * model is cleared.
     */
    override fun onCleared() {
        addressDisposable?.dispose()
        super.onCleared()
    }

    data class Geofence(
        val latitude: Double?,
        val longitude: Double?,
        val radius: Int
    )

    data class CameraConfig(
        val latitude: Double,
        val longitude: Double,
        val zoom: Double?,
        val animate: Boolean
    )

    class Factory(
        private val settingsViewModel: GPSTracker01SettingsViewModel
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GPSTracker01NotificationSpotGeofenceSettingViewModel(settingsViewModel) as? T
                ?: super.create(modelClass)
        }
    }

    /**
     * The camera starts at the first two constants; the three zoom values feed initialZoom, and
     * INITIAL_CAMERA_ZOOM is also the camera's starting zoom.
     */
    companion object {
        const val INITIAL_CAMERA_LAT = 35.68128177649491 // 東京駅の緯度
        const val INITIAL_CAMERA_LON = 139.7666890736152 // 東京駅の経度
        const val INITIAL_CAMERA_ZOOM = 15.5 // ジオフェンスや現在地が取れなかった時のデフォルト値
        const val INITIAL_CAMERA_ZOOM_SSID = 17.0 // ssidから建物の登録をする場合のデフォルト値
        const val INITIAL_CAMERA_SAFE_ZONE_ZOOM = 13.0 // セーフゾーンのデフォルト値
    }
}
