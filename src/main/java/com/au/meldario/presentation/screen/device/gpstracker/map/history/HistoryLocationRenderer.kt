/*
 * Draws history points on a GoogleMap through a ClusterManager and never groups them into
 * clusters. The point whose timestamp matches selectedItem's gets the device bitmap from
 * GPSTracker01MapHistoryGoogleMapManager.getDeviceIcon, built from pushNotification and the two
 * bitmaps, and has its info window opened once placed. Every other point gets the plain point icon
 * resource.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import android.content.Context
import android.graphics.Bitmap

import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.anchorCenter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class HistoryLocationRenderer(
    val context: Context,
    val map: GoogleMap,
    val manager: ClusterManager<HistoryClusterItem>,
    val icon: Bitmap,
    private val iconHasBadge: Bitmap,
    private val pushNotification: GPSTracker01Data.PushNotification?,
) : DefaultClusterRenderer<HistoryClusterItem>(context, map, manager) {

    /**
     * Must be assigned before the manager renders any item, since both item callbacks read it and
     * an unset value throws. Matching is by timestamp only, so every item that shares that
     * timestamp is drawn as selected.
     */
    lateinit var selectedItem: HistoryClusterItem

    override fun onBeforeClusterRendered(cluster: Cluster<HistoryClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        markerOptions.anchorCenter()
    }

    override fun onBeforeClusterItemRendered(item: HistoryClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        if (item.timestamp == selectedItem.timestamp) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                GPSTracker01MapHistoryGoogleMapManager.getDeviceIcon(pushNotification, item.timestamp, icon, iconHasBadge)
            )).anchorCenter()
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(GPSTracker01MapHistoryGoogleMapManager.getPointIconResource()))
        }
    }

    override fun onClusterItemRendered(item: HistoryClusterItem, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        if (item.timestamp == selectedItem.timestamp) {
            // Opened here rather than in onBeforeClusterItemRendered because the info window needs
            // the Marker, which exists only after rendering.
            marker.showInfoWindow()
        }
    }

    // マーカー(履歴のポイント)はクラスターにしない
    override fun shouldRenderAsCluster(cluster: Cluster<HistoryClusterItem>) = false

}
