package com.au.meldario.presentation.screen.device.gpstracker.map.history

import com.google.android.gms.maps.model.LatLng

/**
 * 交通危険地点の位置データ
 */
data class GPSTracker01TrafficData(
    val dataNo: Int,
    val type:TrafficWarningType,
    val trafficAccidentLatLngSouthwest: LatLng,
    val trafficAccidentLatLngNorthwest: LatLng,
    val trafficAccidentLatLngNortheast: LatLng,
    val trafficAccidentLatLngSoutheast: LatLng,
) {
}
