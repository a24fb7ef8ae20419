/*
 * Wraps one history point as a map cluster item. Its coordinates become a LatLng once, at
 * construction. Title and snippet go to the marker, and the renderer compares timestamp to find
 * the selected point.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class HistoryClusterItem(
    lat: Double,
    lon: Double,
    private val title: String,
    private val snippet: String,
    val timestamp: Long,
    val actionType: GPSTracker01Data.HistoryActionType,
    val movingType: GPSTracker01Data.MovingType,
) : ClusterItem {
    private val position: LatLng = LatLng(lat, lon)

    override fun getPosition(): LatLng {
        return position
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSnippet(): String {
        return snippet
    }

    // No z-index of its own: the map draws the markers in its default order.
    override fun getZIndex(): Float? = null
}
