/*
 * Fetches one event thumbnail on the IO dispatcher, stores it in playBackItemList at the request
 * position and refreshes that adapter row. On failure the row stays unchanged, and finally always
 * removes the position from activeRequests.
 */
package com.au.meldario.presentation.screen.camera

import com.au.meldario.manager.CameraEventDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CameraViewerListFragment.loadThumbnail(request: CameraViewerListFragment.ThumbnailRequest) {
    try {
        val result = withContext(Dispatchers.IO) {
            CameraEventDownloadManager.getCameraEventThumbnailUri(requireContext(), cameraUid, ipCameraManager, request.eventInfo)
        }
        delay(300L)
        viewModel.playBackItemList[request.position].thumbnailResult = result
        adapter.notifyItemChanged(request.position)
    } catch (e: Exception) {
        // 個別リクエストの失敗は無視する
    } finally {
        activeRequests.remove(request.position)
    }
}
