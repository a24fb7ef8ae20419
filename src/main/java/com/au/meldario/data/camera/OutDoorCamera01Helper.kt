/*
 * Keeps a per-camera list of live-view orders in preferences and manages cached movie downloads
 * for cameras. The public entry point getCameraLiveViewStatus picks one of three sync paths,
 * writes the result back and pairs each camera with its stored order. Every path funnels into
 * storeLiveViewOrderData, which first calls deleteLiveViewOrderData so each uid keeps a single
 * entry. The file functions all work under one cache directory laid out as a root folder, one
 * folder per camera uid, then the movie files.
 */
package com.au.meldario.data.camera

import android.content.Context

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.DownloadedMovieFile

import java.io.File

object OutDoorCamera01Helper {

    private const val VIDEO_DOWNLOAD_PATH_SEGMENT =
        "/CameraDownload/"
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes; the trailing L makes the product a Long.
     */
    private const val DOWNLOAD_MOVIES_LIMIT_SIZE = 200 * 1024 * 1024L


    // At most three cameras are stored as live view; further ones are stored without it.
    fun storeLiveViewOrderData(uid: String, timestamp: Long? = null, isLiveView: Boolean) {

        // Removing the uid first prevents duplicates and keeps this camera's old entry out of the
        // live-view count below.
        deleteLiveViewOrderData(uid)

        val liveViewOrders =
            Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.toMutableList()

        val orderTimestamp = timestamp ?: System.currentTimeMillis()
        // A null list counts as 0. Example: A, B and C are live and D is stored with true, so D is
        // saved as not live; storing A again keeps it live, because A was just removed and only
        // two remain.
        val orderIsLiveView = if ((liveViewOrders?.count { it.isLiveView } ?: 0) >= 3) false else isLiveView
        if (liveViewOrders.isNullOrEmpty()) {
            val orders = mutableListOf(
                OutDoorCamera01LiveViewOrder(
                    uid = uid,
                    timestamp = orderTimestamp,
                    isLiveView = orderIsLiveView
                )
            )
            Installation(HomeApp.instance.preferences()).outdoorCamera01Orders =
                orders
        } else {
            liveViewOrders.add(
                OutDoorCamera01LiveViewOrder(
                    uid = uid,
                    timestamp = orderTimestamp,
                    isLiveView = orderIsLiveView
                )
            )

            Installation(HomeApp.instance.preferences()).outdoorCamera01Orders =
                liveViewOrders
        }
    }

    fun deleteLiveViewOrderData(uid: String) {
        Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.let {
            if (it.isNullOrEmpty()) {
                // These returns leave the whole function, so nothing is written back when there is
                // no entry to remove.
                return
            }

            if (it.none { it.uid == uid }) {
                return
            }

            val copiedOrders = it.filter { it.uid != uid }.toMutableList()
            Installation(HomeApp.instance.preferences()).outdoorCamera01Orders =
                copiedOrders
        }
    }

    fun getCameraLiveViewStatus(
        cameraApiDataList: List<SensorDevice>
    ): List<Pair<SensorDevice, OutDoorCamera01LiveViewOrder>> {

        // Only checked for null here; the sorted copy is not used further.
        val storedOrders = Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.sortedByDescending { it.timestamp }
        val sortedCameraList = cameraApiDataList.sortedByDescending { it.camera_last_connection_timestamp }
        if (storedOrders != null) {
            // A true flag sends old stored data through a one-time rewrite, and false runs the
            // regular sync against the API list.
            when (Installation(HomeApp.instance.preferences()).isOutdoorCamera01OrdersUpdate) {
                true -> convertPreferencesToNewFormat(sortedCameraList)
                false -> updateFromApiData(sortedCameraList)
            }
        } else {
            storeApiDataAfterInstall(sortedCameraList)
        }
        val sortedList = Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.sortedByDescending { it.timestamp }
        // Cameras without a stored order, such as those with a null or empty uid, are dropped from
        // the result.
        return sortedCameraList.mapNotNull { sensor ->
            sortedList?.find { it.uid == sensor.uid }?.let { order ->
                sensor to order
            }
        }
    }

    private fun updateFromApiData(cameraApiList: List<SensorDevice>) {
        // The caller only reaches this after seeing a non-null list, which the !! depends on.
        val existingOrders = Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.sortedByDescending { it.timestamp }!!
        var liveViewCount = 0
        // Walks a snapshot sorted newest first, so the writes made inside the loop don't change
        // what is iterated.
        existingOrders.forEach { order ->
            when (cameraApiList.any { it.uid == order.uid }) {
                true -> {
                    if (order.isLiveView && liveViewCount < 3) {
                        liveViewCount++
                    } else if (order.isLiveView) {
                        // Stored without a timestamp, so the entry gets the current time and sorts
                        // newest on the next read.
                        storeLiveViewOrderData(uid = order.uid, isLiveView = false)
                    }
                }
                // Orders for cameras the API no longer returns are dropped.
                false -> deleteLiveViewOrderData(order.uid)
            }
        }

        cameraApiList.forEach { device ->
            if (existingOrders.none { it.uid == device.uid }) {
                // New cameras keep their last connection time and are made live only while fewer
                // than three live orders have been counted.
                device.uid?.takeIf { it.isNotEmpty() }?.let { uid ->
                    when (liveViewCount < 3) {
                        true -> {
                            liveViewCount++
                            storeLiveViewOrderData(
                                uid = uid,
                                timestamp = device.camera_last_connection_timestamp,
                                isLiveView = true
                            )
                        }
                        false -> {
                            storeLiveViewOrderData(
                                uid = uid,
                                timestamp = device.camera_last_connection_timestamp,
                                isLiveView = false)
                        }
                    }
                }
            }
        }

    }

    private fun convertPreferencesToNewFormat(cameraApiList: List<SensorDevice>) {
        // The flag is cleared first, so this rewrite runs once.
        Installation(HomeApp.instance.preferences()).isOutdoorCamera01OrdersUpdate = false
        val existingOrders = Installation(HomeApp.instance.preferences()).outdoorCamera01Orders?.sortedByDescending { it.timestamp }!!
        // Everything is reset to not live before live view is handed out again.
        Installation(HomeApp.instance.preferences()).outdoorCamera01Orders = existingOrders.map {
            OutDoorCamera01LiveViewOrder(uid = it.uid, timestamp = it.timestamp, isLiveView = false)
        }.toMutableList()
        var liveViewCount = 0
        // Example: matched orders stamped 50, 40, 30 and 20 become live at 50, 40 and 30, and the
        // fourth is stored not live with the current time.
        existingOrders.forEach { order ->
            when (cameraApiList.any { it.uid == order.uid }) {
                true -> {
                    when (liveViewCount < 3) {
                        true -> {
                            liveViewCount++
                            storeLiveViewOrderData(uid = order.uid, timestamp = order.timestamp, isLiveView = true)
                        }

                        false -> {
                            storeLiveViewOrderData(uid = order.uid, isLiveView = false)
                        }
                    }
                }
                false -> deleteLiveViewOrderData(order.uid)
            }
        }

        // Cameras not yet stored are always added as not live on this path.
        cameraApiList.forEach { device ->
            if (existingOrders.none { it.uid == device.uid }) {
                device.uid?.takeIf { it.isNotEmpty() }?.let { uid ->
                    storeLiveViewOrderData(uid = uid, timestamp = device.camera_last_connection_timestamp, isLiveView = false)
                }
            }
        }

    }

    private fun storeApiDataAfterInstall(cameraApiList: List<SensorDevice>) {
        Installation(HomeApp.instance.preferences()).isOutdoorCamera01OrdersUpdate = false
        // The list arrives sorted by last connection, newest first, so the three most recently
        // connected are made live. The index counts every device, including ones skipped for an
        // empty uid.
        cameraApiList.forEachIndexed { index, device ->
            device.uid?.takeIf { it.isNotEmpty() }?.let { uid ->
                when (index < 3) {
                    true -> storeLiveViewOrderData(uid = uid, timestamp = device.camera_last_connection_timestamp, isLiveView = true)
                    false -> storeLiveViewOrderData(uid = uid, timestamp = device.camera_last_connection_timestamp, isLiveView = false)
                }
            }
        }
    }

    fun removeMovieFile(context: Context, cameraUid: String, fileName: String) {
        val targetFile = File(context.cacheDir.absolutePath + VIDEO_DOWNLOAD_PATH_SEGMENT + cameraUid + "/" + fileName)
        removeFile(targetFile)
    }

    // Once the downloaded movies reach the size limit, the ten oldest files are deleted.
    fun removeOldCameraDownloadTemporaryFileIfNeeded(context: Context) {
        val rootFile = File(context.cacheDir.absolutePath + VIDEO_DOWNLOAD_PATH_SEGMENT)
        val movieFiles = mutableListOf<DownloadedMovieFile>()
        if (rootFile.exists()) {
            // Only two levels are read: each uid folder, then its files. listFiles returns null
            // for a plain file, so files directly under the root are skipped.
            rootFile.listFiles()?.forEach { uidFile ->
                uidFile.listFiles()?.forEach { movieFile ->
                    movieFiles.add(
                        DownloadedMovieFile(
                            uri = movieFile.absolutePath,
                            size = movieFile.length(),
                            lastModified = movieFile.lastModified()
                        )
                    )
                }
            }

            var monitorSize = 0L
            val sortedMovieFiles = movieFiles.sortedBy { it.lastModified }
            sortedMovieFiles.forEach {
                monitorSize += it.size
            }
            if (monitorSize >= DOWNLOAD_MOVIES_LIMIT_SIZE) {
                // A single pass removes the ten oldest files by lastModified, whether or not that
                // brings the total under the limit. Example: 210 MB across 30 files loses the 10
                // oldest.
                val deleteTargetFiles = sortedMovieFiles.take(10)
                deleteTargetFiles.forEach {
                    val targetFile = File(it.uri)
                    removeFile(targetFile = targetFile)
                }
            }
        }
    }

    fun removeCameraUidDownloadMovieFiles(context: Context, cameraUid: String) {
        val rootFile = File(
            context.cacheDir.absolutePath + VIDEO_DOWNLOAD_PATH_SEGMENT + cameraUid
        )
        if (rootFile.exists()) {
            // Files go first because File.delete fails on a directory that still has entries, and
            // only one level of nesting is cleared.
            rootFile.listFiles()?.forEach { targetFile ->
                removeFile(targetFile = targetFile)
            }
            removeFile(targetFile = rootFile)
        }
    }

    fun removeAllDownloadMovieFiles(context: Context) {
        // Deletion runs only for these two product types and does nothing otherwise.
        if (HomeApp.productType == ProductType.JCOM_HOME || HomeApp.productType == ProductType.HOME_SECURITY_CAMERA) {
            val rootFile =
                File(context.cacheDir.absolutePath + VIDEO_DOWNLOAD_PATH_SEGMENT)
            if (rootFile.exists()) {
                rootFile.listFiles()?.forEach { uidFile ->
                    uidFile.listFiles()?.forEach { movieFile ->
                        removeFile(targetFile = movieFile)
                    }
                    removeFile(targetFile = uidFile)
                }
                removeFile(targetFile = rootFile)
            }
        }
    }

    private fun removeFile(targetFile: File) {
        if (targetFile.exists()) {
            // The Boolean result of delete is ignored, so a failed delete goes unreported.
            targetFile.delete()
        }
    }

}
