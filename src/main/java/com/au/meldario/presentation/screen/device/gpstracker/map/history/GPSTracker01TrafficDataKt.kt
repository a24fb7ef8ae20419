/*
 * Turns stored warning-zone rows into map display data. The entity extension copies the zone
 * number and builds four LatLng corners from the paired latitude and longitude columns. It passes
 * the integer type and score through findTrafficRiskType, which picks a TrafficWarningType subtype
 * carrying fill and stroke color resource IDs.
 */
@file:JvmName("GPSTracker01TrafficDataKt")

package com.au.meldario.presentation.screen.device.gpstracker.map.history

import com.au.gartanix.R
import com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity
import com.google.android.gms.maps.model.LatLng

fun TrafficWarningZoneEntity.convertGPSTracker01TrafficData() = GPSTracker01TrafficData(
    dataNo = this.dataNo,
    type = this.type.findTrafficRiskType(this.score),
    trafficAccidentLatLngSouthwest = LatLng(this.southwestLat, this.southwestLng),
    trafficAccidentLatLngNorthwest = LatLng(this.northwestLat, this.northwestLng),
    trafficAccidentLatLngNortheast = LatLng(this.northeastLat, this.northeastLng),
    trafficAccidentLatLngSoutheast = LatLng(this.southeastLat, this.southeastLng)
)

// 種別とリスク値から表示用の種別と色リソースIDを決定する
fun Int.findTrafficRiskType(score: Int) =
    when(this) {
        //事故
        1 -> {
            // Only the score picks the accident colors. For example, 2 gives the color2 pair and 5
            // falls in 3..Int.MAX_VALUE and gives the color3 pair. A score of 1, 0 or a negative
            // value still creates a TrafficAccident, but with the transparent resource for both
            // fill and stroke.
            val color = when(score) {
                2 -> R.color.gps_tracker_traffic_warning_zone_polygon_color2 to
                        R.color.gps_tracker_traffic_warning_zone_polygon_color2_stroke
                in  3..Int.MAX_VALUE ->R.color.gps_tracker_traffic_warning_zone_polygon_color3 to
                        R.color.gps_tracker_traffic_warning_zone_polygon_color3_stroke
                else -> R.color.transparent to R.color.transparent
            }
            val polygonColor = color.first
            val strokeColor = color.second
            TrafficWarningType.TrafficAccident(
                score,
                polygonColor,
                strokeColor
            )
        }
        //通行止め
        2 -> {
            // Road closures ignore the score and always use the fixed pause colors.
            TrafficWarningType.TrafficPause(
                R.color.gps_tracker_traffic_warning_zone_polygon_pause,
                R.color.gps_tracker_traffic_warning_zone_polygon_pause_stroke
            )
        }
        else ->  {
            // Any other type code, such as 0 or 3, maps to Other, which has no colors attached.
            TrafficWarningType.Other
        }
    }
